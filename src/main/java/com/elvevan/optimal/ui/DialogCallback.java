/*
 * Shows dialogs built by the ad module for the main activity unless the activity is already
 * finishing; dialog errors are ignored.
 */
package com.elvevan.optimal.ui;

import android.app.Dialog;

import com.elvevan.component.basecomponent.service.AdModuleService;

public class DialogCallback implements AdModuleService.DialogCallback {
    public final MainActivity activity;

    public DialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogError(String error) {
    }

    @Override
    public void onDialogCreated(Dialog dialog) {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
