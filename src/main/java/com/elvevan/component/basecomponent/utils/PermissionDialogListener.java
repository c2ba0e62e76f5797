/*
 * Dialog button listener that opens this app's page in system settings when which is the positive
 * button; any other which value does nothing.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.basecomponent.dialog.DialogButtonListener;

public class PermissionDialogListener implements DialogButtonListener {
    public final FragmentActivity activity;

    public PermissionDialogListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SystemUtils.openAppSettings(activity);
        }
    }
}
