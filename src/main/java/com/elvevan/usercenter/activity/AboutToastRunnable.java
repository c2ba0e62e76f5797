/*
 * Shows a short toast for a string resource on the about screen, replacing the one toast that
 * UCAboutActivity holds through its static getToast and setToast. Any toast already stored is
 * cancelled first, and then a new one is built, stored and shown.
 */
package com.elvevan.usercenter.activity;

import android.app.Activity;
import android.widget.Toast;

public class AboutToastRunnable implements Runnable {
    public final UCAboutActivity aboutActivity;
    public final Activity activity;
    public final int messageId;

    public AboutToastRunnable(UCAboutActivity aboutActivity, Activity activity, int messageId) {
        this.aboutActivity = aboutActivity;
        this.activity = activity;
        this.messageId = messageId;
    }
    @Override
    public void run() {
        if (UCAboutActivity.getToast(aboutActivity) != null) {
            UCAboutActivity.getToast(aboutActivity).cancel();
        }
        UCAboutActivity.setToast(aboutActivity, Toast.makeText(activity, messageId, Toast.LENGTH_SHORT));
        UCAboutActivity.getToast(aboutActivity).show();
    }
}
