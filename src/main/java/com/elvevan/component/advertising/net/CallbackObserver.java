/*
 * Adapts an RxJava Observer to a ResultCallback: each emitted value goes to onSuccess, and an
 * error goes to onFailure with only the exception's message.
 */
package com.elvevan.component.advertising.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CallbackObserver<T> implements Observer<T> {

    /**
     * May be null, in which case results and errors are both dropped.
     */
    public ResultCallback<T> callback;

    public CallbackObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (null == callback) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (null == callback) {
            return;
        }
        // getMessage returns null for an exception built without a message, so onFailure may
        // receive null.
        callback.onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
