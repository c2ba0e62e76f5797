/*
 * Clips the image so only its two bottom corners are rounded. The constructors create two paints
 * and call init. onLayout copies the view size into bounds. draw uses both: it paints a white mask
 * into one offscreen layer, then lets the ImageView draw into a second layer whose SRC_IN paint
 * keeps only the pixels lying over that mask.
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
 * 底部圆角 ImageView
 */

public class BottomRoundImageView extends ImageView{

    public final RectF bounds = new RectF();
    public float radius = 5.0f;//单位dp
    public final Paint xferPaint;
    public final Paint maskPaint;

    public BottomRoundImageView(Context context) {
        super(context);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        init();
    }

    public BottomRoundImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        init();
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomRoundImageView);
            // getDimension returns pixels, and init has already run, so a value read here is not
            // scaled again. When the attribute is absent, the default that init already converted
            // is kept.
            radius = a.getDimension(R.styleable.BottomRoundImageView_bottom_radius, radius);
        }
    }

    public final void init() {
        //转换单位
        radius = DensityUtil.dpToPx(radius);
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        // The rounded rect rounds all four corners, and the two squares of side radius fill the
        // top corners back in, so only the bottom ones stay curved. Example: radius 15 on a view
        // 300 wide fills (0,0,15,15) and (285,0,300,15).
        canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
        //先通过整个圆角矩形画出下部分
        canvas.drawRoundRect(bounds , radius , radius , maskPaint);
        //绘制左上方矩形
        canvas.drawRect(0 , 0 , radius , radius , maskPaint);
        //绘制右上方矩形
        canvas.drawRect(bounds.right - radius , 0 , bounds.right , radius , maskPaint);
        canvas.saveLayer(bounds , xferPaint , Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0 , 0 , width , height);
    }

    /**
     * The value is stored as given and used in draw as pixels, without the dp conversion that init
     * applies.
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
