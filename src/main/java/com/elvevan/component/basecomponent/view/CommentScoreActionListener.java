/*
 * Click handler for a score view's post-comment control: with no callback set it does nothing;
 * when the config flag allows comments it calls onPostCommentClick, otherwise it sends an empty
 * message to the view's handler.
 */
package com.elvevan.component.basecomponent.view;

import android.view.View;

import com.elvevan.component.basecomponent.AppConfigs;

public class CommentScoreActionListener implements View.OnClickListener {

    public final CommentScoreView scoreView;

    public CommentScoreActionListener(CommentScoreView view) {
        this.scoreView = view;
    }

    @Override
    public void onClick(View v) {
        if (scoreView.callback != null) {
            if (AppConfigs.getCommentOpenFlag()) {
                scoreView.callback.onPostCommentClick();
            } else {
                scoreView.handler.sendEmptyMessage(0);
            }
        }
    }
}
