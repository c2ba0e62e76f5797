/*
 * Confirms the page's pending JavaScript dialog result on any button press. The WebChromeHandler
 * argument is accepted but not kept.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class JsConfirmClickListener2 implements DialogInterface.OnClickListener{
	public final JsResult result;
	public JsConfirmClickListener2(WebChromeHandler host,JsResult jsResult)
	{
		this.result = jsResult;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		this.result.confirm();
	}
}
