/*
 * Clears the back and forward history of the controller's WebView when run, reaching it through
 * the callbacks object it was given.
 */
package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;

public class ClearHistoryRunnable implements Runnable {

	public final WebViewCallbacks owner;
	public ClearHistoryRunnable(WebViewCallbacks owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		owner.webController.mWebView.clearHistory();
	}
}
