/*
 * Receives a submitted rating and comment from the emoji editor and sends it for the
 * PackageDetailActivity's current item, or opens the login page when signed out. On the signed-in
 * path it stores the submitted values on the activity, so the editor and the score page can show
 * them again later.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.text.TextUtils;
import android.util.Log;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONArray;

public class CommentSubmitListener implements BaseEmojiView.CommentListener {

    public final PackageDetailActivity activity;

    public CommentSubmitListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(int level, String content, List<String> picturePaths, List<String> screenShotUrls) {
        Log.d("PackageDetailActivity", "onCommentCallBack  rating " + level + " markText " + content);
        // With no detailId nothing is stored, sent or opened, not even the login page.
        if (TextUtils.isEmpty(activity.detailId)) {
            return;
        }

        if (UCManager.isLogin()) {
            activity.userScore = level;
            activity.lastMessage = content;
            activity.picturePaths = picturePaths;
            activity.screenShotUrls = screenShotUrls;

            JsonObject jsonObject = new JsonObject();
            JSONArray images=new JSONArray();

            jsonObject.addProperty("resourceId", activity.detailId);
            // The editor's level is doubled before sending, so level 4 is sent as scoreValue 8 and
            // kept as scoreText "8".
            int score = level * 2;
            jsonObject.addProperty("scoreValue", score);
            jsonObject.addProperty("resourceType", "3");
            jsonObject.addProperty("resourceName", activity.detailBean.getData().getAppName());
            images.put(picturePaths);

            jsonObject.addProperty("content", content);

            // pictureUrlList is added only when at least one path exists: the list is serialized
            // with Gson and parsed back into a JsonArray.
            if(picturePaths!=null&&picturePaths.size()>0){

                String josnStrng=new Gson().toJson(picturePaths);
                jsonObject.add("pictureUrlList", new JsonParser().parse(josnStrng).getAsJsonArray());


            }

            String token = UCManager.getReqToken(activity);
            activity.submitCommentRequest(token, jsonObject);

            // These fields are set right after the request is handed off, without waiting for its
            // result. commentPictures takes the screenshot URLs, not the local picture paths.
            activity.scoreText = String.valueOf(score);
            activity.userComment = content;

            activity.commentPictures = screenShotUrls;
        } else {
            activity.openLoginPage();
        }
    }
}
