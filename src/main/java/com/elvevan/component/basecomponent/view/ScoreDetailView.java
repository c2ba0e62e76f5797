/*
 * Frame view that inflates the score detail layout into itself and shows one score as formatted
 * text; each shorter constructor passes null, 0 or 0 on to the four-argument one.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.SystemUtils;

public class ScoreDetailView extends FrameLayout {
    public TextView scoreValue;

    public ScoreDetailView(Context context) {
        this(context, null);
    }

    public ScoreDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScoreDetailView(final Context context,
                           AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        // The four-argument FrameLayout constructor exists only from API level 21, so every
        // constructor here needs that level.
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating with this view as root attaches the layout's children directly, so initViews
        // can find score_value right after.
        LayoutInflater.from(context).inflate(R.layout.base_score_detail_layout, this);
        initViews();
    }

    public final void initViews() {
        scoreValue = findViewById(R.id.score_value);
    }


    /**
     * 设置 推荐指数
     */
    public void setScore(float score) {
        // The value goes through SystemUtils.formatFloat; scoreValue must already be bound, which
        // the constructor does.
        scoreValue.setText(SystemUtils.formatFloat(score));
    }
}
