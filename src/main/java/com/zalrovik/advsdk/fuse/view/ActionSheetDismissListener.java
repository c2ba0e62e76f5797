/*
 * Click handler that cancels an action sheet: it passes null to each of up to two optional value
 * callbacks, then dismisses the dialog it reaches through ActionSheetDialog.dialogOf.
 */
package com.zalrovik.advsdk.fuse.view;

import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;

public class ActionSheetDismissListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;
    public final ValueCallback callback;
    public final ValueCallback secondCallback;

    public ActionSheetDismissListener(final ActionSheetDialog dialog, final ValueCallback callback, final ValueCallback secondCallback) {
        this.dialog = dialog;
        this.callback = callback;
        this.secondCallback = secondCallback;
    }

    @Override
    public void onClick(final View view) {
        // A null value tells the callback that nothing was picked. Each callback is checked for
        // null on its own, so either or both may be absent.
        if (this.callback != null) {
            this.callback.onReceiveValue(null);
        }
        if (this.secondCallback != null) {
            this.secondCallback.onReceiveValue(null);
        }
        ActionSheetDialog.dialogOf(this.dialog).dismiss();
    }
}
