/*
 * Holds the size bounds for a picture picker filter. The constructor stores the three values
 * unchanged, and the fields stay fixed after that.
 */
package com.norlatro.android.xianghai.Activity;

import com.zhihu.matisse.filter.Filter;

/**
 * The picker's rule for pictures: at least minWidth x minHeight pixels and at most maxSize bytes.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
