// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator): the mark
// (a View laid over the titles) under the shown page's title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * MagicIndicator's own IPagerIndicator has onPageScrolled, onPageSelected,
 * onPageScrollStateChanged and onPositionDataProvide instead of this one call.
 */
public interface IPagerIndicator {
    /** titles holds one child per page; position is fractional while the pager scrolls. */
    void onScrolled(ViewGroup titles, float position);
}
