// Stand-in for the gxz swipe menu's SwipeMenuView (com.gxz.library.view), written from the app's
// calls: the row of menu items behind a list row; a click on the item at index i reports the
// row's adapter position, the menu and i.
package com.gxz.library.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gxz.library.bean.SwipeMenu;

public class SwipeMenuView extends LinearLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final SwipeMenu mMenu;
    private OnMenuItemClickListener mListener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View item, int index, ViewGroup.LayoutParams params) {
        super.addView(item, index, params);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View row = (View) getParent();
                if (mListener != null && row != null && row.getParent() instanceof RecyclerView) {
                    int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
                    mListener.onMenuItemClick(position, mMenu, indexOfChild(v));
                }
            }
        });
    }
}
