/*
 * Cancel handler that passes null to each of the two value callbacks that is non-null. Nothing is
 * dismissed here, because an Android dialog that is being cancelled is already being dismissed.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.ValueCallback;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ValueCallback callback;
    public final ValueCallback secondCallback;

    public DialogCancelListener(final ActionSheetDialog actionSheetDialog, final ValueCallback callback, final ValueCallback secondCallback) {
        this.callback = callback;
        this.secondCallback = secondCallback;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        if (this.callback != null) {
            this.callback.onReceiveValue(null);
        }
        if (this.secondCallback != null) {
            this.secondCallback.onReceiveValue(null);
        }
    }
}
