/*
 * Receives the outcome of one request: the parsed response on success, or an error message on
 * failure.
 */
package com.elvevan.component.advertising.net;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(String error);
}
