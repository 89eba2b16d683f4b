// Stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator): ties the tab
// bar to a support ViewPager.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(magicIndicator);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
