/*
 * Click handler for a score view's all-comments control: with no callback set it does nothing; if
 * the config flag allows comments it calls onAllCommentClick, otherwise it sends an empty message
 * to the view's handler.
 */
package com.elvevan.component.basecomponent.view;

import android.view.View;

import com.elvevan.component.basecomponent.AppConfigs;

public class CommentScoreClickListener implements View.OnClickListener {

    public final CommentScoreView scoreView;

    public CommentScoreClickListener(CommentScoreView view) {
        this.scoreView = view;
    }

    @Override
    public void onClick(View v) {
        if (scoreView.callback != null) {
            if (AppConfigs.getCommentOpenFlag()) {
                scoreView.callback.onAllCommentClick();
            } else {
                scoreView.handler.sendEmptyMessage(0);
            }
        }
    }
}
