/*
 * Keeps user-center login state in two places: an in-memory login flag that sends a local
 * broadcast when it changes, and a private SharedPreferences file holding account, tokens, profile
 * fields and login mode. Profile data moves in and out as a DownloadTaskBean whose fields are
 * reused for user attributes. Network actions go through ApiClient's shared instance: refreshToken
 * sends the stored refresh token to a LoginResponseHandler, tryLogin fetches the user with the
 * stored request token, and oneClickLogin goes through UserHelper with a LoginCallback. The flag
 * lives only in memory, so after a restart it is false until setLoginState is called.
 */
package com.elvevan.ucservice.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.uc.usercenter.UserHelper;
import com.elvevan.ucservice.UCServiceApp;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.ucservice.response.LoginCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UCManager {
    /**
     * Name of the preferences file that every accessor here reads and writes; clearUserInfo
     * empties all of it.
     */
    public static final String USER_CENTER_INFO = "user_center_info_sp";
    public static final String USER_HEADER_PATH = "/storage/emulated/0/Android/data/com.elvevan.optimal/cache/uc_cropped_header.jpg";

    /**
     * Request codes that tell which operation a response belongs to; refreshToken passes
     * REFRESH_TOKEN to LoginResponseHandler.
     */
    public static final int ONE_CLICK_LOGIN = 1;
    public static final int VERIFICATION_CODE_LOGIN = 2;
    public static final int VERIFICATION_CODE_SEND = 3;
    public static final int PASSWORD_LOGIN = 4;
    public static final int REFRESH_TOKEN = 9;
    public static final int GET_USER_INFO = 10;
    public static final int UPDATE_USER_INFO = 11;
    public static final int UPDATE_USER_HEADER = 12;
    public static final int USER_LOGOUT = 13;
    public static final int COLLECTION_RESOURCE = 14;
    public static final int COLLECTION_GAME_RESOURCE = 15;
    public static final int COLLECTION_APP_RESOURCE = 16;
    public static final int CANCEL_COLLECTION_RESOURCE = 17;
    public static final int CANCEL_COLLECTION_GAME_RESOURCE = 18;
    public static final int CANCEL_COLLECTION_APP_RESOURCE = 19;
    public static final int SAVE_QUESTION_FEEDBACK = 20;
    public static final int CANCEL_ACCOUNT = 21;
    public static final int UPLOAD_ACCESS_RECORDS = 22;

    /**
     * Action of the local broadcast sent by setLoginState, carrying the boolean extra "isLogin"
     * and the int extra "requestCode".
     */
    public static final String LOGIN_STATE_CHANGED = "optimal.uc.login.state.changed";

    /**
     * Not saved to preferences, so it starts false in every new process.
     */
    public static boolean sLogin;

    /**
     * Read once when UCManager is first loaded, so UCServiceApp.getContext() must already return a
     * context at that point; the overloads that take no context rely on it.
     */
    public static Context appContext = UCServiceApp.getContext();

    public static boolean isLogin() {
        return sLogin;
    }

    public static void setLoginState(boolean isLogin) {
        // A request code of -1 marks a change that no particular request caused.
        setLoginState(appContext, isLogin, -1);
    }

    public static void setLoginState(Context context, boolean isLogin, int requestCode) {
        // Broadcasts only on a real change, so setting the same value twice sends one broadcast.
        // With a null context the flag still changes, but no broadcast is sent.
        if (sLogin != isLogin) {
            sLogin = isLogin;
            if (context != null) {
                Intent intent = new Intent(LOGIN_STATE_CHANGED);
                intent.putExtra("isLogin", isLogin);
                intent.putExtra("requestCode", requestCode);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * These uc_account and uc_token keys are separate from the reqToken and refreshToken keys that
     * saveUserInfo writes.
     */
    public static void setAccountInfo(Context context, String account, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uc_account", account);
        editor.putString("uc_token", token);
        editor.apply();
    }

    public static String getUcAccount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("uc_account", "");
    }

    public static String getUcToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("uc_token", "");
    }

    public static void setLogoutState(Context context, boolean isLogout) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_logout", isLogout);
        editor.apply();
    }

    public static boolean isLogout(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        // Defaults to true, so when no value has been stored yet, the user reads as logged out.
        return sharedPreferences.getBoolean("is_logout", true);
    }

    public static void setLoginMode(Context context, int mode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("loginMode", mode);
        editor.apply();
    }

    public static int getLoginMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        // Returns -1 until a mode is stored; saveUserInfo writes the mode only while isLogin() is
        // true.
        return sharedPreferences.getInt("loginMode", -1);
    }

    public static String getReqToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("reqToken", "");
    }

    public static int getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("userId", 0);
    }

    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("userName", "");
    }

    public static String getRefreshToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("refreshToken", "");
    }

    public static String getHeaderUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString("headerUrl", "");
    }

    public static String getMobile(Context context) {
        // Returns an empty string while the in-memory flag is false, even if a number is stored.
        if (isLogin()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
            return sharedPreferences.getString("mobile", "");
        }
        return "";
    }

    public static void setUserName(Context context, String userName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", userName);
        editor.apply();
    }

    /**
     * Maps stored keys back into the reused bean fields: md5 holds the user name, version the
     * header URL, fileSize the birthday, path the mobile number and status the sex. Missing values
     * come back as "" or -1, and saveUserInfo uses the result as its baseline for comparison.
     */
    public static DownloadTaskBean getUserInfo(Context context) {
        DownloadTaskBean bean = new DownloadTaskBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        bean.setMd5(sharedPreferences.getString("userName", ""));
        bean.setVersion(sharedPreferences.getString("headerUrl", ""));
        bean.setFileSize(sharedPreferences.getLong("birthday", -1));
        bean.setPath(sharedPreferences.getString("mobile", ""));
        bean.setStatus(sharedPreferences.getInt("sex", -1));
        return bean;
    }

    public static void saveUserInfo(Context context, DownloadTaskBean bean, int loginMode) {
        if (context == null) {
            return;
        }
        // The stored values are read first so that fields that have not changed are not written
        // again.
        DownloadTaskBean userInfo = getUserInfo(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A string field is written only when it is non-empty, so an empty value never erases a
        // stored one. The name, mobile, header URL, birthday and sex fields are also skipped when
        // they equal the stored value. Tokens, header id and user id are written whenever they are
        // present.
        if (!TextUtils.isEmpty(bean.getMd5()) && !bean.getMd5().equals(userInfo.getMd5())) {
            editor.putString("userName", bean.getMd5());
        }
        if (!TextUtils.isEmpty(bean.getPath()) && !bean.getPath().equals(userInfo.getPath())) {
            editor.putString("mobile", bean.getPath());
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            // name用于存储refresh_token
            editor.putString("refreshToken", bean.getName());
        }
        if (!TextUtils.isEmpty(bean.getUrl())) {
            // url用于存储req_token
            editor.putString("reqToken", bean.getUrl());
        }
        // -1 marks an absent int for progress and errorCode; any other value, including 0, is
        // stored.
        if (bean.getProgress() != -1) {
            // progress用于存储header_id
            editor.putInt("headerId", bean.getProgress());
        }
        if (!TextUtils.isEmpty(bean.getVersion()) && !bean.getVersion().equals(userInfo.getVersion())) {
            // version用于存储header_url
            editor.putString("headerUrl", bean.getVersion());
        }
        if (bean.getErrorCode() != -1) {
            // errorCode用于存储user_id
            editor.putInt("userId", bean.getErrorCode());
        }
        // Only a positive birthday is saved. For example, with 100 stored, a bean holding 100, 0
        // or -5 writes nothing.
        if (bean.getFileSize() > 0 && bean.getFileSize() != userInfo.getFileSize()) {
            // fileSize用于存储birthday
            editor.putLong("birthday", bean.getFileSize());
        }
        // The test is > -1, so a sex value of 0 is accepted.
        if (bean.getStatus() > -1 && bean.getStatus() != userInfo.getStatus()) {
            editor.putInt("sex", bean.getStatus());
        }
        // The login mode is saved only while the in-memory flag is true, so setLoginState(true)
        // must come first for the mode to be kept.
        if (isLogin()) {
            editor.putInt("loginMode", loginMode);
        }
        // apply writes every queued put in one batch, asynchronously.
        editor.apply();
    }

    public static void clearUserInfo(Context context) {

        // Deletes the cropped avatar file from the app's external cache directory; the result of
        // the delete is not checked, so a missing file is not an error.
        File file = new File(context.getExternalCacheDir(), "uc_cropped_header.jpg");
        file.delete();


        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_CENTER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, including tokens, login mode and is_logout, so isLogout
        // returns true afterwards. The in-memory flag is left unchanged.
        editor.clear();
        editor.apply();
    }

    public static void oneClickLogin(Context context, ResponseCallback callback) {
        // Request parameters for UserHelper: the device identifier comes from SystemUtils.getImei,
        // and the other entries are fixed codes sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("terminalCode", SystemUtils.getImei(context));
        map.put("loginType", "2");
        map.put("idType", "0");
        map.put("appType", "5");
        map.put("deviceType", "11");

        UserHelper userHelper = UserHelper.init(context, "YOUR_APP_ID", "YOUR_APP_KEY");
        // The outcome reaches the caller's callback through LoginCallback.
        userHelper.doRegisterOrLogin(map, new LoginCallback(context, callback));
    }

    public static void refreshToken() {
        refreshToken(-1);
    }

    public static void refreshToken(int requestCode) {
        LoginResponseHandler loginResponseHandler = new LoginResponseHandler(appContext, REFRESH_TOKEN, requestCode);
        // Read from preferences at call time; if nothing is stored this is an empty string, and
        // the request is still sent.
        String refreshToken = UCManager.getRefreshToken(appContext);
        ApiClient.getInstance().refreshToken(loginResponseHandler, refreshToken);
    }

    public static void tryLogin(Context context) {
        String requestToken = getReqToken(appContext);
        // Does nothing when no request token is stored, for example after clearUserInfo.
        if (!TextUtils.isEmpty(requestToken)) {
            ApiClient.getInstance().getUser(null, requestToken);
        }
    }
}
