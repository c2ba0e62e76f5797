/*
 * Starts download-info requests through the shared FastGameApiClient singleton, and a new
 * DownloadObserver carries each result back to the DownloadView attached to this presenter.
 * Because the observer calls getView() on every event, a view has to be attached before results
 * arrive.
 */
package com.elvevan.component.fastGame.net.presenter;

import android.content.Context;

import com.elvevan.component.fastGame.net.BasePresenter;
import com.elvevan.component.fastGame.net.FastGameApiClient;
import com.elvevan.component.fastGame.net.contract.DownloadPresenterContract;
import com.elvevan.component.fastGame.net.contract.DownloadView;

import io.reactivex.disposables.Disposable;

public class DownloadPresenter extends BasePresenter<DownloadView> implements DownloadPresenterContract {

	public DownloadPresenter() {
		super();
	}

	/**
	 * 供 DownloadObserver 登记订阅，以便统一释放
	 */
	public static void addDisposable(DownloadPresenter presenter, Disposable disposable) {
		presenter.addDisposable(disposable);
	}

	/**
	 * 请求下载信息，结果交给 DownloadObserver 处理
	 */
	public void loadDownloadInfo(Context context, String adCode, int modularId, int gameId) {
		// Each call creates its own observer, so overlapping requests each register their own
		// Disposable.
		FastGameApiClient.getInstance().getDownInfo(context, adCode, modularId, gameId, new DownloadObserver(this));
	}
}
