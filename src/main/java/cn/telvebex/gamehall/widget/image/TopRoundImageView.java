/*
 * Clips the image so only its two top corners are rounded. The constructors create the paints and
 * call init, which multiplies radius by the display density. onLayout sets bounds to the view
 * size. draw squares off the bottom corners of a white rounded rect, then masks the ImageView
 * output with SRC_IN.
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
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.telvebex.gamehall.R;

/**
 * 顶部圆角 ImageView
 */

public class TopRoundImageView extends AppCompatImageView{

    public final RectF bounds = new RectF();
    public float radius = 9.0f;//单位dp
    public final Paint xferPaint;
    public final Paint maskPaint;

    public TopRoundImageView(Context context) {
        super(context);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        init();
    }

    public TopRoundImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopRoundImageView);
            float density = getResources().getDisplayMetrics().density;
            // getDimension returns pixels, so dividing by density turns the value back into dp
            // before init multiplies again; the fallback 5*density likewise ends as 5dp. Example
            // at density 3: a 12dp attribute reads 36, becomes 12, and init restores 36. Without
            // attributes, the 9 default becomes 27.
            radius = a.getDimension(R.styleable.TopRoundImageView_top_radius, 5.0f * density) / density;
        }
        init();
    }

    public final void init() {
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;
        radius  = density * radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // The two squares cover the bottom-left and bottom-right corners. For example, radius 27
        // on a 300 by 200 view fills (0,173,27,200) and (273,173,300,200).
        canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
        //通过整个圆角矩形画出上半部分
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        //绘制靠近底部的矩形
        canvas.drawRect(bounds.left, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
        //绘制右下方矩形
        canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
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
     * Stored as given and used as pixels, skipping the density scaling that init applies.
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
