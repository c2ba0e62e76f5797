package com.elvevan.optimal.component.newexperience.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.view.CommentScoreView;
import com.elvevan.ucservice.api.UCManager;

/**
 * Handles the two score view buttons. The extras built here use the same keys ScoreCommentActivity
 * reads in onCreate and parseIntent.
 */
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
            Intent newCheckAllCommentsIntent = new Intent("android.intent.action.ScoreAndComment");
            newCheckAllCommentsIntent.putExtra("resourceType", "3");
            newCheckAllCommentsIntent.putExtra("resourceId", PackageDetailActivity.getDetailId(activity));

            newCheckAllCommentsIntent.putExtra("resourceName", activity.detailBean.getData().getAppName());
            newCheckAllCommentsIntent.putExtra("score", PackageDetailActivity.getCommentScoreView(activity).getScore());
            newCheckAllCommentsIntent.putExtra("scoreValues", PackageDetailActivity.getCommentScoreView(activity).getScoreDistributed());

            // Tracking extras are set only for the two known app types. Other types get none, so
            // the opened page logs no score event.
            if (activity.detailBean.getData().getAppType().equals("10001")) {
                newCheckAllCommentsIntent.putExtra("trackEventId", "100010");
                newCheckAllCommentsIntent.putExtra("trackEventLabel", "用户下载应用类别APP");
            } else if (activity.detailBean.getData().getAppType().equals(BaseEmojiView.sourceId)) {
                newCheckAllCommentsIntent.putExtra("trackEventId", "100011");
                newCheckAllCommentsIntent.putExtra("trackEventLabel", "用户下载游戏类别APP");
            }

            // Copied into a String[] because the receiver reads picUriList with
            // getStringArrayExtra. Left out when there are no pictures.
            if(PackageDetailActivity.getCommentPictures(activity)!=null&&PackageDetailActivity.getCommentPictures(activity).size()>0){
                String picUriList[] = new String[PackageDetailActivity.getCommentPictures(activity).size()];
                for (int i = 0; i < picUriList.length; i++) {
                    picUriList[i] =  PackageDetailActivity.getCommentPictures(activity).get(i);
                }
                newCheckAllCommentsIntent.putExtra("picUriList", picUriList);
            }

            // Request code 10 goes back to this activity in its result callback.
            activity.startActivityForResult(newCheckAllCommentsIntent,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor filled with the user's previous score, text and pictures. Not signed in
     * goes to the login page.
     */
    @Override
    public void onAllCommentClick() {
        // 显示评论编辑器
        if (UCManager.isLogin()) {
            // Score edit is true only when the user has no comment yet.
            PackageDetailActivity.setScoreEdit(activity, TextUtils.isEmpty(PackageDetailActivity.getUserComment(activity)));
            boolean needHandleFlag;
            // True only for the sourceId app type. It is passed as setCommentData's last argument,
            // the same place ScoreCommentActivity passes showDefaultComment.
            if(activity.detailBean.getData().getAppType().equals(BaseEmojiView.sourceId)){
                needHandleFlag = true;
            } else {
                needHandleFlag = false;
            }

            PackageDetailActivity.getEmojiView(activity).setCommentData(PackageDetailActivity.getUserScore(activity), PackageDetailActivity.getUserComment(activity), PackageDetailActivity.getCommentPictures(activity), needHandleFlag);

            PackageDetailActivity.getEmojiView(activity).setVisibility(View.VISIBLE);
            PackageDetailActivity.getEmojiView(activity).showEditor();

        } else {
            PackageDetailActivity.openLoginPage(activity);
        }
    }
}
