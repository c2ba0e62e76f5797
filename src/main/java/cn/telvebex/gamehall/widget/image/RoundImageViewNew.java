/*
 * Rounded image with selectable corners: the string code imageRadiusType chooses which corners are
 * rounded, and radius sets their size in pixels. init maps the code to a CornerType; it runs from
 * the constructors and again from setImageRadiusType. onLayout sizes bounds. draw builds a white
 * mask for the chosen corners in one offscreen layer, then lets the ImageView paint into a second
 * layer whose SRC_IN paint keeps only the masked pixels. RoundGameImageView drives it through the
 * two setters.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.telvebex.gamehall.R;

/**
 * 圆角图片
 */

public class RoundImageViewNew extends ImageView{
    //图片圆角类型
    public CornerType cornerType = CornerType.ALL;
    //圆角类型的字符串取值，"1"到"10"
    public String imageRadiusType = "9";

    /**
     * Set to the view's size in onLayout and empty until then; every mask shape is measured
     * against it.
     */
    public final RectF bounds = new RectF();
    //单位dp
    public float radius = 5.0f;
    public final Paint xferPaint;
    public final Paint maskPaint;

    public RoundImageViewNew(Context context) {
        super(context);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        init();
    }

    public RoundImageViewNew(Context context, AttributeSet attrs){
        super(context, attrs);
        this.xferPaint = new Paint();
        this.maskPaint = new Paint();
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewNew);
            this.imageRadiusType = a.getString(R.styleable.RoundImageViewNew_imageRadiusType);
            // getString returns null when the type is absent, which init treats as all corners.
            // getDimension returns pixels, and the result is stored without further scaling.
            this.radius = a.getDimension(R.styleable.RoundImageViewNew_radius_1, 5.0f);
        }
        init();
    }

    /**
     * Besides setting up the paints, maps the code: 1 top, 2 bottom, 3 left, 4 right, 5 to 8 the
     * single corners top-left, top-right, bottom-left and bottom-right, 9 all, 10 none. Empty or
     * null means all. Any other string returns without touching cornerType, so "11" keeps whatever
     * type was set before.
     */
    public final void init() {
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);

        if (TextUtils.isEmpty(imageRadiusType)) {
            cornerType = CornerType.ALL;
            return;
        }
        if (imageRadiusType.equals("1")) {
            cornerType = CornerType.TOP;
            return;
        }
        if (imageRadiusType.equals("2")) {
            cornerType =  CornerType.BOTTOM;
            return;
        }
        if (imageRadiusType.equals("3")) {
            cornerType =  CornerType.LEFT;
            return;
        }
        if (imageRadiusType.equals("4")) {
            cornerType =  CornerType.RIGHT;
            return;
        }
        if (imageRadiusType.equals("5")) {
            cornerType =  CornerType.TOP_LEFT;
            return;
        }
        if (imageRadiusType.equals("6")) {
            cornerType =  CornerType.TOP_RIGHT;
            return;
        }
        if (imageRadiusType.equals("7")) {
            cornerType =  CornerType.BOTTOM_LEFT;
            return;
        }
        if (imageRadiusType.equals("8")) {
            cornerType =  CornerType.BOTTOM_RIGHT;
            return;
        }
        if (imageRadiusType.equals("9")) {
            cornerType =  CornerType.ALL;
            return;
        }
        if (imageRadiusType.equals("10")) {
            cornerType = CornerType.NO;
            return;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Each partial type uses the same trick: draw the fully rounded rect, then fill squares of
        // side radius over the corners that must stay sharp, leaving only the chosen corners
        // curved. Example: with radius 20 on a 200 by 100 view, TOP fills (0,80,20,100) and
        // (180,80,200,100).
        if (cornerType == CornerType.TOP) {
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //通过整个圆角矩形画出上半部分
            canvas.drawRoundRect(bounds, radius, radius, maskPaint);
            //绘制靠近底部的矩形
            canvas.drawRect(bounds.left, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
            //绘制右下方矩形
            canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.BOTTOM) {
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //先通过整个圆角矩形画出下部分
            canvas.drawRoundRect(bounds , radius , radius , maskPaint);
            //绘制左上方矩形
            canvas.drawRect(0 , 0 , radius , radius , maskPaint);
            //绘制右上方矩形
            canvas.drawRect(bounds.right - radius , 0 , bounds.right , radius , maskPaint);
        } else if (cornerType == CornerType.LEFT) {
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //通过整个圆角矩形画出左半部分
            canvas.drawRoundRect(bounds, radius, radius, maskPaint);
            //绘制右上方矩形
            canvas.drawRect(bounds.right - radius, 0, bounds.right, radius, maskPaint);
            //绘制右下方矩形
            canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.RIGHT) {
            canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            //通过整个圆角矩形画出右半部分
            canvas.drawRoundRect(bounds, radius, radius, maskPaint);
            //绘制左下方矩形
            canvas.drawRect(bounds.left, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
            //绘制左上方矩形
            canvas.drawRect(0, 0, radius, radius, maskPaint);
        } else if (cornerType == CornerType.TOP_LEFT) {
            // The single-corner types fill the other three corners. Here top-right, bottom-left
            // and bottom-right are squared, so only the top-left curve survives.
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //通过整个圆角矩形画出左上半部分
            canvas.drawRoundRect(bounds, radius, radius, maskPaint);
            //绘制右上方矩形
            canvas.drawRect(bounds.right - radius, 0, bounds.right, radius, maskPaint);
            //绘制左下方矩形
            canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
            //绘制右下方矩形
            canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.TOP_RIGHT) {
            canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            //通过整个圆角矩形画出右上半部分
            canvas.drawRoundRect(bounds, radius, radius, maskPaint);
            //绘制左上方矩形
            canvas.drawRect(0, 0, radius, radius, maskPaint);
            //绘制左下方矩形
            canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
            //绘制右下方矩形
            canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.BOTTOM_LEFT) {
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //先通过整个圆角矩形画出左下部分
            canvas.drawRoundRect(bounds , radius , radius , maskPaint);
            //绘制左上方矩形
            canvas.drawRect(0 , 0 , radius , radius , maskPaint);
            //绘制右上方矩形
            canvas.drawRect(bounds.right - radius , 0 , bounds.right , radius , maskPaint);
            //绘制右下方矩形
            canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.BOTTOM_RIGHT) {
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            //先通过整个圆角矩形画出右下部分
            canvas.drawRoundRect(bounds , radius , radius , maskPaint);
            //绘制左上方矩形
            canvas.drawRect(0 , 0 , radius , radius , maskPaint);
            //绘制右上方矩形
            canvas.drawRect(bounds.right - radius , 0 , bounds.right , radius , maskPaint);
            //绘制左下方矩形
            canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, maskPaint);
        } else if (cornerType == CornerType.ALL) {
            // ALL needs no corner squares, so it composites and returns here instead of reaching
            // the shared layer code at the end.
            canvas.saveLayer(bounds , maskPaint , Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect( bounds, radius, radius, maskPaint);
            canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
            return;
        } else {
            //无圆角，直接绘制
            super.draw(canvas);
            return;
        }
        // Shared by the eight partial types: the image drawn into this SRC_IN layer is kept only
        // where the mask painted above is opaque.
        canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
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
     * Re-running init is what turns the new code into cornerType; assigning the field alone does
     * not change what draw does.
     */
    public void setImageRadiusType(String imageRadiusType) {
        this.imageRadiusType = imageRadiusType;
        init();
        invalidate();
    }

    /**
     * Stored as pixels with no conversion; RoundGameImageView.setRectRadius converts from dp
     * before calling this.
     */
    public void setRectRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    //圆角类型
    public enum CornerType {
        //顶部左边圆角
        TOP_LEFT,
        //顶部右边圆角
        TOP_RIGHT,
        //底部左边圆角
        BOTTOM_LEFT,
        //底部右边圆角
        BOTTOM_RIGHT,
        //顶部圆角
        TOP,
        //底部圆角
        BOTTOM,
        //左边圆角
        LEFT,
        //右边圆角
        RIGHT,
        //全部圆角
        ALL,
        //无圆角
        NO
    }
}
