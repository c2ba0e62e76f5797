/*
 * Handles the user-center login response. On success it saves the account and token, then signs a
 * second request and sends it through ApiClient.login with the same ResponseCallback. On failure
 * it sets the login state to false. The callback hears about every error except a success payload
 * that is malformed or lacks an account or token.
 */
package com.elvevan.ucservice.response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.uc.usercenter.BaseCallBack;
import com.elvevan.ucservice.api.ApiClient;
import com.elvevan.ucservice.api.ResponseCallback;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.component.basecomponent.utils.SignUtils;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功　　能：用户登录回调
 */
public class LoginCallback extends BaseCallBack {
  public final Context appContext;
  public final ResponseCallback callback;

  public LoginCallback(Context mContext, ResponseCallback callback) {
    this.appContext = mContext.getApplicationContext();
    this.callback = callback;
  }

  /**
   * The signing input is account, a fixed constant, the device IMEI and token joined by '&'; for
   * example account a, IMEI i and token t give a&<constant>&i&t. SignUtils signs that string. The
   * body puts mobile, deviceNo and signature under mobileInfo, and token plus a fixed appId under
   * cmicAuthn.
   */
  public final void requestCmicAuth(String account, String token) {
    String imei = SystemUtils.getImei(appContext);
    String signCodeStr = account +
        "&" +
        "VFRfSVNPRlRTVE9ORV9NT0JJTEU1Rw==" +
        "&" +
        imei +
        "&" +
        token;
    String signature = SignUtils.sign(signCodeStr);

    JsonObject mobileInfo = new JsonObject();
    mobileInfo.addProperty("mobile", account);
    mobileInfo.addProperty("deviceNo", imei);
    mobileInfo.addProperty("signature", signature);

    JsonObject cmicAuthn = new JsonObject();
    cmicAuthn.addProperty("token", token);
    cmicAuthn.addProperty("appId", "YOUR_APP_ID");

    JsonObject object = new JsonObject();
    object.add("mobileInfo", mobileInfo);
    object.add("cmicAuthn", cmicAuthn);

    ApiClient.getInstance().login(callback, object);
  }

  @Override
  public void onFailure(Throwable throwable) {
    Log.e("UserCenterCallback", "error: " + throwable.getMessage());
    callback.getResponseBodyError(throwable.getMessage());
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      String resultCode = jsonObject.optString("resultCode");
      // Success means resultCode is exactly the string "000". optString returns "" when the key is
      // absent, so a missing code counts as a failure and is reported to the callback.
      if (TextUtils.equals(resultCode, "000")) {
        // On success, accountInfo and the top-level token are required. getJSONObject and
        // getString throw when they are absent; the catch below only logs, so neither the state
        // nor the callback is touched.
        JSONObject accountInfo = jsonObject.getJSONObject("accountInfo");
        String account = accountInfo.optString("account");
        String token = jsonObject.getString("token");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
          UCManager.setAccountInfo(appContext, account, token);
          requestCmicAuth(account, token);
        } else {
          UCManager.setLoginState(false);//登录失败，登录状态为未登录
          Log.e("UserCenterCallback", "account: " + account + ", token empty: " + TextUtils.isEmpty(token));
        }
      } else {
        UCManager.setLoginState(false);//登录失败，登录状态为未登录
        Log.e("UserCenterCallback", "response: " + response);
        callback.getResponseBodyError("resultCode: " + resultCode);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Log.e("UserCenterCallback", "response: " + response);
    }
  }
}
