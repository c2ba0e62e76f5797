/*
 * Requests the module list for one tab id through the shared FastGameApiClient, and a new
 * ModularObserver delivers the outcome to the ModularView given to attachView. The fragments
 * attach in onCreateView and detach in onDestroy, and each observer event reads getView().
 */
package com.elvevan.component.fastGame.net.presenter;

import android.content.Context;

import com.elvevan.component.fastGame.net.BasePresenter;
import com.elvevan.component.fastGame.net.FastGameApiClient;
import com.elvevan.component.fastGame.net.contract.ModularPresenterContract;
import com.elvevan.component.fastGame.net.contract.ModularView;

import io.reactivex.disposables.Disposable;

public class ModularPresenter extends BasePresenter<ModularView> implements ModularPresenterContract {

	public ModularPresenter() {
		super();
	}

	/**
	 * 供 ModularObserver 登记订阅，以便统一释放
	 */
	public static void addDisposable(ModularPresenter presenter, Disposable disposable) {
		presenter.addDisposable(disposable);
	}

	/**
	 * 请求模块列表，结果交给 ModularObserver 处理
	 */
	public void loadModular(Context context, int id) {
		// The id is passed on unchanged; the fragments pass their tabId, which falls back to -1
		// when the argument key is missing.
		FastGameApiClient.getInstance().getGameModularList(context, id, new ModularObserver(this));
	}
}
