/*
 * Shows and updates one ongoing progress notification per caller-supplied string id, using one
 * shared instance so that ids and builders persist between calls. Each string id is mapped to an
 * integer notification id taken from a counter that only grows. The builder made for that integer
 * is kept in one of two maps, chosen by platform level. Later calls with the same string id reuse
 * that builder and post under the same integer, so the shown notification is replaced rather than
 * duplicated. cancelNotification removes the notification and its builder but keeps the
 * string-to-integer entry.
 */
package com.zalrovik.advsdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper2 {

    public static final String TAG = "h";

    public static NotificationHelper2 instance = null;
    /**
     * Entries are added on first show and are never removed, not even by cancelNotification.
     */
    public Map<String, Integer> notificationIds = new HashMap<>();
    /**
     * Holds builders made on API 26 and above; any integer id is in at most one of this map and
     * compatNotificationBuilders.
     */
    public Map<Integer, Notification.Builder> notificationBuilders = new HashMap<>();
    public Map<Integer, NotificationCompat.Builder> compatNotificationBuilders = new HashMap<>();
    /**
     * Holds the last integer handed out, so the first notification gets 1.
     */
    public int idCounter = 0;

    /**
     * Creates the shared instance lazily; the null check is repeated inside the class lock because
     * another thread may have created it while this one waited.
     */
    public static NotificationHelper2 getInstance() {
        if (NotificationHelper2.instance == null) {
            synchronized (NotificationHelper2.class) {
                if (NotificationHelper2.instance == null) {
                    NotificationHelper2.instance = new NotificationHelper2();
                }
            }
        }
        return NotificationHelper2.instance;
    }

    /**
     * Progress is drawn against a fixed maximum of 100, so callers pass a percentage. tickerText
     * is used as the title only when the notification is first built, while content and the tap
     * intent change on every call.
     */
    public void showNotification(Context context, Intent intent, int progress, String tickerText, String content, String id) {

        if (context == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "context == null");
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The request code comes from the string id, so each id gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras with this call's intent. A null id becomes the
        // text "null" here.
        PendingIntent contentIntent = PendingIntent.getActivity(context, String.valueOf(id).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 是否，已有响应的Notification
        boolean hasNotification = false;
        Notification notification = null;

        // 获取ID，和对应的Notification
        int notificationId = 0;
        // An id whose builder was dropped by cancelNotification falls through to the creation
        // branch and gets the next counter value. For example, show "a" gives 1, cancel "a", then
        // show "a" again gives 2.
        if (notificationIds.get(id) != null) {
            notificationId = notificationIds.get(id);
            if (notificationBuilders.get(notificationId) != null) {
                hasNotification = true;
                notificationBuilders.get(notificationId).setProgress(100, progress, false);
                notificationBuilders.get(notificationId).setContentIntent(contentIntent);
                notificationBuilders.get(notificationId).setContentText(content);
                notification = notificationBuilders.get(notificationId).build();
            } else if (compatNotificationBuilders.get(notificationId) != null) {
                hasNotification = true;
                compatNotificationBuilders.get(notificationId).setProgress(100, progress, false);
                compatNotificationBuilders.get(notificationId).setContentIntent(contentIntent);
                compatNotificationBuilders.get(notificationId).setContentText(content);
                notification = compatNotificationBuilders.get(notificationId).build();
            }
        }


        // 获取响应的Notification
        if (!hasNotification) {

            // id加1
            idCounter += 1;
            notificationIds.put(id, idCounter);
            notificationId = idCounter;

            // The package name is the channel id, so all of these notifications share one channel.
            String channelId = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String appVersionName = packageInfo.versionName;
            int appVersionCode = packageInfo.versionCode;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String appName = (String) applicationInfo.loadLabel(packageManager);
            Drawable appIcon = applicationInfo.loadIcon(packageManager);
            Resources resources = context.getResources();
            int iconId;

            // getIdentifier returns 0 when the host package has no drawable by this name.
            iconId = context.getResources().getIdentifier("zq_sdk_notification", "drawable", context.getPackageName());

            if (Build.VERSION.SDK_INT >= 26) { // >= 8.0
                // 渠道
                NotificationChannel channel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(channel);

                Notification.Builder builder = new Notification.Builder(context)
                        .setChannelId(channelId)
                        .setContentTitle(tickerText)
                        .setContentText(content).setSmallIcon(iconId)
                        .setContentIntent(contentIntent)
                        .setProgress(100, progress, false).setOngoing(true).setDefaults(Notification.DEFAULT_ALL).setVisibility(Notification.VISIBILITY_PUBLIC);
                notification = builder.build();
                notificationBuilders.put(notificationId, builder);
            } else {
                // setOnlyAlertOnce keeps later progress updates through this same builder from
                // vibrating again.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setContentTitle(tickerText)
                        .setContentText(content).setSmallIcon(iconId)
                        .setVibrate(new long[]{0, 1000, 1000, 1000})
                        .setOnlyAlertOnce(true)
                        .setProgress(100, progress, false)
                        .setContentIntent(contentIntent).setOngoing(true).setOngoing(true)
                        .setChannelId(channelId);
                notification = builder.build();
                compatNotificationBuilders.put(notificationId, builder);
            }
        }

        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * After this call only the string-to-integer entry remains, so the next show for this id
     * builds a new notification under a new integer.
     */
    public void cancelNotification(Context context, String id) {
        if (notificationIds.get(id) == null) {
            SdkLog.SimpleLog.logError("没有跟广告 id = " + id + "匹配的通知栏");
            return;
        }

        int notificationId = notificationIds.get(id);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);

        // 删除对应的Notification
        notificationBuilders.remove(notificationId);
        compatNotificationBuilders.remove(notificationId);
    }
}
