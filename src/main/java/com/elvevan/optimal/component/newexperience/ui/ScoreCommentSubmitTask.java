/*
 * Wraps one comment-page request as a Runnable: when run, it passes the activity's API value and
 * the JSON object given at construction to HttpManager.loadCommentPage.
 */
package com.elvevan.optimal.component.newexperience.ui;

import com.elvevan.optimal.component.newexperience.net.api.HttpManager;
import com.google.gson.JsonObject;

public class ScoreCommentSubmitTask implements Runnable {

    public final ScoreCommentActivity activity;
    public final JsonObject object;


    public ScoreCommentSubmitTask(ScoreCommentActivity activity, JsonObject object) {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public void run() {
        HttpManager.getInstance().loadCommentPage(ScoreCommentActivity.getApi(activity), object);
    }
}
