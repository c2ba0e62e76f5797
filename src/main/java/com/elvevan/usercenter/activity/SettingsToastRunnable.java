/*
 * Shows a short toast for a string resource on the settings screen, replacing the one toast
 * UCSettingsActivity keeps. Any toast already held is cancelled, and a new one is built from the
 * given context and stored through setToast. It is then read back and shown.
 */
package com.elvevan.usercenter.activity;

import android.app.Activity;
import android.widget.Toast;

public class SettingsToastRunnable implements Runnable {

    public final UCSettingsActivity settingsActivity;
    public final Activity activity;
    public final int messageId;

    public SettingsToastRunnable(UCSettingsActivity settingsActivity, Activity activity, int messageId) {
        this.settingsActivity = settingsActivity;
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if (UCSettingsActivity.getToast(settingsActivity) != null) {
            UCSettingsActivity.getToast(settingsActivity).cancel();
        }
        UCSettingsActivity.setToast(settingsActivity, Toast.makeText(activity, messageId,
                Toast.LENGTH_SHORT));
        UCSettingsActivity.getToast(settingsActivity).show();
    }
}
