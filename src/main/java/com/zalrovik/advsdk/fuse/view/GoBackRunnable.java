package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;

/**
 * Deferred call to the owner controller's goBackView when run.
 */
public class GoBackRunnable implements Runnable {
	public final WebViewCallbacks owner;
	public GoBackRunnable(WebViewCallbacks paramInstance)
	{
		this.owner = paramInstance;
	}
	public void run()
	{
		this.owner.webController.goBackView();
	}
}
