/*
 * Handles the agree button of ConfirmActivity's agreement dialog. It saves protocol consent and
 * closes the dialog, then moves to the privilege tip dialog or, if that was already shown,
 * straight to the welcome screen.
 */
package com.elvevan.optimal.ui;

import android.view.View;

import com.elvevan.component.basecomponent.utils.PrefUtils;

public class AgreeClickListener implements View.OnClickListener {
    public final ConfirmActivity activity;

    public AgreeClickListener(ConfirmActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        PrefUtils.setProtocolAuthorization(activity.getApplicationContext(), true);
        ConfirmActivity.getAgreementDialog(activity).dismiss();
        if (!PrefUtils.isPrivilegeDescriptionShown(activity.getApplicationContext())) {
            ConfirmActivity.doShowTipDialog(activity);
        } else {
            ConfirmActivity.doOpenWelcome(activity);
        }
    }
}
