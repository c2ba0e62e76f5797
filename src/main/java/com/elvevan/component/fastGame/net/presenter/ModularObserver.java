/*
 * Forwards module-list results from FastGameApiClient.getGameModularList to the presenter's
 * ModularView: status 0 becomes showModular, other statuses become showModularError with the
 * server message, stream failures become showLoadError, and completion becomes onLoadComplete.
 */
package com.elvevan.component.fastGame.net.presenter;

import com.elvevan.component.fastGame.net.bean.GameModularBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ModularObserver implements Observer<GameModularBean> {
	private final ModularPresenter presenter;

	public ModularObserver(ModularPresenter part) {
		this.presenter = part;
	}

	/**
	 * 发射信息
	 */
	@Override
	public void onNext(GameModularBean gameModular) {
		// Only status 0 counts as success; both branches pass the whole bean on, so the view can
		// still inspect it.
		if (gameModular.getStatus() == 0) {
			presenter.getView().showModular(gameModular);
		} else {
			presenter.getView().showModularError(gameModular.getMsg(), gameModular);
		}
	}

	/**
	 * 结束时
	 */
	@Override
	public void onComplete() {
		presenter.getView().onLoadComplete();
	}

	/**
	 * 错误时
	 */
	@Override
	public void onError(Throwable e) {
		presenter.getView().showLoadError(e);
	}

	/**
	 * 订阅时保存 Disposable，以便在 Presenter 中释放
	 */
	@Override
	public void onSubscribe(Disposable d) {
		ModularPresenter.addDisposable(presenter, d);
	}


}
