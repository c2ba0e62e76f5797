/*
 * Clips the image to a rectangle whose four corners are rounded by the same radius. The
 * constructors build the paints and call init, which also passes radius through DensityUtil.dp2px.
 * onLayout keeps bounds equal to the view size. draw masks the ImageView output with a white
 * rounded rect through an SRC_IN layer.
 */
package cn.telvebex.gamehall.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.telvebex.gamehall.R;

import lib.app.core.util.DensityUtil;

/**
 * 全圆角 ImageView
 */

public class RoundImageView extends ImageView{

    public final RectF bounds;
    public final Paint xferPaint;
    public final Paint maskPaint;
    /**
     * 单位dp
     */
    public float radius;


    public RoundImageView(Context context) {
        super(context);
        this.radius = 5.0f;
        this.bounds = new RectF();
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.radius = 5.0f;
        this.bounds = new RectF();
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The attribute is read as a plain float rather than a dimension, so it is a bare number
        // that init then converts just like the 5 default.
        radius = a.getFloat(R.styleable.RoundImageView_roundAdius, 5.0f);
        a.recycle();
        init();
    }

    public final void init() {
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        radius = DensityUtil.dp2px(radius);
    }

    @Override
    public void draw(Canvas canvas) {
        // The white round rect is the mask. The second layer's SRC_IN paint keeps the picture only
        // where that mask is opaque, which trims the corners.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect( bounds, radius, radius, maskPaint);
        canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);
    }

    /**
     * Unlike the bottom and top variants, this setter runs its argument through dp2px before
     * storing it.
     */
    public void setRectAdius(float radius) {
        this.radius = DensityUtil.dp2px(radius);
        invalidate();
    }
}
