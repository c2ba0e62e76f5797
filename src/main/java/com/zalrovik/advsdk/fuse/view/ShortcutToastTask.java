/*
 * Runnable that checks whether a shortcut named by the controller's game_name exists. If it does,
 * it shows a short toast (duration 0 is Toast.LENGTH_SHORT); if not, it calls
 * noShortcutHostPermission on the controller.
 */
package com.zalrovik.advsdk.fuse.view;

import android.widget.Toast;

import com.zalrovik.advsdk.util.ShortcutUtil;

public class ShortcutToastTask implements Runnable {
    public final ShortcutClickListener holder;

    public ShortcutToastTask(final ShortcutClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (ShortcutUtil.shortcutExists(this.holder.webController.mContext, this.holder.webController.game_name)) {
            Toast.makeText(this.holder.webController.mContext, "快捷方式已添加到桌面", 0).show();
        } else {
            this.holder.webController.noShortcutHostPermission();
        }
    }
}
