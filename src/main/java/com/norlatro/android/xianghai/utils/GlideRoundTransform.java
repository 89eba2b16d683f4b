/*
 * Reuses GlideCircleTransform.draw at the bitmap's own width and height, so nothing is cropped or
 * shifted and only the corners are rounded.
 */
package com.norlatro.android.xianghai.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transform: the picture with rounded corners (4dp).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // Converts 4dp to pixels: at a density of 2.0 the radius is 8 pixels.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideCircleTransform.draw(pool, toTransform, toTransform.getWidth(), toTransform.getHeight(), radius);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
