/*
 * Overrides only measuring, so the list reports the full height of its rows.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a ScrollView: as tall as all its rows, so the ScrollView scrolls them.
 */
public class ListViewInScrollView extends ListView {
    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911) lets every row fit. The shift keeps the
        // size inside the bits that MeasureSpec leaves after its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
