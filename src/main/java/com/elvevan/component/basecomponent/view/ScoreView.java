/*
 * Frame view wrapping a rating star view, where the public score is twice the star rating:
 * setScore halves a score before setting the rating and getScore doubles the rating back.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elvevan.component.basecomponent.R;

public class ScoreView extends FrameLayout {
    public RatingStarView ratingStar;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScoreView(final Context context,
                     AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The layout is inflated into this view before initViews looks up score_rating, which
        // every other method uses.
        LayoutInflater.from(context).inflate(R.layout.base_score_layout, this);
        initViews();
    }

    public final void initViews() {
        ratingStar = findViewById(R.id.score_rating);
    }


    /**
     * 获取当前有用户设置的 推荐分数。
     */
    public float getScore() {
        // Example: a star rating of 3.5 returns a score of 7.
        return ratingStar.getRating() * 2;
    }

    /**
     * 设置 是否可以选择推荐指数。
     */
    public void setEnableSelectRating(boolean enable) {
        ratingStar.setEnableSelectRating(enable);
    }

    /**
     * 设置 推荐指数 选中监听
     */
    public void setRatingStarChangedCallBack(RatingStarView.RatingStarChangedCallBack callBack) {
        ratingStar.setRatingStarChangedCallBack(callBack);
    }

    /**
     * 设置 推荐指数
     */
    public void setScore(float score) {
        // Example: a score of 7 sets a rating of 3.5, so getScore returns 7 again if the star view
        // keeps that rating.
        ratingStar.setRating(score / 2);
    }
}
