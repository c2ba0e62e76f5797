/*
 * Opens the privacy policy through an implicit intent with a custom action, passing the bundled
 * privacy page asset as the url extra. The new-task flag is added. Any failure, such as no
 * activity matching the action, is printed instead of crashing.
 */
package com.elvevan.optimal.ui;

import android.content.Intent;
import android.view.View;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final ConfirmActivity activity;

    public PrivacyPolicyClickListener(ConfirmActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent("optimal.action.user.protocol.policy");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("url", "file:///android_asset/privacy.html");
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
