/*
 * Runnable that asks the owner's WebViewController to step back one view, so the step can be
 * handed to anything that runs a Runnable.
 */
package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;

public class GoBackRunnable implements Runnable {
	public final WebViewCallbacks owner;
	public GoBackRunnable(WebViewCallbacks owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		this.owner.webController.goBackView();
	}
}
