/*
 * Glide calls transform with the loaded bitmap; transform takes the largest centred square and has
 * draw fill it as a round rectangle whose radius is half the side, which makes a circle.
 * GlideRoundTransform shares draw.
 */
package com.norlatro.android.xianghai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transform: the centre square of the picture, cut to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, and the output side is the shorter input side: for
        // 300x200 the size is 200 and r is 100.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        float r = size / 2f;
        return draw(pool, toTransform, size, size, r);
    }

    /** The picture's centre, w by h, with corners of radius r. */
    static Bitmap draw(BitmapPool pool, Bitmap source, int w, int h, float r) {
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size, and a new one is made in that case.
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // Moves the picture's centre onto the output's centre: for 300x200 drawn into 200x200 the
        // offset is (-50, 0), which drops 50 pixels on each side.
        m.setTranslate((w - source.getWidth()) / 2f, (h - source.getHeight()) / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide puts this id in its cache key, so each transform class needs its own.
        return getClass().getName();
    }
}
