/*
 * Sits at the end of an RxJava chain of raw response bodies and forwards every body and every
 * error to one ResponseHandler, which decides what to do with them. Completion is ignored.
 */
package com.elvevan.optimal.component.newexperience.net.observers;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.optimal.component.newexperience.net.api.ResponseHandler;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Hands each response body to its handler, which converts it by request type; a failed request
 * (after HttpManager's one retry) reaches the handler as an error.
 */
public class ResponseObserver extends DisposableObserver<ResponseBody> {

    public final ResponseHandler handler;

    public ResponseObserver(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(ResponseBody body) {
        handler.dispatch(body);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("newHttpManager", "request " + handler.type + " failed: " + e);
        // String.valueOf turns a null message into the text "null", so notifyError never receives
        // a null argument.
        handler.notifyError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
