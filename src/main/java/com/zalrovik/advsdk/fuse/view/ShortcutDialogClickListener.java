/*
 * Dialog button handler that uses the icon-loading result to decide what happens next. With no
 * iconBitmap it finishes the controller, and if a shortcut named game_name already exists it also
 * finishes. Otherwise it opens the shortcut dialog when the launcher supports pinning.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;
import android.support.v4.content.pm.ShortcutManagerCompat;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.ShortcutUtil;
import com.zalrovik.advsdk.util.SdkLog;

public class ShortcutDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewController controller;

    public ShortcutDialogClickListener(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (this.controller.iconBitmap == null) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======图片未下载成功=");
            this.controller.finish();
        } else {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======图片下载成功=");
            if (ShortcutUtil.shortcutExists(this.controller.mContext, this.controller.game_name)) {
                this.controller.finish();
            } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(this.controller.mContext)) {
                this.controller.addShortcutAlertDialog();
            }
        }
    }
}
