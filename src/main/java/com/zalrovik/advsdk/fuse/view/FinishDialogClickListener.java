/*
 * Dialog button handler that ignores which button was pressed and calls finish on the controller
 * it was built with.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewController controller;

    public FinishDialogClickListener(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.controller.finish();
    }
}
