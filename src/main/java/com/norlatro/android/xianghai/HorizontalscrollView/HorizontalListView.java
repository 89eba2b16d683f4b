/*
 * Places every view the adapter gives in a single horizontal LinearLayout inside a
 * HorizontalScrollView. The observer calls fill again on each data change.
 */
package com.norlatro.android.xianghai.HorizontalscrollView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list laid out left to right that scrolls sideways: one row of the adapter's views, made again
 * each time its data changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        // A HorizontalScrollView takes one child. LinearLayout's default orientation is
        // horizontal, so items run left to right.
        addView(mRow);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter from refilling this row later.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        fill();
    }

    private void fill() {
        mRow.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so every fill builds each view anew.
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
    }
}
