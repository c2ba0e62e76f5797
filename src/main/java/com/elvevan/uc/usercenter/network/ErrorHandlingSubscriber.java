/*
 * Base observer for user-center calls. Subclasses supply onNext, and any error they do not
 * override is logged together with the action name.
 */
package com.elvevan.uc.usercenter.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用户中心请求的观察者，未处理的错误按接口名称记录日志
 */
public abstract class ErrorHandlingSubscriber implements Observer<Object> {
    public final UserApi.UserApiAction action;

    public ErrorHandlingSubscriber(UserApi.UserApiAction action) {
        this.action = action;
    }

    /**
     * The Disposable is not kept, so this observer gives no way to cancel its request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ErrorHandlingSubscriber", action + " failed", e);
    }

    @Override
    public void onComplete() {
    }
}
