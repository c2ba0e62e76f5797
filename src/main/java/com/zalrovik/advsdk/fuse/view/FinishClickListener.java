package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

public class FinishClickListener implements DialogInterface.OnClickListener {

	public final WebViewController webController;
	public FinishClickListener(WebViewController paramWebViewController)
	{
		this.webController = paramWebViewController;
	}
	/**
	 * Every button index closes the whole WebViewController.
	 */
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.webController.finish();
	}

}
