package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile one-click sign-in SDK (not served by any registry; see README):
 * receives the result of a token request.
 */
public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
