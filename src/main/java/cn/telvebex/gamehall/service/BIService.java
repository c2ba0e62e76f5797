/*
 * A sticky service whose only job is to set an AlarmManager alarm that broadcasts to BIReceiver.
 * Each start command with a non-null intent re-arms the alarm for the current moment.
 */
package cn.telvebex.gamehall.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import cn.telvebex.gamehall.broadcastReceiver.BIReceiver;

import lib.app.core.constant.AppConstants;
import lib.app.core.util.Logger;

public class BIService extends Service {

  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.log("BIService", new Object[]{"onCreate"});
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // After the system restarts a START_STICKY service, onStartCommand can get a null intent, and
    // that start schedules nothing.
    if (intent != null) {
      try {
        scheduleAlarm();
      } catch (Exception e) {
      Logger.debug("Exception", e.getMessage());
      }
    }
    return START_STICKY;
  }

  // 使用android定时服务Alarm
  public void scheduleAlarm() {
    // Schedule alarm time
    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    Intent scheduledIntent = new Intent(this, BIReceiver.class);
    // The request code and flags are fixed, so each call builds a matching PendingIntent and the
    // new alarm replaces the earlier one.
    PendingIntent senderIntent = PendingIntent.getBroadcast(this, 0, scheduledIntent, 0);
    try {
      // The trigger time is "now" on every branch, so the broadcast fires at once. API 23 and
      // later can fire even in idle mode, API 19–22 use an exact alarm, and older versions repeat
      // every AppConstants.ALARM_INTERVAL.
      if (android.os.Build.VERSION.SDK_INT >= 23) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime(),
            senderIntent);
      } else if (android.os.Build.VERSION.SDK_INT >= 19) {
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime(),
            senderIntent);
      } else {
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime(),
            AppConstants.ALARM_INTERVAL, senderIntent);
      }
    }catch (Exception e){
      Logger.debug("Exception",e.getMessage());
    }
  }

}
