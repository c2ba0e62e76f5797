/*
 * Handles the two comment buttons of a game's score view by reading and writing fields of the
 * GameDetailActivity it wraps. Posting opens a separate score-and-comment screen for a result,
 * passing the resource id, name, current score and score distribution. Viewing all comments opens
 * the activity's emoji comment panel when the user is logged in, and otherwise sends them to the
 * user center.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.view.CommentScoreView;
import com.elvevan.ucservice.api.UCManager;

public class CommentScoreListener implements CommentScoreView.CommentScoreCallback {
    public final GameDetailActivity activity;
    public CommentScoreListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPostCommentClick() {
        try {
            Intent intent = new Intent("android.intent.action.ScoreAndComment");
            intent.putExtra("resourceType", "2");
            intent.putExtra("resourceId", activity.detailId);
            intent.putExtra("resourceName", activity.appName);
            intent.putExtra("score", activity.commentScoreView.getScore());
            intent.putExtra("scoreValues", activity.commentScoreView.getScoreDistributed());
            intent.putExtra("trackEventId", "100009");
            intent.putExtra("trackEventLabel", "云游戏游玩");
            intent.putExtra("showDefaultComment", true);
            // picUriList is added only when tagList has entries, so a null or empty list leaves
            // the extra out instead of sending an empty array.
            if (activity.tagList != null && activity.tagList.size() > 0) {
                String[] picUriList = new String[activity.tagList.size()];
                for (int i = 0; i < picUriList.length; i++) {
                    picUriList[i] = activity.tagList.get(i);
                }
                intent.putExtra("picUriList", picUriList);
            }

            // The activity receives the outcome under request code 100. Any exception here, such
            // as no screen matching the action, is only printed.
            activity.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAllCommentClick() {
        if (UCManager.isLogin()) {
            // firstComment is true when commentText is null or empty.
            activity.firstComment = TextUtils.isEmpty(activity.commentText);
            activity.commentEmojiView.setData(activity.avgScore, activity.commentText, activity.tagList, true);
            activity.commentEmojiView.setVisibility(View.VISIBLE);
            activity.commentEmojiView.showSoftInput();
        } else {
            activity.openUserCenter();
        }
    }
}
