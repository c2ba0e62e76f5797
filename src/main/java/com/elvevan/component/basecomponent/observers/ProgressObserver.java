/*
 * Receives an HTTP response body from an RxJava stream and hands it to a ResponseCallback, turning
 * any stream error into a user-facing message for the same callback. onNext forwards each body and
 * onComplete only logs. onError picks a message by the throwable's type, and for HTTP errors by
 * status code.
 */
package com.elvevan.component.basecomponent.observers;

import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ProgressObserver extends DisposableObserver<ResponseBody> {

    /**
     * Shared by onNext and onError; onError skips its call when this is null.
     */
    public ResponseCallback callback;

    public ProgressObserver(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        callback.getResponseBody(responseBody);
    }

    @Override
    public void onComplete() {
        LogUtils.debug("ProgressObserver", "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        // This default is kept for throwables that match no branch below; those throwables are
        // logged first.
        String errorMessage = "错误";
        if (e instanceof SocketTimeoutException) {
            errorMessage = "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            errorMessage = "网络中断，请检查您的网络状态";
        } else if (e instanceof SSLHandshakeException) {
            errorMessage = "安全证书异常";
        } else if (e instanceof HttpException) {
            // Example: a 504 gets the gateway message and a 404 the missing-address message, while
            // a 500 is logged and reported as a generic failure.
            int code = ((HttpException) e).code();
            if (code == 504) {
                errorMessage = "网络异常，请检查您的网络状态";
            } else if (code == 404) {
                errorMessage = "请求的地址不存在";
            } else {
                LogUtils.error("ProgressObserver", "错误", e.fillInStackTrace());
                errorMessage = "请求失败";
            }
        } else if (e instanceof UnknownHostException) {
            errorMessage = "域名解析失败";
        } else {
            LogUtils.error("ProgressObserver", "错误", e.fillInStackTrace());
        }
        if (callback != null) {
            callback.getResponseBodyError(errorMessage);
        }
    }
}
