/*
 * Parses a login-related server reply and updates the stored session. The JSON is read for
 * resultCode: on success with the REFRESH_TOKEN mode, the fields from data are copied into a
 * DownloadTaskBean. UCManager then saves that bean, marks the user logged in and clears the logout
 * flag. On failure the body is logged, and subCode -401 marks the user logged out. Every exception
 * is caught and logged, so none reach the caller.
 */
package com.elvevan.ucservice.api;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.ucservice.bean.DownloadTaskBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements ResponseCallback {
    public Context context;
    public int requestMode = -1;
    public int requestCode = -1;

    public LoginResponseHandler(Context context, int requestMode, int requestCode) {
        // Only the application context is kept, so the stored Context is not the one the caller
        // passed.
        this.context = context.getApplicationContext();
        this.requestMode = requestMode;
        this.requestCode = requestCode;
    }

    @Override
    public void getResponseBody(ResponseBody responseBody) {
        try {
            // string() consumes the body stream, so the body can be read only once; the string is
            // kept for the error log below.
            String responseBodyString = responseBody.string();
            JSONObject responseJson = new JSONObject(responseBodyString);
            // optInt yields 0 when resultCode is missing, so a reply without it takes the success
            // branch. There, a missing data object makes getJSONObject throw a JSONException,
            // which is caught below.
            int resultCode = responseJson.optInt("resultCode");
            if (resultCode == 0) {
                JSONObject data = responseJson.getJSONObject("data");
                DownloadTaskBean bean = new DownloadTaskBean();
                // Only the token-refresh mode is handled; in any other mode a successful reply
                // changes nothing.
                if (requestMode == UCManager.REFRESH_TOKEN) {
                    bean.setName(data.optString("refreshToken"));
                    bean.setUrl(data.optString("reqToken"));
                    bean.setMd5(data.optString("userName"));
                    bean.setErrorCode(data.optInt("userId"));
                    bean.setPath(data.optString("mobile"));
                    bean.setVersion(data.optString("logoUrl"));
                    // saveUserInfo runs before setLoginState, so its loginMode write happens only
                    // if the user was already logged in. The mode it writes back is the one just
                    // read.
                    UCManager.saveUserInfo(context, bean, UCManager.getLoginMode(context));
                    UCManager.setLoginState(context, true, requestCode);
                    UCManager.setLogoutState(context, false);
                }
            } else {
                LogUtils.error("HttpPresenter", "requestMode is " + requestMode +
                        ", Failed responseBody = " + responseBodyString);
                // Example: a reply with resultCode 1 and subCode -401 flips the in-memory login
                // flag to false. That broadcasts a change if the flag was true, carrying this
                // handler's requestCode.
                int subCode = responseJson.optInt("subCode");
                if (subCode == -401) {
                    UCManager.setLoginState(context, false, requestCode);
                }
            }
        } catch (IOException e) {
            LogUtils.error("HttpPresenter", "IOException is ", e.fillInStackTrace());
        } catch (JSONException e) {
            LogUtils.error("HttpPresenter", "JSONException is ", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("HttpPresenter", "Exception is ", e.fillInStackTrace());
        }
    }

    @Override
    public void getResponseBodyError(String errorCode) {
    }
}
