/*
 * Activity opened from a notification that reads the push extras and forwards a click with status
 * 1 or 4 to PushNotificationManager.handleClick, then closes itself. Click statuses are split with
 * PushNotifiClickReceiver, which forwards status 3.
 */
package com.elvevan.component.push.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.view.BaseActivity;

public class PushNotifiClickActivity extends BaseActivity {

    public int pushId;
    public int pushStatus;
    public Boolean clearNotification;
    public int startType;
    public int pushIndex;

    public final void readIntentExtras(Intent intent, Context context) {

        // Each missing extra defaults to -1, or to false for clear_notification.
        pushId = intent.getIntExtra("push_id", -1);
        pushStatus = intent.getIntExtra("push_status", -1);
        clearNotification = intent.getBooleanExtra("clear_notification", false);
        startType = intent.getIntExtra("start_type", -1);
        pushIndex = intent.getIntExtra("push_index", -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent(), getBaseContext());

        // A missing id or status ends onCreate here without reporting a click.
        if (-1 == pushId) {
            return;
        }

        if (-1 == pushStatus) {
            return;
        }

        LogUtils.debug("PushNotifiClickActivity", "PushNotifiClickActivity onReceive " + pushId + "mPushStatus " + pushStatus + "mStartType " + startType);

        reportPushClick();

        finish();
    }

    public final void reportPushClick() {
        // Statuses 2 and 3, and any other value, are not forwarded from here.
        if (pushStatus == 1 || pushStatus == 4) {
            PushNotificationManager.getInstance().handleClick(pushId, startType, pushIndex, clearNotification);
        }
    }
}
