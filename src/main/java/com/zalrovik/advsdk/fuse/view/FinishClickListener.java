/*
 * Dialog button listener that finishes the WebViewController screen whichever button was pressed,
 * because the which argument is not read.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

public class FinishClickListener implements DialogInterface.OnClickListener {

	public final WebViewController webController;
	public FinishClickListener(WebViewController webController)
	{
		this.webController = webController;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.webController.finish();
	}

}
