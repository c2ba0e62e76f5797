/*
 * Submits a comment from the emoji comment panel for the game shown in GameDetailActivity. It
 * writes the submission into that activity's fields and sends a JSON body through the activity's
 * submitComment method.
 */
package com.elvevan.optimal.component.gamecategory;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class EmojiCommentListener implements BaseEmojiView.CommentListener {
    public final GameDetailActivity activity;
    public EmojiCommentListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSubmit(int pageIndex, String fromTag, List<String> screenShotUrls,
                             List<String> screenShotTitles) {
        if (UCManager.isLogin()) {
            activity.viewState = pageIndex;
            activity.extraInfo = fromTag;
            activity.extraImages = screenShotUrls;
            activity.extraTags = screenShotTitles;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceId", activity.detailId);
            // The score is twice the page index, so pageIndex 3 sends scoreValue 6; the same
            // doubled value is stored in userScore after the request.
            jsonObject.addProperty("scoreValue", 2 * pageIndex);
            jsonObject.addProperty("resourceType", "2");
            jsonObject.addProperty("resourceName", activity.appName);
            jsonObject.addProperty("content", fromTag);

            // pictureUrlList is added only for a non-null, non-empty URL list, while the titles
            // are kept on the activity but not sent.
            if (screenShotUrls != null && screenShotUrls.size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < screenShotUrls.size(); i++) {
                    jsonArray.add(screenShotUrls.get(i));
                }
                jsonObject.add("pictureUrlList", jsonArray);
            }
            // When the user is not logged in, nothing is stored or sent and the user center opens
            // instead.
            String reqToken = UCManager.getReqToken(activity);
            activity.submitComment(reqToken, jsonObject);
            activity.userScore = 2 * pageIndex;
            activity.pendingCommentText = fromTag;
            activity.savedTagList = screenShotTitles;
        } else {
            activity.openUserCenter();
        }
    }
}
