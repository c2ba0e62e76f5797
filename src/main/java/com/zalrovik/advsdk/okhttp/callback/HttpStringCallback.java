/*
 * Turns a response into either onSuccess text or an onFailure, and closes the response in both
 * cases.
 */
package com.zalrovik.advsdk.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands on the body of a successful response as text; any other status is a failure.
 */
public abstract class HttpStringCallback extends HttpCallback {

    public abstract void onSuccess(String response);

    @Override
    public void onResponse(Response response) {
        try {
            // The body is read before the status check so the failure message can include it: a
            // 404 with the body "no" becomes "HTTP 404: no".
            String body = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                onSuccess(body);
            } else {
                onFailure(null, new IOException("HTTP " + response.code() + ": " + body));
            }
        } catch (IOException e) {
            onFailure(null, e);
        } finally {
            // Runs after onSuccess or onFailure returns and releases the connection.
            response.close();
        }
    }
}
