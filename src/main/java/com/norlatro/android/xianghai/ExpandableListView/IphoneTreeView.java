/*
 * Keeps a header view outside the rows. It is measured and laid out at the top along with the list
 * and drawn last, over the rows. onScrollChanged sets mHeaderViewVisible from the first visible
 * row, and dispatchDraw reads that flag.
 */
package com.norlatro.android.xianghai.ExpandableListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose header view stays pinned at the top while the rows under it are
 * the children of an expanded group.
 */
public class IphoneTreeView extends ExpandableListView {
    private View mHeaderView;
    private boolean mHeaderViewVisible;

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        // measureChild reads the child's layout params, so a view without them gets full width and
        // wrap-content height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            // Layout can change the first visible row without any scroll, so visibility is
            // recomputed here. The arguments are ignored.
            onScrollChanged(0, 0, 0, 0);
        }
    }

    /**
     * The list calls this whenever it scrolls.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        long position = getExpandableListPosition(getFirstVisiblePosition());
        // True only when the top row is a child row, so a group row at the top hides the header.
        mHeaderViewVisible = getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderViewVisible) {
            // Drawn after the rows, so it covers them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
