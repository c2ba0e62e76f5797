/*
 * Dialog button listener that hands the stored URL to a VIEW intent, so whatever app handles that
 * link is opened.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;

public class OpenAppClickListener implements DialogInterface.OnClickListener {

	public final WebViewCallbacks owner;
	public final String url;
	public final boolean showToast;
	public OpenAppClickListener(WebViewCallbacks owner,String url,boolean showToast)
	{
		this.owner = owner;
		this.url = url;
		this.showToast = showToast;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Uri.parse accepts any string, so a bad or unhandled link only fails when the
			// activity is started, for example when no app handles it.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
			intent.setFlags(805306368);
			owner.webController.mContext.startActivity(intent);
		    return;
		} catch (Exception e) {
			// When nothing could be started, a short toast saying the app is not installed
			// appears, but only if showToast was set.
			if (this.showToast) {
				Toast.makeText(owner.webController.mContext, "您尚未按照该应用", 0).show();
			}
			return;
		}
	}
}
