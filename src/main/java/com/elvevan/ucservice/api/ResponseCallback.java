/*
 * Receives the outcome of an ApiClient request: the raw body on success, or an error code string.
 */
package com.elvevan.ucservice.api;

import okhttp3.ResponseBody;

public interface ResponseCallback {
    void getResponseBody(ResponseBody responseBody);

    void getResponseBodyError(String errorCode);
}
