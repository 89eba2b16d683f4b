// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator): a tab title
// (a View) that the navigator tells how far its page is shown.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's own IPagerTitleView has onSelected, onDeselected, onEnter and onLeave, each
 * given the index and the count, instead of this one call.
 */
public interface IPagerTitleView {
    /** 1 while this title's page is shown, 0 when it is away, in between while the pager scrolls. */
    void onSelectedFraction(float fraction);
}
