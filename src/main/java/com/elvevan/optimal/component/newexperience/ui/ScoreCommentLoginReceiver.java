/*
 * Handles login-state broadcasts for the score and comment page. A broadcast with no request code
 * reloads the page's score content after a successful login. With code 114 and a successful login,
 * it resends the comment held in the activity, rebuilding the same JSON body the emoji listener
 * sends. A failed login under any other request code starts a user-center login screen.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.newexperience.net.api.HttpManager;
import com.elvevan.optimal.component.newexperience.net.api.ResponseHandler;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 激活与评论 页面登录监听类
 *
 */
public class ScoreCommentLoginReceiver extends BroadcastReceiver {
    public final ScoreCommentActivity activity;

    public ScoreCommentLoginReceiver(ScoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("optimal.uc.login.state.changed".equals(intent.getAction())) {
            boolean isLogin = intent.getBooleanExtra("isLogin", false);
            int requestCode = intent.getIntExtra("requestCode", -1);
            if (requestCode == -1) {
                // 初始化登录成功
                if (isLogin) {
                    ScoreCommentActivity.reloadScoreContent(activity);
                }
            } else {
                // 用户中心登录
                if (isLogin) {
                    if (requestCode == 114) {
                        // The score is rebuilt from the stored raw count, doubled: a count of 5
                        // becomes 10, matching what ScoreCommentEmojiListener stores. setScore and
                        // setContent must run before the JSON reads them back.
                        ScoreCommentActivity.setScore(activity, ScoreCommentActivity.getCommentCount(activity) << 1);
                        ScoreCommentActivity.setContent(activity, activity.pendingComment);
                        //进行评论提交操作
                        JsonObject object = new JsonObject();
                        object.addProperty("resourceId", ScoreCommentActivity.getResourceId(activity));
                        object.addProperty("scoreValue", ScoreCommentActivity.getScore(activity));
                        object.addProperty("resourceType", ScoreCommentActivity.getResourceType(activity));
                        object.addProperty("resourceName", ScoreCommentActivity.getResourceName(activity));
                        object.addProperty("content", activity.pendingComment);
                        //token
                        String authcode = UCManager.getReqToken(activity);
                        List<String> tagList = activity.tagList;
                        // Same tag handling as the emoji listener: tagList entries go under
                        // pictureUrlList, and the key is left out when the list is null or empty.
                        if (tagList != null && tagList.size() > 0) {
                            JsonArray array = new JsonArray();
                            for (int i = 0; i < activity.tagList.size(); i++) {
                                array.add(activity.tagList.get(i));
                            }
                            object.add("pictureUrlList", array);
                        }
                        ResponseHandler handler = new ResponseHandler(114,
                                activity);
                        HttpManager.getInstance().saveComment(handler, authcode, object);
                    }
                } else {
                    try {
                        // The login screen is chosen by whether an IMEI can be read. An empty or
                        // null result opens the auth-code login action; otherwise the standard
                        // user-center action is opened.
                        String imei = SystemUtils.getImei(activity);
                        Intent loginIntent;
                        if (TextUtils.isEmpty(imei)) {
                            loginIntent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                        } else {
                            loginIntent = new Intent("optimal.action.login.user.center");
                        }
                        activity.startActivity(loginIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
