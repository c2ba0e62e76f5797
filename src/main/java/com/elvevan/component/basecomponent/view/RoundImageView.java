/*
 * Draws an image clipped to a rounded rectangle: each draw rebuilds the clip path from the current
 * width and height with an 18 px corner radius, then lets the image view paint inside it.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Path path = new Path();
    public int cornerRadius = 18;

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        // The path is rebuilt on every draw, so a new size or cornerRadius applies at the next
        // frame.
        path.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
