/*
 * Turns HttpClient's raw callbacks for one request into a single ResultCallback call. On success
 * it parses the body, tags it with the interface type, elapsed time and interface code, and
 * forwards the result code it finds. On failure it builds a matching JSON that holds the error. It
 * keeps the URL and the request's bundle for trace logging and for choosing the result-code field.
 */
package com.cmic.sso.sdk.request;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.SdkGlobals;
import com.cmic.sso.sdk.utils.ConfigManager;
import com.cmic.sso.sdk.utils.HttpClient.HttpCallback;
import com.cmic.sso.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCallback implements HttpCallback {

    public final RequestManager manager;
    public final String url;
    public final Bundle bundle;
    public final ResultCallback callback;

    public RequestCallback(RequestManager manager2, String str, Bundle bundle2, ResultCallback cmccAuthListener) {
        manager = manager2;
        url = str;
        bundle = bundle2;
        callback = cmccAuthListener;
    }

    @Override
    public void onSuccess(String code, String code2, String code3, String code4) {
        Logger.logTrace("BaseRequest", "request success , url : " + url + ">>>>result : " + code, bundle);
        ResultCallback callback2;
        String code5;
        JSONObject jsonExtObject = null;
        try {
            // A body that is not valid JSON is recorded in SdkGlobals.exceptions and sent through
            // onFailure with an empty code and description, so the caller still gets one onResult.
            jsonExtObject = new JSONObject(code);
            jsonExtObject.put("interfaceType", code2);
            jsonExtObject.put("interfaceElasped", code3);
            jsonExtObject.put("interfaceCode", code4);
            Logger.logTrace("BaseRequest", "request success , json : " + jsonExtObject.toString(), bundle);
        } catch (JSONException e) {
            SdkGlobals.exceptions.add(e);
            e.printStackTrace();
            onFailure("", "", code2, code3, code4);
            return;
        }
        // the config endpoint names its result field differently
        if (url.contains("uniConfig")) {
            callback2 = callback;
            code5 = "resultcode";
        } else {
            callback2 = callback;
            code5 = "resultCode";
        }
        // optString returns an empty string when the field is absent, so a body without a result
        // code reaches the caller as code "".
        if (callback2 != null) {
            callback2.onResult(jsonExtObject.optString(code5), jsonExtObject.optString("desc"), jsonExtObject);
        }
    }

    @Override
    public void onFailure(String errorMsg, String str2, String str3, String str4, String str5) {
        // refresh the config in the background when a certificate is needed
        if (bundle.getBoolean("isNeedToGetCert", false) && !ConfigManager.getInstance((Context) null).hasValidConfig()) {
            // The refresh runs only when the bundle asks for a certificate and no valid config is
            // cached; the failure is still reported below in either case.
            manager.runAsync(bundle);
        }
        // Uses the same three interface keys as the success path and adds resultCode and
        // resultDesc, so callers can read the interface fields under the same names on both paths.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("interfaceType", str3);
            jSONObject.put("interfaceElasped", str4);
            jSONObject.put("interfaceCode", str5);
            jSONObject.put("resultCode", errorMsg);
            jSONObject.put("resultDesc", str2);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        Logger.logTrace("BaseRequest", "request failed , url : " + url + ">>>>>errorMsg : " + jSONObject.toString(), bundle);
        if (callback != null) {
            // The error message also serves as the result code passed to the listener.
            callback.onResult(errorMsg, str2, jSONObject);
        }
    }

}
