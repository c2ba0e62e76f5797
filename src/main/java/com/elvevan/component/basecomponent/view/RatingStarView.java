/*
 * Draws a row of starNum stars, filling the first round(rating) in the foreground color and the
 * rest in the background color, each with an outline. Colors, sizes, rating, count and touch
 * selection come from XML attributes with field defaults. When selection is enabled, lifting a
 * finger maps its x position to a star number, stores it as the rating and reports it to the
 * callback. Star size is the smaller of the inner height and the share of inner width left after
 * margins.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvevan.component.basecomponent.R;

/**
 * 一行星星的评分控件：实心星星表示评分，可点选星星打分
 */
public class RatingStarView extends View {

    /**
     * 点选星星后回调选中的星星数
     */
    public interface RatingStarChangedCallBack {
        void onRatingStarChanged(int score);
    }

    /**
     * Colors are ARGB, with alpha FF in all three defaults.
     */
    public int strokeColor = 0xFFA5A8A6;
    public int starForegroundColor = 0xFFED4A4B;
    public int starBackgroundColor = 0xFFFFFFFF;
    public int starNum = 5;
    public float starMargin = 8;
    public float strokeWidth = 2;
    /**
     * Passed to StarShape for every star drawn.
     */
    public float starThickness = 0.5f;
    public float rating;
    public boolean enableSelectRating;
    public RatingStarChangedCallBack callBack;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each attribute falls back to the current field value when absent in XML; the TypedArray
        // is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView);
        strokeColor = a.getColor(R.styleable.RatingStarView_rsv_strokeColor, strokeColor);
        starForegroundColor = a.getColor(R.styleable.RatingStarView_rsv_starForegroundColor, starForegroundColor);
        starBackgroundColor = a.getColor(R.styleable.RatingStarView_rsv_starBackgroundColor, starBackgroundColor);
        starMargin = a.getDimension(R.styleable.RatingStarView_rsv_starMargin, starMargin);
        strokeWidth = a.getDimension(R.styleable.RatingStarView_rsv_strokeWidth, strokeWidth);
        starThickness = a.getFloat(R.styleable.RatingStarView_rsv_starThickness, starThickness);
        rating = a.getFloat(R.styleable.RatingStarView_rsv_rating, rating);
        starNum = a.getInteger(R.styleable.RatingStarView_rsv_starNum, starNum);
        enableSelectRating = a.getBoolean(R.styleable.RatingStarView_rsv_enableSelectRating, false);
        a.recycle();
        // The stroke width goes to the paint only here, once, after the attributes are read.
        paint.setStrokeWidth(strokeWidth);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        if (rating != this.rating) {
            this.rating = rating;
            invalidate();
        }
    }

    public void setEnableSelectRating(boolean enableSelectRating) {
        this.enableSelectRating = enableSelectRating;
    }

    public void setRatingStarChangedCallBack(RatingStarChangedCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * For example width 200, no padding, 5 stars and margin 8 give (200 - 32) / 5 = 33.6, and with
     * height 20 the size is 20.
     */
    private float starSize() {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (starNum - 1) * starMargin) / starNum;
        return Math.min(height, byWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified height becomes 20 dp; width is then sized to fit square stars of the
        // inner height, for example height 40, no padding, 5 stars and margin 8 gives 5 * 40 + 32
        // = 232.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (20 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(heightMeasureSpec);
        float star = height - getPaddingTop() - getPaddingBottom();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + starNum * star + (starNum - 1) * starMargin);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Skips drawing when padding or margins leave no room.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < starNum; i++) {
            StarShape star = new StarShape(starThickness);
            // Each star's left edge advances by size plus margin, truncated to whole pixels.
            star.resize((int) (getPaddingLeft() + i * (size + starMargin)), getPaddingTop(), (int) size);
            Path path = new Path();
            StarPoint p = star.getPoint(1);
            path.moveTo(p.x, p.y);
            // Starting at point 1, ten steps along the next links add ten edges, then close joins
            // back to the start.
            for (int k = 0; k < 10; k++) {
                p = p.next;
                path.lineTo(p.x, p.y);
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            // Rounding decides fill: 3.5 fills 4 stars and 3.4 fills 3.
            paint.setColor(i < Math.round(rating) ? starForegroundColor : starBackgroundColor);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSelectRating) {
            // With selection off the view falls back to default touch handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            // For example x 100, no padding, size 33.6 and margin 8 give 100 / 41.6 = 2.4,
            // truncated to 2, plus 1 = star 3.
            int selected = (int) ((event.getX() - getPaddingLeft()) / (size + starMargin)) + 1;
            // Clamps to 1..starNum, so touches in the left padding or past the last star still
            // pick an end star.
            selected = Math.max(1, Math.min(starNum, selected));
            setRating(selected);
            if (callBack != null) {
                callBack.onRatingStarChanged(selected);
            }
            performClick();
        }
        // Consuming every event, including the down, is what makes the up event arrive here.
        return true;
    }
}
