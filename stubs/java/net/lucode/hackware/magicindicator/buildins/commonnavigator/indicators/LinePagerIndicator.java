// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator): a line
// along the bottom under the shown title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer[] colors = {0xFF000000};
    private ViewGroup titles;
    private float position;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /** One colour per page in turn. */
    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onScrolled(ViewGroup titles, float position) {
        this.titles = titles;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles == null ? 0 : titles.getChildCount();
        if (n == 0) return;
        float p = Math.max(0, Math.min(position, n - 1));
        int i = (int) p;
        float f = p - i;
        View a = titles.getChildAt(i), b = titles.getChildAt(Math.min(i + 1, n - 1));
        // The colour jumps to the nearest page's colour at the halfway point: with two colours, p
        // 1.4 takes colors[1] and p 1.6 takes colors[0]. MagicIndicator's LinePagerIndicator
        // instead blends the two pages' colours by the scroll offset.
        paint.setColor(colors[Math.round(p) % colors.length]);
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(a.getLeft() + (b.getLeft() - a.getLeft()) * f, getHeight() - h,
                a.getRight() + (b.getRight() - a.getRight()) * f, getHeight(), paint);
    }
}
