/*
 * Shows and clears a single ongoing progress notification built from a custom RemoteViews layout
 * with a title, content text, an optional progress bar and an optional right-hand text.
 * showProgressNotification fills the layout, creates a notification channel on Android O and
 * later, and posts under a fixed id, so each call replaces the previous notification and
 * cancelNotification removes it. getInstance lazily creates one shared instance using
 * double-checked locking on the class.
 */
package com.zalrovik.advsdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrovik.advsdk.R;

import java.util.HashMap;

public class NotificationHelper {

    public static final String TAG = "c";

    /**
     * Every notification from this class uses this one id, which is what lets later posts update
     * it in place and cancel remove it.
     */
    private static final int notifyId = 999999;

    private HashMap<String, Boolean> isShowedInNotify = new HashMap<>();

    private HashMap<String, Boolean> isShowedInAppWidget = new HashMap<>();

    private HashMap<String, Boolean> isFinishedShowAsBubble = new HashMap<>();

    // notification 唯一实例
    public static NotificationHelper instance = null;

    public NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }


    public final PendingIntent createPendingIntent(Context context, Intent intent, int flag) {
        // A null intent is replaced by an empty Intent so getActivity still receives one.
        if (intent == null) {
            SdkLog.TraceLog.errorWithTag(TAG, "intent == null");
            intent = new Intent();
        }
        // The fixed request code 1 makes every call address the same PendingIntent; with
        // FLAG_UPDATE_CURRENT, its extras are replaced by those of the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, flag);
        return pendingIntent;
    }

    /**
     * 获取 remote view
     *
     * @return
     */
    public final RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.app_notify_layout);
    }

    /**
     * 显示通知栏进度
     *
     * @param context 上下文
     * @param intent  需要跳转的activity
     */
    public void showProgressNotification(Context context, Intent intent, int progress, String title, String content, String button_text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_IMMUTABLE is added only from M on, the first API level that has it.
        PendingIntent pendingIntent = createPendingIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        String pkgName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Without the host's own PackageInfo there is no app label for the channel name, so
        // nothing is shown.
        if (packageInfo == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "packageInfo == null");
            return;
        }

        String appName = (String) packageInfo.applicationInfo.loadLabel(packageManager);

        RemoteViews contentView = createRemoteViews(context);
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.content, content);

        // A progress of 0 or less hides the bar, its container and the percent text. Otherwise the
        // bar runs out of 100, e.g. 42 fills it to 42 and shows "42%".
        if (progress > 0) {
            contentView.setViewVisibility(R.id.pb_llt, View.VISIBLE);
            contentView.setViewVisibility(R.id.pb, View.VISIBLE);
            contentView.setViewVisibility(R.id.progress_tv, View.VISIBLE);
            contentView.setProgressBar(R.id.pb, 100, progress, false);
            contentView.setTextViewText(R.id.progress_tv, progress + "%");
        } else {
            contentView.setViewVisibility(R.id.pb_llt, View.GONE);
            contentView.setViewVisibility(R.id.pb, View.GONE);
            contentView.setViewVisibility(R.id.progress_tv, View.GONE);
        }

        // An empty or null button text hides that view instead of showing a blank label.
        if (TextUtils.isEmpty(button_text)) {
            contentView.setViewVisibility(R.id.right_tv, View.GONE);
        } else {
            contentView.setTextViewText(R.id.right_tv, button_text);
            contentView.setViewVisibility(R.id.right_tv, View.VISIBLE);
        }

        Notification notify;
        // From O on, a notification must name a channel; here the channel id is the host package
        // name and its name is the app label. Creating a channel that already exists only updates
        // its name and description, so this is safe to run on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(pkgName, appName, importance);
            channel.setDescription("通知栏");

            // Configure the notification channel.
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(channel);
            notify = new NotificationCompat.Builder(context, pkgName).setSmallIcon(R.drawable.zq_sdk_notification)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setCustomBigContentView(contentView)
                    .setCustomContentView(contentView)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOngoing(true)
                    .setChannelId(channel.getId())
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify = new NotificationCompat.Builder(context, pkgName).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.zq_sdk_notification)
                    .setContentIntent(pendingIntent)
                    .setCustomBigContentView(contentView)
                    .setCustomContentView(contentView)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOngoing(true)
                    .build();
        } else {
            // Before Jelly Bean, the custom layout is attached with setContent rather than the
            // custom content-view setters.
            notify = new NotificationCompat.Builder(context, pkgName).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.zq_sdk_notification)
                    .setContentIntent(pendingIntent)
                    .setContent(contentView)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOngoing(true)
                    .build();
        }

        // Posting with the same id replaces any earlier progress notification, so repeated calls
        // update one entry.
        manager.notify(notifyId, notify);
    }

    /**
     * 清除通知
     *
     * @param context 上下文
     */
    public void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notifyId);
    }
}
