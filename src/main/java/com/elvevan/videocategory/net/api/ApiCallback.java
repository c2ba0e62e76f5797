/*
 * Reports a request's result, keyed by its path, as either a parsed object or error text.
 */
package com.elvevan.videocategory.net.api;

public interface ApiCallback<T> {
    void onSuccess(String requestPath, T responseObj);

    void onError(String requestPath, String info);
}
