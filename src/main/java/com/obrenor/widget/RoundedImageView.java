/*
 * ImageView drawn clipped to a circle that is recomputed on each resize.
 */
package com.obrenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private final Path path = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // The circle is centred and its radius is half the shorter side. A 200×100 view gets a
        // circle of radius 50 at (100, 50), and the parts beyond it are cut off.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw confines the image to the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
