/*
 * Receives the result of an upgrade check started for a push notification: on a result it wraps
 * the notification in a PushInfo and attaches the version info, and errors are ignored.
 */
package com.elvevan.optimal.ui;

import com.elvevan.component.basecomponent.bean.PushNotificationBean;
import com.elvevan.component.push.notification.PushInfo;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.interfaces.UpdateListener;

public class PushUpgradeListener implements UpdateListener {

    public final WelcomeActivity activity;
    public final PushNotificationBean bean;

    public PushUpgradeListener(WelcomeActivity welcomeActivity, PushNotificationBean bean) {
        activity = welcomeActivity;
        this.bean = bean;
    }
    @Override
    public void onCheckResult(boolean force, VersionInfo info) {
        PushInfo pushInfo = new PushInfo(bean);
        pushInfo.setUpgradeInfo(info);
    }

    @Override
    public void onError(int code) {

    }
}
