// Stand-in for MagicIndicator's SimplePagerTitleView (net.lucode.hackware.magicindicator): a tab
// title in the normal colour, or the selected colour once its page is mostly shown.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int normalColor, selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelectedFraction(float fraction) {
        // The colour flips once the page is half shown. MagicIndicator's SimplePagerTitleView sets
        // these colours in onSelected and onDeselected instead.
        setTextColor(fraction >= 0.5f ? selectedColor : normalColor);
    }
}
