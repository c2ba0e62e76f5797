/*
 * Toggles the current game in the user's collection on a tap, or opens the user center when nobody
 * is logged in. The detail id is wrapped as {"resourceId": id} and passed with the request token
 * to the activity's toggleCollection.
 */
package com.elvevan.optimal.component.gamecategory;

import android.text.TextUtils;
import android.view.View;

import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonObject;

public class GameDetailLoginClickListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailLoginClickListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String detailId = activity.detailId;
        // With an empty detail id the tap is ignored entirely, logged in or not.
        if (!TextUtils.isEmpty(detailId)) {
            //编辑参数
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceId", detailId);
            //逻辑，看用户是否登录
            if (UCManager.isLogin()) {
                //用户已经登录
                if (activity.pendingToast != null) {
                    activity.pendingToast.cancel();
                }
                String token = UCManager.getReqToken(activity);
                activity.toggleCollection(token, jsonObject);
            } else {
                // On this branch the JSON built above is not used; only the user center is opened.
                activity.openUserCenter();
            }

        }
    }
}
