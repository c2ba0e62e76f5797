/*
 * Dialog button listener that creates a home-screen shortcut from the controller's activity, game
 * name, icon bitmap and game map, then schedules a follow-up toast task.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;
import android.os.Handler;

import com.zalrovik.advsdk.util.ShortcutUtil;

public class ShortcutClickListener implements DialogInterface.OnClickListener{
	public final WebViewController webController;
	
	public ShortcutClickListener(WebViewController webController)
	{
		this.webController = webController;
	}
	public void onClick(DialogInterface dialog, int which)
	{
	    ShortcutUtil.createShortcut(this.webController.mActivity, this.webController.game_name, webController.iconBitmap, webController.gameMap);
	    // The Handler binds to the calling thread's looper, so the toast task runs on that thread
	    // 1000 ms later.
	    Handler handler = new Handler();
	    handler.postDelayed(new ShortcutToastTask(this),1000);
	}
}
