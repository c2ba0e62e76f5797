/*
 * Common base for the user-center screens. onCreate builds the subclass's presenter through
 * createPresenter, attaches it to this view and registers a local broadcast receiver for
 * login-state changes. onDestroy detaches the presenter and unregisters the receiver before the
 * parent's teardown.
 */
package com.elvevan.usercenter.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.usercenter.presenter.BasePresenter;

public abstract class UCBaseActivity<T extends BasePresenter> extends BaseActivity {
    public static final String TAG = "UCBaseActivity";

    public T mPresenter;
    /**
     * Created with the instance, so it exists before onCreate registers it.
     */
    public BroadcastReceiver mLoginStateReceiver = new TokenExpiredReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView(this);

        // 登录状态变化广播注册
        IntentFilter filter = new IntentFilter();
        filter.addAction("optimal.uc.login.state.changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginStateReceiver);

        super.onDestroy();
    }

    // 子类可按需重写
    public void onTokenExpired(){
    }

    /**
     * Called in onCreate after super.onCreate; the result must not be null, since attachView is
     * called on it at once.
     */
    public abstract T createPresenter();
}
