package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the China Mobile one-click sign-in SDK (an operator sign-in service, not served by
 * any registry; see README). It does not reach an operator gateway: once initialised with an app
 * id, a token request answers "103000" with a new random token, which the app's user centre
 * exchanges for the account the operator reports (stubs/server). Without an app id it answers a
 * failure, as the SDK does.
 */
public class AuthnHelper {
    private static AuthnHelper instance;

    private String appId;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /**
     * The key is ignored here; the SDK needs it with the app id.
     */
    public void init(String appId, String appKey) {
        this.appId = appId;
    }

    /**
     * Ignored here; the SDK uses it as its request timeout.
     */
    public void setTimeOut(int timeOut) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void clearChache() {
    }

    public void getTokenImp(String authType, TokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            if (appId == null || appId.isEmpty()) {
                result.put("resultCode", "102203");
                result.put("resultDesc", "appid为空");
            } else {
                result.put("resultCode", "103000");
                result.put("authType", authType);
                result.put("token", UUID.randomUUID().toString().replace("-", ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(result);
    }
}
