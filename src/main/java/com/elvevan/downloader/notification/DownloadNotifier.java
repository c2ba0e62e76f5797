/*
 * Keeps the app's download notifications in step with the task records in the thread database.
 * refreshNotifications reads three lists: the running tasks, the list from getDownloadingTasks,
 * and the finished tasks. It cancels or reposts the slots with ids 2 and 3, and for slot 1 it only
 * records which running task to follow; updateDownloadProgress then draws that slot's progress.
 * One shared builder and one set of lazily made layouts serve every slot, so each post resets
 * title, text, auto-cancel, tap intent and big view before building, and the posting methods are
 * synchronized. init must run first, because it sets the manager, builder, database and install
 * receiver that the other methods use.
 */
package com.elvevan.downloader.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloadManagerActivity;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownloadNotifier {
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public String packageName;
    public RemoteViews downloadingViews;
    public RemoteViews failedViews;
    public RemoteViews completeViews;
    public RemoteViews openAppViews;
    /**
     * Whether each slot is currently posted, so that cancel is only called for a slot that is up.
     */
    public boolean downloadingShown;
    public boolean failedShown;
    public boolean completeShown;
    /**
     * Last seen count and first entry of each list. A slot is rebuilt only when one of these
     * changes, so a refresh with unchanged lists posts nothing.
     */
    public int downloadingCount;
    public String downloadingPkg = "";
    public String downloadingAppName = "";
    public int failedCount;
    public String failedPkg = "";
    public int completeCount;
    public String completePkg = "";
    public ThreadDao taskDao;
    /**
     * elapsedRealtime of the last progress post, used to limit progress posts to one per 500 ms.
     */
    public long lastProgressTime;

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, which happens on the first
     * getInstance call, and JVM class initialization runs that only once.
     */
    private static class SingletonHolder {
        public static final DownloadNotifier INSTANCE = new DownloadNotifier();

        public static DownloadNotifier getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadNotifier getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Reads the package name, thread database and notification manager, creates the channel,
     * prepares the shared builder and registers the install receiver with this context.
     */
    public void init(Context context) {
        packageName = context.getPackageName();
        taskDao = ThreadDaoImpl.getInstance(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Lights, vibration and sound are off so
        // that frequent progress posts stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("5G_download_push",
                    context.getString(R.string.notification_push), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The same channel id is passed on older versions, where NotificationCompat ignores it.
        notificationBuilder = new NotificationCompat.Builder(context, "5G_download_push");
        notificationBuilder.setSmallIcon(R.drawable.download_push);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // ACTION_PACKAGE_ADDED carries a package: URI, so the filter needs the package data scheme
        // or no broadcast matches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(new PackageAddedReceiver(), filter);
    }

    /**
     * Compares each of the three task lists with the last recorded count and first entry, and
     * reposts or cancels only the slots whose list changed. Each call ends with the filtered
     * finished list checked against slot 3.
     */
    public synchronized void refreshNotifications(Context context) {
        List<ThreadInfo> downloading = taskDao.getRunningTasks();
        // With no running tasks, the followed package is cleared. This makes
        // updateDownloadProgress ignore late calls and guarantees that the next non-empty list
        // counts as a change; slot 1 is then removed if it was shown.
        if (downloading.isEmpty()) {
            downloadingPkg = "";
            downloadingAppName = "";
            if (downloadingShown) {
                downloadingShown = false;
                notificationManager.cancel(1);
            }
        } else if (downloadingCount != downloading.size() || !downloadingPkg.equals(downloading.get(0).getPackageName())) {
            downloadingCount = downloading.size();
            downloadingPkg = downloading.get(0).getPackageName();
            downloadingAppName = downloading.get(0).getFileName();
        }
        List<ThreadInfo> failed = taskDao.getDownloadingTasks();
        if (failed.isEmpty()) {
            if (failedShown) {
                failedShown = false;
                notificationManager.cancel(2);
            }
        } else if (failedCount != failed.size() || !failedPkg.equals(failed.get(0).getFileName())) {
            failedCount = failed.size();
            failedPkg = failed.get(0).getFileName();
            String title = String.format(context.getString(R.string.app_number), failedPkg, failedCount);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(context.getString(R.string.download_failed_view_detail));
            notificationBuilder.setAutoCancel(true);
            Intent intent = new Intent(context, DownloadManagerActivity.class);
            // Request code 2 keeps this PendingIntent apart from those of the other slots, so
            // FLAG_UPDATE_CURRENT only replaces its own.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            if (failedViews == null) {
                failedViews = new RemoteViews(packageName, R.layout.notification_download_failed);
            }
            failedViews.setTextViewText(R.id.title_tv, title);
            notificationBuilder.setCustomBigContentView(failedViews);
            Notification notification = notificationBuilder.build();
            notificationManager.notify(2, notification);
            failedShown = true;
        }
        List<ThreadInfo> finished = taskDao.getFinishedTasks();
        // Drops finished entries whose APK file is gone while their state is STATE_DOWNLOADED, and
        // any entry whose package is installed. Because && binds tighter than ||, an installed
        // package alone is enough. Iterator.remove allows deleting while looping.
        Iterator<ThreadInfo> iterator = finished.iterator();
        while (iterator.hasNext()) {
            ThreadInfo task = iterator.next();
            if (!new File(DownloaderUtil.downloadDir, task.getFileName() + ".apk").exists()
                    && task.getState() == DownloaderManager.STATE_DOWNLOADED
                    || SystemUtils.isPackageInstalled(context, task.getPackageName())) {
                iterator.remove();
            }
        }
        if (finished.isEmpty()) {
            if (completeShown) {
                completeShown = false;
                notificationManager.cancel(3);
            }
        } else if (completeCount != finished.size() || !completePkg.equals(finished.get(0).getFileName())) {
            completeCount = finished.size();
            completePkg = finished.get(0).getFileName();
            String title = String.format(context.getString(R.string.app_number), completePkg, completeCount);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(context.getString(R.string.download_complete_click_install));
            notificationBuilder.setAutoCancel(true);
            Intent intent = new Intent(context, DownloadManagerActivity.class);
            // These extras ask DownloadManagerActivity to install the APK at downloadDir/<first
            // file name>.apk.
            intent.putExtra("install", true);
            intent.putExtra("path", DownloaderUtil.downloadDir + "/" + finished.get(0).getFileName() + ".apk");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 3,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            if (completeViews == null) {
                completeViews = new RemoteViews(packageName, R.layout.notification_download_complete);
            }
            completeViews.setTextViewText(R.id.title_tv, title);
            notificationBuilder.setCustomBigContentView(completeViews);
            Notification notification = notificationBuilder.build();
            // FLAG_NO_CLEAR stops the user from swiping it away, while auto-cancel still removes
            // it when tapped.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(3, notification);
            completeShown = true;
        }
    }

    /**
     * Progress is on a 0 to 1000 scale. Calls for any package other than the one
     * refreshNotifications chose to follow return at once.
     */
    public synchronized void updateDownloadProgress(Context context, FileInfo info, int progress) {
        if (!downloadingPkg.equals(info.getPackageName())) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Posts at most once per 500 ms of elapsed time, but a progress of 1000 always posts, so
        // completion is never dropped.
        if (now - lastProgressTime > 500 || progress == 1000) {
            lastProgressTime = now;
            String title = String.format(context.getString(R.string.app_number), downloadingAppName, downloadingCount);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(context.getString(R.string.downloading));
            notificationBuilder.setAutoCancel(false);
            Intent intent;
            // With one task, the tap opens its detail screen through an action, with the package
            // passed as detail_id; with several tasks it opens the manager list.
            if (downloadingCount == 1) {
                intent = new Intent("android.intent.action.PackageDetailActivity");
                intent.putExtra("detail_id", info.getPackageName());
            } else {
                intent = new Intent(context, DownloadManagerActivity.class);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            if (downloadingViews == null) {
                downloadingViews = new RemoteViews(packageName, R.layout.notification_downloading);
            }
            downloadingViews.setTextViewText(R.id.title_tv, title);
            downloadingViews.setProgressBar(R.id.progress_bar, 1000, progress, false);
            // Converts tenths to a percentage: 537 shows as 53.7% and 1000 as 100.0%.
            downloadingViews.setTextViewText(R.id.progress_tv, progress / 10f + "%");
            notificationBuilder.setCustomBigContentView(downloadingViews);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(1, notification);
            downloadingShown = true;
            // Completion clears the followed package, so later calls return early until a refresh
            // picks a running task again.
            if (progress == 1000) {
                downloadingPkg = "";
                downloadingAppName = "";
            }
        }
    }

    /**
     * Posts one open-app notification per package. The tag pkgName with id 4 keeps the
     * notifications of different apps apart, and pkgName.hashCode() as the request code gives each
     * its own broadcast PendingIntent.
     */
    public final synchronized void postOpenAppNotification(Context context, String pkgName, String appName) {
        notificationBuilder.setContentTitle(appName);
        notificationBuilder.setContentText(context.getString(R.string.download_open_app));
        notificationBuilder.setAutoCancel(true);
        Intent intent = new Intent("com.elvevan.optimal.action.ACTION_OPEN_APP");
        intent.putExtra("pkgName", pkgName);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pkgName.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        if (openAppViews == null) {
            openAppViews = new RemoteViews(packageName, R.layout.notification_open_app);
        }
        openAppViews.setTextViewText(R.id.title_tv, appName);
        notificationBuilder.setCustomBigContentView(openAppViews);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(pkgName, 4, notification);
    }

    /**
     * Receives package installs through the registration made in init.
     */
    class PackageAddedReceiver extends BroadcastReceiver {
        public PackageAddedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // For a package: URI, the scheme-specific part is the bare package name.
            String pkgName = data.getEncodedSchemeSpecificPart();
            // For each finished task of this package: the complete slot is cancelled and marked
            // hidden, an open-app notification titled with the task's file name is posted, and a
            // broadcast carrying pkgName and appName is sent.
            for (ThreadInfo task : taskDao.getFinishedTasks()) {
                if (pkgName.equals(task.getPackageName())) {
                    String fileName = task.getFileName();
                    completeShown = false;
                    notificationManager.cancel(3);
                    postOpenAppNotification(context, pkgName, fileName);
                    Intent addedIntent = new Intent("com.elvevan.optimal.action.MY_PACKAGE_ADDED");
                    addedIntent.putExtra("pkgName", pkgName);
                    addedIntent.putExtra("appName", fileName);
                    context.sendBroadcast(addedIntent);
                }
            }
        }
    }
}
