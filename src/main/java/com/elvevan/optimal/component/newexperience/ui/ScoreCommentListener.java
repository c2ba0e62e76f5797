/*
 * Handles the two actions of the package detail's score view. One launches the score-and-comment
 * screen with the current rating data. The other opens the inline editor filled with the user's
 * last score, text and pictures, or the login page when signed out. Both read state kept on the
 * PackageDetailActivity, such as detailBean, userComment and commentPictures.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.view.CommentScoreView;
import com.elvevan.ucservice.api.UCManager;

public class ScoreCommentListener implements CommentScoreView.CommentScoreCallback {

    public final PackageDetailActivity activity;

    public ScoreCommentListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostCommentClick() {
        // 进入评分评论页面
        try {
            Log.d("PackageDetailActivity", "onCheckAllCommentClick  rating ");
            // The extra keys match those that ScoreCommentActivity reads in onCreate and
            // parseIntent; resourceType "3" is the same value CommentSubmitListener sends.
            Intent newCheckAllCommentsIntent = new Intent("android.intent.action.ScoreAndComment");
            newCheckAllCommentsIntent.putExtra("resourceType", "3");
            newCheckAllCommentsIntent.putExtra("resourceId", activity.detailId);

            newCheckAllCommentsIntent.putExtra("resourceName", activity.detailBean.getData().getAppName());
            newCheckAllCommentsIntent.putExtra("score", activity.commentScoreView.getScore());
            newCheckAllCommentsIntent.putExtra("scoreValues", activity.commentScoreView.getScoreDistributed());

            // Tracking extras are added only for these two app types; any other type launches
            // without them, so ScoreCommentActivity logs no event.
            if (activity.detailBean.getData().getAppType().equals("10001")) {
                newCheckAllCommentsIntent.putExtra("trackEventId", "100010");
                newCheckAllCommentsIntent.putExtra("trackEventLabel", "用户下载应用类别APP");
            } else if (activity.detailBean.getData().getAppType().equals(BaseEmojiView.defaultAppId)) {
                newCheckAllCommentsIntent.putExtra("trackEventId", "100011");
                newCheckAllCommentsIntent.putExtra("trackEventLabel", "用户下载游戏类别APP");
            }

            // Pictures are passed as a String array, and only when the list is not empty.
            if(activity.commentPictures!=null&&activity.commentPictures.size()>0){
                String picUriList[] = new String[activity.commentPictures.size()];
                for (int i = 0; i < picUriList.length; i++) {
                    picUriList[i] =  activity.commentPictures.get(i);
                }
                newCheckAllCommentsIntent.putExtra("picUriList", picUriList);
            }

            // The launch uses request code 10. Any exception from building or starting the intent
            // is caught and printed.
            activity.startActivityForResult(newCheckAllCommentsIntent,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAllCommentClick() {
        // 显示评论编辑器
        if (UCManager.isLogin()) {
            // isScoreEdit is true when the user has no earlier comment text.
            activity.isScoreEdit = TextUtils.isEmpty(activity.userComment);
            boolean needHandleFlag;
            // needHandleFlag is true only for the app type equal to defaultAppId. It goes in the
            // slot where ScoreCommentActivity passes showDefaultComment.
            if(activity.detailBean.getData().getAppType().equals(BaseEmojiView.defaultAppId)){
                needHandleFlag = true;
            } else {
                needHandleFlag = false;
            }

            activity.emojiView.setData(activity.userScore, activity.userComment, activity.commentPictures, needHandleFlag);

            activity.emojiView.setVisibility(View.VISIBLE);
            activity.emojiView.showSoftInput();

        } else {
            activity.openLoginPage();
        }
    }
}
