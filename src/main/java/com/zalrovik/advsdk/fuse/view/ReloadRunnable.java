/*
 * Runnable that reloads the current page in the controller's WebView, reached through the
 * callbacks object it was given.
 */
package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;

public class ReloadRunnable implements Runnable{
	public final WebViewCallbacks owner;
	public ReloadRunnable(WebViewCallbacks paramInstance)
	{
		this.owner = paramInstance;
	}
	public void run()
	{
		owner.webController.mWebView.reload();
	}
}
