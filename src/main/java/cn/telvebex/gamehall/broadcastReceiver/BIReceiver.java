/*
 * Runs a repeating BI upload. Each broadcast schedules the next one AppConstants.BI_INTERVAL later
 * on the elapsed-realtime clock, waking the device, and then asks BIReporter to report pending
 * data.
 */
package cn.telvebex.gamehall.broadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import lib.app.core.constant.AppConstants;
import lib.app.core.util.BIReporter;

/**
 * BI广播
 */
public class BIReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //打点周期
        long triggerAtTime = SystemClock.elapsedRealtime() + AppConstants.BI_INTERVAL;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0, no flags and the same target intent match the PendingIntent from earlier
        // runs, so the alarm set below replaces any scheduled one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BIReceiver.class), 0);
        // API 23+ uses setExactAndAllowWhileIdle so the alarm fires even in Doze idle, and API
        // 19–22 uses setExact; below 19 no alarm is set, so the chain ends after this run.
        if (Build.VERSION.SDK_INT >= 23) {
            manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        }
        // Called only after the next alarm is in place.
        BIReporter.reportPending(context);
    }
}
