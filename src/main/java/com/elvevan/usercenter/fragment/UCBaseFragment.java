/*
 * Base fragment that creates its presenter in onCreate and attaches itself as the view, then
 * detaches it in onDestroy; subclasses only supply createPresenter.
 */
package com.elvevan.usercenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevan.usercenter.presenter.BasePresenter;

/**
 * 包含Presenter的Fragment基类
 *
 * @param <T> presenter
 */
public abstract class UCBaseFragment<T extends BasePresenter> extends Fragment {

    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化Presenter
        this.presenter = createPresenter();
        this.presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers a presenter that was never created.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 创建Presenter
     *
     * @return presenter
     */
    public abstract T createPresenter();
}
