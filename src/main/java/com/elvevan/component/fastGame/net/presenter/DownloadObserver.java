/*
 * Each DownInfoBean is sorted by its status code before it reaches the attached DownloadView, so
 * the view gets exactly one of showDownInfo or showDownInfoError per emission. The subscription is
 * handed to the presenter as soon as it starts.
 */
package com.elvevan.component.fastGame.net.presenter;

import com.elvevan.component.advertising.net.bean.DownInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 将下载信息的请求结果转发给 DownloadPresenter 的视图
 */
public class DownloadObserver implements Observer<DownInfoBean> {
	private final DownloadPresenter presenter;

	public DownloadObserver(DownloadPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(DownInfoBean downInfoBean) {
		// Only status 0 counts as success; any other value, negatives included, goes out with the
		// server's message and the whole bean.
		if (downInfoBean.getStatus() == 0) {
			presenter.getView().showDownInfo(downInfoBean);
		} else {
			presenter.getView().showDownInfoError(downInfoBean.getMsg(), downInfoBean);
		}
	}

	@Override
	public void onComplete() {
		presenter.getView().onLoadComplete();
	}

	@Override
	public void onError(Throwable e) {
		presenter.getView().showLoadError(e);
	}

	@Override
	public void onSubscribe(Disposable d) {
		// RxJava calls onSubscribe before any onNext, so the presenter already holds this
		// Disposable when results start reaching the view.
		DownloadPresenter.addDisposable(presenter, d);
	}
}
