/*
 * Broadcast receiver for notification clicks that reads the same extras as PushNotifiClickActivity
 * and forwards status 3 to PushNotificationManager.handleClick. Broadcasts without push_id or
 * push_status are dropped before logging.
 */
package com.elvevan.component.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushNotifiClickReceiver extends BroadcastReceiver {

    public int pushId;
    public int pushStatus;
    public Boolean clearNotification;
    public int startType;
    public int pushIndex;
    public Context context;

    public final void readIntentExtras(Intent intent, Context context) {
        this.context = context;
        // startType and pushIndex reach handleClick as -1 when absent, and clearNotification
        // defaults to false.
        pushId = intent.getIntExtra("push_id", -1);
        pushStatus = intent.getIntExtra("push_status", -1);
        clearNotification = intent.getBooleanExtra("clear_notification", false);
        startType = intent.getIntExtra("start_type", -1);
        pushIndex = intent.getIntExtra("push_index", -1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        intent.getAction();

        readIntentExtras(intent, context);

        // Returning here skips both the log line and the click report.
        if (-1 == pushId) {
            return;
        }

        if (-1 == pushStatus) {
            return;
        }

        Log.d("PushNotifiClickReceiver", "PushNotifiClickReceiver onReceive " + pushId + "mPushStatus " + pushStatus + "mStartType " + startType);

        reportPushClick();
    }

    public final void reportPushClick() {
        // Only status 3 is handled by the receiver; 1 and 2 are ignored.
        if (pushStatus != 1 && pushStatus != 2 && pushStatus == 3) {

            PushNotificationManager.getInstance().handleClick(pushId, startType, pushIndex, clearNotification);
        }
    }

}
