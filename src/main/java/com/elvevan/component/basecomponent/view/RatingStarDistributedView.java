/*
 * Draws a rating-breakdown chart: a right-aligned triangle of filled stars with one row per rating
 * level, each row followed by a horizontal bar whose filled length is that level's share of all
 * scores. Attributes are read once at construction. layoutStars turns the view size into star
 * shapes and bar anchor points, and onDraw paints them with one shared Paint. Layout runs when the
 * height changes, when the star count or margin changes, and at draw time while no stars exist
 * yet. A tap goes first to onTouchEvent, which records the down point, then to onClick, which
 * forwards to the caller's listener and can map that point to a rating.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvevan.component.basecomponent.R;

import java.util.ArrayList;

/**
 * 评分用的星星
 */
public class RatingStarDistributedView extends View implements View.OnClickListener {
    /**
     * 圆角半径
     */
    public float cornerRadius = 4;
    /**
     * 星星的边框颜色
     */
    public int strokeColor = 0xFFA5A8A6;

    /**
     * Per-level counts. Bars are drawn only when the array length equals starNum, and the last
     * entry goes to the top, longest row.
     */
    public int[] scoreDistribution;
    /**
     * Sum of scoreDistribution, computed by setScoreDistributed; when it is zero every bar is
     * drawn empty.
     */
    public int scoreTotal;

    /**
     * 实心星星的颜色
     */
    public int starForegroundColor = 0xFFED4A4B;
    /**
     * 背景颜色
     */
    public int starBackgroundColor = 0xFFFFFFFF;

    /**
     * 星星数量
     */
    public int starNum = 5;
    /**
     * 星星之间的间隔
     */
    public float starMargin = 8;
    /**
     * 笔刷宽度
     */
    public float strokeWidth = 2;

    /**
     * 评分
     */
    public float rating;

    public boolean drawStrokeForHalfStar = true;
    /**
     * 绘制实心星星边框
     */
    public boolean drawStrokeForFullStar;
    /**
     * 绘制空心星星边框
     */
    public boolean drawStrokeForEmptyStar = true;

    /**
     * 通过触摸更改星星状态
     */
    public boolean enableSelectRating = false;
    /**
     * 点击监听
     */
    public OnClickListener clickListener;

    public boolean onlyHalfStar = true;

    /**
     * 星星的厚度
     */
    public float starThickness = 0.5f;

    /**
     * A single Paint is reused by every draw method, so each one sets style, colour and path
     * effect before drawing.
     */
    public Paint paint;
    /**
     * 定制笔刷，星星的边透出圆角
     */
    public CornerPathEffect cornerPathEffect;

    /**
     * Length in px of a full bar; readAttributes replaces it with half the screen width minus 18,
     * so a 1080 px wide screen gives 522.
     */
    public int barWidth = 500;

    public RatingStarDistributedView(Context context) {
        this(context, null);
    }

