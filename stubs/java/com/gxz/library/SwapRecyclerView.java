// Stand-in for the gxz swipe menu's SwapRecyclerView (com.gxz.library), written from the app's
// calls: a support RecyclerView whose SwipeMenuLayout rows open their menu on a sideways swipe,
// telling an OnSwipeListener when a swipe starts and ends.
package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.support.v7.widget.RecyclerView;

import com.gxz.library.view.SwipeMenuLayout;

public class SwapRecyclerView extends RecyclerView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** Set by the app: 1 while its first page loads, 2 once it has come. Nothing here reads it. */
    public int action;

    private final int mTouchSlop;
    private OnSwipeListener mListener;
    private SwipeMenuLayout mRow;
    private int mPosition;
    private float mDownX, mDownY, mLastX;
    private boolean mSwiping;

    public SwapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public void smoothCloseMenu(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
        }
    }

    /** Follows a touch; true once it has turned into a sideways swipe of a SwipeMenuLayout row. */
    private boolean swiping(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSwiping = false;
            mDownX = e.getX();
            mDownY = e.getY();
            View row = findChildViewUnder(e.getX(), e.getY());
            if (mRow != null && mRow != row && mRow.isOpen()) {
                mRow.smoothCloseMenu();
            }
            mRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
        } else if (!mSwiping && e.getActionMasked() == MotionEvent.ACTION_MOVE && mRow != null) {
            float dx = Math.abs(e.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                mSwiping = true;
                mLastX = e.getX();
                mPosition = getChildAdapterPosition(mRow);
                if (mListener != null) {
                    mListener.onSwipeStart(mPosition);
                }
            }
        }
        return mSwiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swiping(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping(e)) {
            return super.onTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mRow.swipeTo(mRow.getScrollX() + (int) (mLastX - e.getX()));
            mLastX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            if (mRow.getScrollX() * 2 > mRow.getMenuWidth()) {
                mRow.smoothOpenMenu();
            } else {
                mRow.smoothCloseMenu();
            }
            if (mListener != null) {
                mListener.onSwipeEnd(mPosition);
            }
        }
        return true;
    }
}
