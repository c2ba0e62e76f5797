/*
 * Dialog button handler that ignores the button index n and passes the controller's context to
 * ShortcutUtil.openAppDetailSettings.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

import com.zalrovik.advsdk.util.ShortcutUtil;

public class ControllerDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewController controller;

    public ControllerDialogClickListener(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        ShortcutUtil.openAppDetailSettings(this.controller.mContext);
    }
}
