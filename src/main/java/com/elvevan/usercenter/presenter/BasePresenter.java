/*
 * Holds the view a presenter reports to; attachView sets it and detachView clears it.
 */
package com.elvevan.usercenter.presenter;

public class BasePresenter<T> {

    public T mPresenterView;

    public void attachView(T t) {
        mPresenterView = t;
    }

    public void detachView() {
        mPresenterView = null;
    }
}
