// Stand-in for CanAdapter's CanHolderHelper (com.canyinghao.canadapter), written from the app's
// calls: one row of a CanRVAdapter, its view and the child views whose clicks reach the adapter's
// CanOnItemListener.
package com.canyinghao.canadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CanHolderHelper {
    private final RecyclerView.ViewHolder mHolder;
    private final CanRVAdapter<?> mAdapter;

    CanHolderHelper(RecyclerView.ViewHolder holder, CanRVAdapter<?> adapter) {
        mHolder = holder;
        mAdapter = adapter;
    }

    public View getConvertView() {
        return mHolder.itemView;
    }

    public void setItemChildClickListener(int viewId) {
        mHolder.itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter.mOnItemListener != null) {
                    mAdapter.mOnItemListener.onItemChildClick(v, mHolder.getAdapterPosition());
                }
            }
        });
    }
}
