/*
 * ImageView that clips its drawing to the largest circle centred in the view.
 */
package com.norlatro.android.xianghai.A_Person;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle (avatars).
 */
public class Yuan_Image extends ImageView {
    /**
     * A single Path is reused and reset on each draw, so nothing is allocated per frame.
     */
    private final Path path = new Path();

    public Yuan_Image(Context context) {
        super(context);
    }

    public Yuan_Image(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Centre and radius come from the current size. A 200×100 view gets radius 50 at (100,
        // 50), so the circle fits the shorter side.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        // The clip is applied before super.onDraw, so the image is painted only inside the circle.
        super.onDraw(canvas);
    }
}
