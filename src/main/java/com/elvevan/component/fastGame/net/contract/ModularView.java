/*
 * Callbacks that ModularObserver drives for a module-list request; both fragments build their list
 * in showModular and show their failure state on either error callback.
 */
package com.elvevan.component.fastGame.net.contract;

import com.elvevan.component.fastGame.net.BaseView;
import com.elvevan.component.fastGame.net.bean.GameModularBean;

public interface ModularView extends BaseView {


	/**
	 * 网络请求正常完成
	 */
	void showModular(GameModularBean id);

	/**
	 * 服务器请求错误
	 * @param msg 错误信息
	 */
	void showModularError(String msg, GameModularBean id);

	/**
	 * 网络错误
	 */
	void showLoadError(Throwable throwable);

	/**
	 * 结束加载
	 */
	void onLoadComplete();
}
