package com.elvevan.component.fastGame.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * P层基类
 * @param <V> View类型
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null before attachView and after detachView; callers must check getView before use.
     */
    public V view;
    public CompositeDisposable disposables;

    public BasePresenter() {
        disposables = new CompositeDisposable();
    }

    /**
     * 绑定View层
     * @param view View层
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 获取View层
     * @return View层，可能为空
     */
    public V getView() {
        return view;
    }

    /**
     * 切断与View层的引用
     */
    public void detachView() {
        // Disposes pending work before clearing the view, so no subscription outlives the detach.
        disposables.dispose();
        view = null;
    }

    /**
     * 添加回收对象
     * @param d 回收对象
     */
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

}
