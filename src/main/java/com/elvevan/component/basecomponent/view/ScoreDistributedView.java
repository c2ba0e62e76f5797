/*
 * Linear layout showing a score, its star distribution, a comment count and a post-comment
 * control. The constructor inflates the layout and binds each child view. hasScoreOnly is read
 * each time setScore runs and decides whether the count and post control show and which title text
 * appears. The other setters pass their values straight on to the child views.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.SystemUtils;

public class ScoreDistributedView extends LinearLayout {
    public RatingStarDistributedView ratingStar;
    public TextView scoreValue;
    public TextView commentNum;
    public TextView titleDescription;
    public TextView postComment;//评点按钮有无的分支处理、
    /**
     * Read only in setScore: true hides the count and post control and uses the score-only title;
     * false shows both with the score-and-comment title.
     */
    public boolean hasScoreOnly = true;//默认只有打分


    public ScoreDistributedView(Context context) {
        this(context, null);
    }

    public ScoreDistributedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDistributedView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScoreDistributedView(final Context context,
                                AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.base_score_distributed_layout, this);
        ratingStar = findViewById(R.id.distributed_rating);
        scoreValue = findViewById(R.id.score_value);
        commentNum = findViewById(R.id.comment_num);
        titleDescription = findViewById(R.id.score_title_description);
        postComment = findViewById(R.id.post_comment);
    }

    /**
     * 设置 是否可以选择推荐指数。
     */
    public void setEnableSelectScore(boolean enable) {
        ratingStar.setEnableSelectRating(enable);
    }


    /**
     * This setter touches no views, so the change shows only on the next setScore call.
     */
    public void setHasScoreOnly(boolean hasScoreOnly){
        this.hasScoreOnly = hasScoreOnly;
    }


    /**
     * 设置当前的分数
     */
    public void setScore(float score) {
        scoreValue.setText(SystemUtils.formatFloat(score));
        if(hasScoreOnly){
            commentNum.setVisibility(GONE);
            postComment.setVisibility(GONE);
            titleDescription.setText(getResources().getString(R.string.base_score_text));
        }else{
            commentNum.setVisibility(VISIBLE);
            postComment.setVisibility(VISIBLE);
            titleDescription.setText(getResources().getString(R.string.base_score_comment_text));
        }
    }


    /**
     * 设置评论数量。
     */
    public void setCommentCount(int num) {
        // Zero shows the no-comment string; any other value fills the count format, e.g. 12 is
        // inserted as the string "12".
        if (num == 0) {
            commentNum.setText(getResources().getString(R.string.base_no_comment));
        } else {
            commentNum.setText(String.format(getResources().getString(R.string.base_comment_num), String.valueOf(num)));
        }
    }


    /**
     * 设置各星级的角标数
     */
    public void setScoreDistributed(int[] distribution) {
        // The array is handed to the distribution star view as is.
        ratingStar.setScoreDistributed(distribution);
    }
}
