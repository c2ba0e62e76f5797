/*
 * Receives response bodies and hands each one to the ApiRequest for parsing. On failure it maps
 * the exception type, or the HTTP status, to a Chinese message and passes it to the same
 * ApiRequest's notifyError. Every listener call is skipped when the listener is null.
 */
package com.elvevan.optimal.component.appprogram.net.observers;

import android.util.Log;

import com.elvevan.optimal.component.appprogram.net.api.ApiRequest;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 单接口处理单个错误的状况
 */
public class ProgramProgressObserver extends DisposableObserver<ResponseBody> {

    public ApiRequest listener;

    public ProgramProgressObserver(ApiRequest listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody value) {
        if (listener != null) {
            listener.parseResponse(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Fallback message for exceptions not matched below; those exceptions are also logged with
        // their trace.
        String msg = "错误";
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            msg = "网络中断，请检查您的网络状态";
        } else if (e instanceof SSLHandshakeException) {
            msg = "安全证书异常";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // Only 504 and 404 get their own text; any other HTTP status is logged and reported as
            // a generic request failure.
            if (code == 504) {
                msg = "网络异常，请检查您的网络状态";
            } else if (code == 404) {
                msg = "请求的地址不存在";
            } else {
                Log.e("ProgramProgressObserver", "错误", e.fillInStackTrace());
                msg = "请求失败";
            }
        } else if (e instanceof UnknownHostException) {
            msg = "域名解析失败";
        } else {
            Log.e("ProgramProgressObserver", "错误", e.fillInStackTrace());
        }
        if (listener != null) {
            // The log line includes listener.getUrl() to tell which request failed.
            Log.e("ProgramProgressObserver", "onError()...msg:" + msg + " --type:" + listener.getUrl());
        } else {
            Log.e("ProgramProgressObserver", "onError()...msg:" + msg);
        }
        if (listener != null) {
            // Called once per error with the chosen message; no exception is rethrown.
            listener.notifyError(msg);
        }

    }

    @Override
    public void onComplete() {
        // Only logs; the response was already delivered in onNext.
        Log.d("ProgramProgressObserver", "onComplete");
    }

}
