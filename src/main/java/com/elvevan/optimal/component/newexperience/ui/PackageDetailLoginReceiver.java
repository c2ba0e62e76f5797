/*
 * Reacts to login-state broadcasts for the package detail page by calling back into the activity
 * that owns it. A broadcast without a request code reloads the page after a successful login. A
 * broadcast with a code resumes the action that needed the login: submitting a comment, toggling
 * collection or reloading the detail. A failed login with a code reopens the login page.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevan.ucservice.api.UCManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONArray;

/**
 * 包体验详情页面登录监听器
 *
 */
public class PackageDetailLoginReceiver extends BroadcastReceiver {
    public final PackageDetailActivity activity;

    public PackageDetailLoginReceiver(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("optimal.uc.login.state.changed".equals(intent.getAction())) {
            boolean isLogin = intent.getBooleanExtra("isLogin", false);
            // -1 is the default when the extra is absent, which is how a plain login broadcast is
            // told apart from one tied to a specific action.
            int requestCode = intent.getIntExtra("requestCode", -1);
            if (requestCode == -1) {
                if (isLogin) {
                    activity.loadDetailData();
                    activity.loadCommentList();
                    activity.loadMyComment();
                }
            } else if (isLogin) {
                switch (requestCode) {
                    case 114:
                        // Login is checked again through UCManager before sending; without a
                        // session the login page is opened instead.
                        if (UCManager.isLogin()) {
                            JsonObject object = new JsonObject();
                            JSONArray pictureArr = new JSONArray();
                            object.addProperty("resourceId", activity.detailId);
                            // The stored score is doubled before sending, so a userScore of 3 is
                            // sent as a scoreValue of 6; the same doubled value is kept in
                            // scoreText below.
                            object.addProperty("scoreValue", activity.userScore * 2);
                            object.addProperty("resourceType", "3");
                            object.addProperty("resourceName", activity.detailBean.getData().getAppName());
                            pictureArr.put(activity.picturePaths);
                            object.addProperty("content", activity.lastMessage);
                            List<String> picturePaths = activity.picturePaths;
                            if (picturePaths != null
                                    && picturePaths.size() > 0) {
                                // The paths are serialized with Gson and parsed back to get a
                                // JsonArray; the key is added only when there is at least one
                                // path.
                                String picturePathString = new Gson().toJson(activity.picturePaths);
                                object.add("pictureUrlList",
                                        new JsonParser().parse(picturePathString).getAsJsonArray());
                            }
                            //token
                            String authcode = UCManager.getReqToken(activity);
                            activity.submitCommentRequest(authcode, object);
                            // After the request is sent, the submitted score, text and screenshot
                            // URLs are copied into the fields the page displays.
                            activity.scoreText =
                                    String.valueOf(activity.userScore * 2);
                            activity.userComment = activity.lastMessage;
                            activity.commentPictures = activity.screenShotUrls;
                        } else {
                            activity.openLoginPage();
                        }
                        break;
                    case 107:
                    case 109:
                        if (UCManager.isLogin()) {
                            // Any collect toast still showing is cancelled before the new request.
                            if (activity.collectToast != null) {
                                activity.collectToast.cancel();
                            }
                            // Requests the opposite of the current isCollected state, toggling
                            // collection.
                            if (activity.isCollected) {
                                activity.requestCollect(false);
                            } else {
                                activity.requestCollect(true);
                            }
                        } else {
                            activity.openLoginPage();
                        }
                        break;
                    case 108:
                        activity.loadDetailData();
                        break;
                    default:
                        break;
                }
            } else {
                // On a failed login with code 108 the activity is finished; the login page is
                // opened for every failed login, whatever the code.
                if (requestCode == 108) {
                    // 登录失败
                    activity.finish();
                }
                activity.openLoginPage();
            }
        }
    }
}
