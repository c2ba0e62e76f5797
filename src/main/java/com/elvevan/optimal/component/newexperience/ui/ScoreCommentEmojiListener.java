/*
 * Turns a score and comment submitted from the emoji comment view into a save-comment request. The
 * raw score, text and lists are stored on the activity first, and ScoreCommentLoginReceiver reads
 * these values to resend after a login. A JSON body is then built from the activity's stored
 * values and sent through HttpManager with a ResponseHandler for code 114.
 */
package com.elvevan.optimal.component.newexperience.ui;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.optimal.component.newexperience.net.api.HttpManager;
import com.elvevan.optimal.component.newexperience.net.api.ResponseHandler;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 激活与评论 页面评论监听类
 *
 */
public class ScoreCommentEmojiListener implements BaseEmojiView.CommentListener {
    public final ScoreCommentActivity activity;

    public ScoreCommentEmojiListener(ScoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(int score, String content, List<String> tagList, List<String> extraList) {
        ScoreCommentActivity.setCommentCount(activity, score);
        activity.pendingComment = content;
        activity.tagList = tagList;
        activity.extraList = extraList;
        // Shifting left by one doubles the score, so a score of 4 is stored and sent as 8. The
        // JSON below reads the value back from the activity, so this call must come before the
        // body is built.
        ScoreCommentActivity.setScore(activity, score << 1);
        ScoreCommentActivity.setContent(activity, content);
        JsonObject object = new JsonObject();
        object.addProperty("resourceId", ScoreCommentActivity.getResourceId(activity));
        object.addProperty("scoreValue", ScoreCommentActivity.getScore(activity));
        object.addProperty("resourceType", ScoreCommentActivity.getResourceType(activity));
        object.addProperty("resourceName", ScoreCommentActivity.getResourceName(activity));
        object.addProperty("content", content);
        //token
        String authcode = UCManager.getReqToken(activity);
        // Entries of tagList are copied one by one into a JsonArray sent under pictureUrlList; a
        // null or empty list leaves the key out.
        if (tagList != null && tagList.size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < tagList.size(); i++) {
                array.add(tagList.get(i));
            }
            object.add("pictureUrlList", array);
        }
        ResponseHandler handler = new ResponseHandler(114, activity);
        HttpManager.getInstance().saveComment(handler, authcode, object);
    }
}
