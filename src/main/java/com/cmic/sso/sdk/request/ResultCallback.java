/*
 * Receives the result code, description and full JSON of a request.
 */
package com.cmic.sso.sdk.request;

import org.json.JSONObject;

public interface ResultCallback {

    void onResult(String code, String desc, JSONObject json);

}
