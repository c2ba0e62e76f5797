/*
 * Handles acceptance of ConfirmActivity's tip dialog, which follows the agreement. It closes the
 * dialog and records that the privilege description was shown. It then initializes the
 * application, reports access and opens the welcome screen, so in this flow app initialization
 * waits for both consents.
 */
package com.elvevan.optimal.ui;

import android.view.View;

import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.optimal.MainApp;

public class ConfirmAcceptClickListener implements View.OnClickListener {
    public final ConfirmActivity activity;

    public ConfirmAcceptClickListener(ConfirmActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ConfirmActivity.getTipDialog(activity).dismiss();
        PrefUtils.setPrivilegeDescription(activity.getApplicationContext(), true);
        MainApp.getInstance().init();
        ConfirmActivity.doReportAccess(activity);
        ConfirmActivity.doOpenWelcome(activity);
    }
}
