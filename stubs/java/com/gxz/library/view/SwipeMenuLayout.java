// Stand-in for the gxz swipe menu's SwipeMenuLayout (com.gxz.library.view), written from the
// app's calls: a list row holding its content and, to the right of it, its menu, which a swipe
// to the left scrolls into view.
package com.gxz.library.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    private final View mContent;
    private final SwipeMenuView mMenu;
    private final Interpolator mCloseInterpolator;
    private final Interpolator mOpenInterpolator;

    public SwipeMenuLayout(View content, SwipeMenuView menu, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(content.getContext());
        mContent = content;
        mMenu = menu;
        mCloseInterpolator = closeInterpolator;
        mOpenInterpolator = openInterpolator;
        addView(content);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        mContent.layout(0, 0, width, mContent.getMeasuredHeight());
        mMenu.layout(width, 0, width + mMenu.getMeasuredWidth(), bottom - top);
    }

    public int getMenuWidth() {
        return mMenu.getWidth();
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Shows x pixels of the menu, held between none and all of it. */
    public void swipeTo(int x) {
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    public void smoothOpenMenu() {
        smoothTo(getMenuWidth(), mOpenInterpolator);
    }

    public void smoothCloseMenu() {
        smoothTo(0, mCloseInterpolator);
    }

    private void smoothTo(int x, Interpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX", x);
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
