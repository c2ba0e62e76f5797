package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;
import android.content.Intent;

public class GuideClickListener implements DialogInterface.OnClickListener {
	public final WebViewController webController;
	public GuideClickListener(WebViewController paramWebViewController)
	{
		this.webController = paramWebViewController;
	}
	/**
	 * Opens the quick guide page in a new WebViewController activity started from mContext.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		try
		{
			Intent localIntent = new Intent(this.webController.mContext, WebViewController.class);
			// Raw flag value; keep it when changing how the activity is launched.
			localIntent.setFlags(268435456);
			localIntent.putExtra("url", "http://dsp.adsdk.example/dsp/test/quick_guide.html");
			this.webController.startActivity(localIntent);
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
