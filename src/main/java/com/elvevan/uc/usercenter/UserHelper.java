/*
 * Public entry point to the user centre. init configures the shared UManager and returns a single
 * lazily created UserHelper, and every request method passes its map and callback unchanged to
 * UManager.getInstance(). getIdentifValue stores the values that UManager later copies into
 * register-or-login requests.
 */
package com.elvevan.uc.usercenter;

import android.content.Context;

import java.util.Map;

/**
 * 用户中心接口类
 */
public class UserHelper {

    public static UserHelper userHelper;

    /**
     * Re-initialises UManager on every call, even when the helper already exists, and returns the
     * same helper each time.
     */
    public static UserHelper init(Context context, String appId, String appKey) {
        UManager.getInstance().init(context, appId, appKey);
        if (userHelper == null) {
            userHelper = new UserHelper();
        }
        return userHelper;
    }

    public void doAuthentication(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doAuthentication(map, callBack);
    }

    public void doRegisterOrLogin(final Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doRegisterOrLogin(map, callBack);
    }

    public void sendValidateCode(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().sendValidateCode(map, callBack);
    }

    public void doDeviceRegister(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doDeviceRegister(map, callBack);
    }

    public void doBind(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doBind(map, callBack);
    }

    public void getAccountInfo(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().getAccountInfo(map, callBack);
    }

    public void doUnbindOrExit(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doUnbindOrExit(map, callBack);
    }

    public void doCompletionInfo(Map<String, String> map, final BaseCallBack callBack) {
        UManager.getInstance().doCompletionInfo(map, callBack);
    }

    /**
     * Returns null until init has been called at least once.
     */
    public static UserHelper getUserHelper() {
        return userHelper;
    }

    /**
     * All three values must be non-empty for doRegisterOrLogin to use them. They stay on the
     * shared UManager until they are replaced.
     */
    public void getIdentifValue(String account, String timeStamp, String token88) {
        UManager.getInstance().timestamp = timeStamp;
        UManager.getInstance().token88 = token88;
        UManager.getInstance().phoneNum = account;
    }
}
