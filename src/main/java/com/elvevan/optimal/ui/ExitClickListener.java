/*
 * Declining the agreement closes its dialog and then finishes ConfirmActivity, ending the consent
 * flow.
 */
package com.elvevan.optimal.ui;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final ConfirmActivity activity;

    public ExitClickListener(ConfirmActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ConfirmActivity.getAgreementDialog(activity).dismiss();
        activity.finish();
    }
}
