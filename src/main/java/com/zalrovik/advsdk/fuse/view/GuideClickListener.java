/*
 * Dialog button listener that opens a new WebViewController screen showing the quick guide page,
 * for any button pressed.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;
import android.content.Intent;

public class GuideClickListener implements DialogInterface.OnClickListener {
	public final WebViewController webController;
	public GuideClickListener(WebViewController webController)
	{
		this.webController = webController;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Intent intent = new Intent(this.webController.mContext, WebViewController.class);
			intent.setFlags(268435456);
			// The page address travels under the "url" extra on the intent that starts the
			// controller.
			intent.putExtra("url", "http://dsp.adsdk.example/dsp/test/quick_guide.html");
			this.webController.startActivity(intent);
			return;
		}
		catch (Exception e)
		{
			// If the launch fails, the exception is printed and the click has no other effect.
			e.printStackTrace();
		}
	}
}