    public RatingStarDistributedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarDistributedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read inside initView before the Paint and CornerPathEffect are built, so
        // both pick up the styled stroke width and corner radius.
        initView(attrs, defStyle);
    }

    public final void initView(AttributeSet attrs, int defStyle) {
        // 读取属性
        readAttributes(attrs, defStyle);
        // 初始化画笔
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        // 圆角路径
        cornerPathEffect = new CornerPathEffect(cornerRadius);
        // The view registers itself through super because the overridden setOnClickListener only
        // stores the caller's listener; onClick then runs both that listener and the rating
        // update.
        super.setOnClickListener(this);
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RatingStarView, defStyle, 0);

        strokeColor = a.getColor(R.styleable.RatingStarView_rsv_strokeColor, strokeColor);
        starForegroundColor = a.getColor(R.styleable.RatingStarView_rsv_starForegroundColor, starForegroundColor);
        starBackgroundColor = a.getColor(R.styleable.RatingStarView_rsv_starBackgroundColor, starBackgroundColor);

        cornerRadius = a.getDimension(R.styleable.RatingStarView_rsv_cornerRadius, cornerRadius);
        starMargin = a.getDimension(R.styleable.RatingStarView_rsv_starMargin, starMargin);
        strokeWidth = a.getDimension(R.styleable.RatingStarView_rsv_strokeWidth, strokeWidth);

        starThickness = a.getFloat(R.styleable.RatingStarView_rsv_starThickness, starThickness);

        rating = a.getFloat(R.styleable.RatingStarView_rsv_rating, rating);
        starNum = a.getInteger(R.styleable.RatingStarView_rsv_starNum, starNum);

        drawStrokeForEmptyStar = a.getBoolean(R.styleable.RatingStarView_rsv_drawStrokeForEmptyStar, true);
        drawStrokeForFullStar = a.getBoolean(R.styleable.RatingStarView_rsv_drawStrokeForFullStar, false);
        drawStrokeForHalfStar = a.getBoolean(R.styleable.RatingStarView_rsv_drawStrokeForHalfStar, true);

        enableSelectRating = a.getBoolean(R.styleable.RatingStarView_rsv_enableSelectRating, false);
        onlyHalfStar = a.getBoolean(R.styleable.RatingStarView_rsv_onlyHalfStar, true);

        a.recycle();

        barWidth = (getResources().getDisplayMetrics().widthPixels) / 2 - 18;
    }

    public float getRating() {
        return rating;
    }

    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        if (enableSelectRating) {
            updateRatingFromTouch();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // layoutStars leaves stars null when the computed star height is not positive, so this
        // retries on every draw until the view has a usable size.
        if (stars == null) {
            layoutStars();
        }

        // 绘制星星
        if (stars != null && stars.size() != 0 && scoreDistribution != null
                && starNum == scoreDistribution.length) {
            for (int i = 0; i < stars.size(); i++) {
                drawStar(stars.get(i), canvas);
            }
            for (int i = 0; i < barPoints.size(); i++) {
                // barPoints are ordered top row first, so the index is reversed: with five rows,
                // row 0 draws scoreDistribution[4] and row 4 draws scoreDistribution[0].
                drawDistributionBar(barPoints.get(i), scoreDistribution[barPoints.size() - 1 - i], canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An unspecified height falls back to 32 px; AT_MOST caps that default and EXACTLY
        // replaces it.
        int height = 32;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        float contentHeight = height - getPaddingBottom() - getPaddingTop();

        float width = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + getPaddingRight();
            if (starNum > 0 && contentHeight > 0) {
                // The natural width is all stars on one row plus the gaps between them, with each
                // star's width derived from the content height by StarShape.normalize.
                width = width + (starNum - 1) * starMargin + StarShape.normalize(contentHeight) * starNum;
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(widthSize, width);
            }
        }

        int finalWidth = (int) width;
        // Rounds the float width up so the last star is not cut off: 120.3 becomes 121.
        if (finalWidth < width) {
            finalWidth++;
        }

        setMeasuredDimension(finalWidth, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a height change rebuilds the layout, since star size comes mainly from the height;
        // a change in width alone keeps the old positions.
        if (h != oldh) {
            layoutStars();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Kept for updateRatingFromTouch, which runs later from onClick once the superclass
            // has recognised the tap.
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setDrawStrokeForEmptyStar(boolean drawStrokeForEmptyStar) {
        this.drawStrokeForEmptyStar = drawStrokeForEmptyStar;
    }

    public void setDrawStrokeForFullStar(boolean drawStrokeForFullStar) {
        this.drawStrokeForFullStar = drawStrokeForFullStar;
    }

    public void setEnableSelectRating(boolean enableSelectRating) {
        this.enableSelectRating = enableSelectRating;
    }

    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setRating(float rating) {
        if (rating != this.rating) {
            this.rating = rating;
            invalidate();
        }
    }

    public void setScoreDistributed(int[] scoreDistribution) {
        if (scoreDistribution == null) {
            return;
        }
        // The array is stored by reference, so later changes the caller makes to it show up on the
        // next draw, while scoreTotal keeps its old sum.
        this.scoreDistribution = scoreDistribution;
        scoreTotal = 0;
        for (int i = 0; i < scoreDistribution.length; i++) {
            scoreTotal += scoreDistribution[i];
        }
        invalidate();
    }

    private void setStarBackgroundColor(int starBackgroundColor) {
        this.starBackgroundColor = starBackgroundColor;
        invalidate();
    }

    public void setStarMargin(int starMargin) {
        this.starMargin = starMargin;
        layoutStars();
        invalidate();
    }

    /**
     * 设置总的星星数量
     *
     * @param starNum
     */
    public void setStarNum(int starNum) {
        // Relayout happens only on a real change, because layoutStars allocates new star and bar
        // lists.
        if (this.starNum != starNum) {
            this.starNum = starNum;
            layoutStars();
            invalidate();
        }
    }

    public void setStarThickness(float starThickness) {
        this.starThickness = starThickness;
        if (stars != null) {
            for (StarShape star : stars) {
                // Existing shapes receive the new thickness in place, without a relayout.
                star.setRadius(starThickness);
            }
        }
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * Number of rows actually laid out: at most starNum, and fewer when a row of starNum stars
     * does not fit the width.
     */
    public int shownStars;

    //---------------------------------------Layout 区域---------------------------------------//
    public ArrayList<StarShape> stars;
    /**
     * One anchor per row at the row's right end, giving the top-left corner of that row's bar.
     */
    public ArrayList<StarPoint> barPoints;

    public float starWidth;
    public float starHeight;

    public final void layoutStars() {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        final int clientWidth = getWidth() - paddingLeft - paddingRight;
        // 求的单个星星的边长
        int starHeight = (getHeight() - paddingTop * starNum - paddingBottom) / starNum;
        // 如果高太大，以宽为基准
        if (starHeight > clientWidth) {
            starHeight = clientWidth;
        }
        if (starHeight <= 0) {
            return;
        }

        final float starWidth = StarShape.normalize(starHeight);
        // Counts how many stars with margins fit across one row. n stars need n·width +
        // (n−1)·margin, so adding one margin to clientWidth and dividing by width + margin yields
        // n.
        int shownStars = (int) ((clientWidth + starMargin) / (starMargin + starWidth));
        if (shownStars > starNum) {
            shownStars = starNum;
        }

        int left = 0;
        int top = 0;

        this.stars = new ArrayList<>(shownStars);
        this.barPoints = new ArrayList<>(shownStars);

        for (int i = 0; i < shownStars; i++) {
            // Row i starts i slots to the right and holds shownStars − i stars, so all rows end at
            // the same x and form a right-aligned triangle; the 0.5 px per slot matches the stride
            // used below.
            top = i * starHeight + (i + 1) * paddingTop;
            left = (int) (paddingLeft + i * (starWidth + .5f + starMargin));

            for (int j = 0; j < shownStars - i; j++) {
                StarShape star = new StarShape(starThickness);
                stars.add(star);
                star.resize(left, top, starHeight);

                left += starWidth + .5f + starMargin;

                // 每行最后一颗星星后面是分布条
                if (j == shownStars - i - 1) {
                    StarPoint point = new StarPoint();
                    point.x = left + 36;
                    point.y = top + (starHeight - 6) / 2;

                    barPoints.add(point);
                }
            }
        }

        this.shownStars = shownStars;
        this.starWidth = starWidth;
        this.starHeight = starHeight;
    }

    public float touchDownX, touchDownY;

    public final void drawStar(StarShape star, Canvas canvas) {
        // Every star is filled with the foreground colour, and the outline is added only when
        // drawStrokeForFullStar is set.
        drawStarFill(star, canvas, starForegroundColor);
        if (drawStrokeForFullStar) {
            // 绘制描边
            drawStarOutline(star, canvas);
        }
    }

    public final void drawDistributionBar(StarPoint point, int score, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(starBackgroundColor);
        paint.setPathEffect(cornerPathEffect);
        // The background track is drawn first, then the filled share on top: a score of 3 out of a
        // total of 12 with barWidth 500 fills 125 px.
        canvas.drawRect(point.x, point.y, point.x + barWidth, point.y + 6, paint);

        paint.setColor(starForegroundColor);
        if (scoreTotal != 0) {
            canvas.drawRect(point.x, point.y, point.x + ((float) score / (float) scoreTotal) * barWidth, point.y + 6, paint);

        } else {
            // With no scores at all the fill has zero width, leaving only the background track.
            canvas.drawRect(point.x, point.y, point.x, point.y + 6, paint);
        }
    }

    /**
     * 使用笔刷内容填充星星
     *
     * @param star
     * @param canvas
     */
    public final void drawStarFill(StarShape star, Canvas canvas, int fillColor) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(fillColor);
        paint.setPathEffect(cornerPathEffect);

        // Walks the star's linked points two at a time, filling five triangles, each formed by a
        // point and the next two; the corner path effect rounds their tips.
        StarPoint p = star.getPoint(1);
        final Path path = new Path();
        for (int k = 0; k < 5; k++) {
            path.rewind();
            path.moveTo(p.x, p.y);
            p = p.next;
            path.lineTo(p.x, p.y);
            p = p.next;
            path.lineTo(p.x, p.y);
            path.lineTo(p.x, p.y);

            canvas.drawPath(path, paint);
        }
        path.rewind();
        // A second polygon through every second point fills the centre. It is drawn without the
        // corner effect so its edges stay straight, and its vertices are shifted by up to 1.5 px.
        StarPoint p2 = star.getPoint(1);
        path.moveTo(p2.x - 1, p2.y - 1);
        p2 = p2.next.next;
        path.lineTo(p2.x + 1.5f, p2.y - .5f);
        p2 = p2.next.next;
        path.lineTo(p2.x + 1.5f, p2.y + 1);
        p2 = p2.next.next;
        path.lineTo(p2.x, p2.y + 1);
        p2 = p2.next.next;
        path.lineTo(p2.x - 1, p2.y + 1);

        paint.setPathEffect(null);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制描边
     *
     * @param star
     * @param canvas
     */
    public final void drawStarOutline(StarShape star, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setPathEffect(cornerPathEffect);
        // Same five-triangle walk as drawStarFill, but stroked in strokeColor; the centre polygon
        // is not outlined.
        StarPoint p = star.getPoint(1);
        Path path = new Path();
        for (int k = 0; k < 5; k++) {
            path.rewind();
            path.moveTo(p.x, p.y);
            p = p.next;
            path.lineTo(p.x, p.y);
            p = p.next;
            path.lineTo(p.x, p.y);
            path.lineTo(p.x, p.y);

            canvas.drawPath(path, paint);
        }
    }

    /**
     * 根据当前触摸的位置更新评分
     */
    public final void updateRatingFromTouch() {
        final int paddingTop = getPaddingTop();

        // Only taps inside the top row's vertical band count, since that row starts at paddingTop
        // and holds the most stars.
        if (touchDownY < paddingTop || touchDownY > (paddingTop + starHeight)) {
            return;
        }

        final float paddingLeft = getPaddingLeft();

        final float starWidth = this.starWidth;
        final float starMargin = this.starMargin;

        float left;
        left = paddingLeft;

        // Steps across the top row with stride starWidth + starMargin, without the extra 0.5 px
        // that layout adds per slot. For example, with paddingLeft 0, width 20 and margin 8, x =
        // 30 falls in 28–48 and gives rating 2; taps in a gap change nothing.
        for (int i = 1; i <= shownStars; i++) {
            if (touchDownX >= left && touchDownX <= (left + starWidth)) {
                // 在当前星星范围
                if (rating == i) {
                    return;
                }

                setRating(i);

                break;
            }

            // 更新下一个星星 Left
            left += starWidth + starMargin;
        }
    }
}
