/*
 * Bound service that turns download requests into queued DownloadTask objects. Requests arrive as
 * intents in handleIntent, or come from restoring unfinished database records when the service is
 * first created. startDownload decides whether a package needs a fresh three-range setup through
 * prepareDownload or can reuse its existing record, then hands the task to TaskDispatcher. The
 * static task map, keyed by package name, and the three-permit semaphore are shared across the
 * class and outlive any one instance. A network listener pauses active tasks when the net type
 * becomes 0 and requeues them on any other type.
 */
package com.elvevan.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvevan.component.basecomponent.monitor.NetTypeUtil;
import com.elvevan.component.basecomponent.monitor.NetworkMonitor;
import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.notification.DownloadNotifier;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public class DownloaderService extends Service {

    /**
     * Maps package name to live task. It is static so that it survives service recreation, and
     * onCreate uses its null value to detect the first start in the process.
     */
    public static ConcurrentHashMap<String, DownloadTask> tasks;
    /**
     * Three permits cap how many downloads can hold a slot at once through acquireSlot and
     * releaseSlot.
     */
    public static volatile Semaphore downloadSlots = new Semaphore(3);
    public ThreadDao taskDao = null;
    public Context context;
    public NetworkChangeListener netTypeListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService hands back this same instance, so it
        // only works for clients in the same process.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public DownloaderService getService() {
            return DownloaderService.this;
        }
    }

    /**
     * restore downloads
     */
    public final void restoreDownloads() {
        // With net type 1, each unfinished record goes through handleIntent, so the network,
        // write-permission and free-space checks and their toasts apply. With any other type,
        // records are restored on TaskExecutor by calling startDownload directly, which skips
        // those checks.
        int netType = NetTypeUtil.getNetType(context);
        LogUtils.info("DownloaderService", "Current net type is " + netType);
        if (netType == 1) {
            for (ThreadInfo task : taskDao.getUnfinishedTasks()) {
                Intent intent = new Intent("ACTION_START");
                // Rebuilds the FileInfo from the stored record, including the app type, resource
                // id, ZqAppId, ZqKey and origin that the later broadcasts read.
                FileInfo fileInfo = new FileInfo(task.getUrl(), task.getIconUrl(), task.getFileName(),
                        task.getPackageName(), task.getFileLength(), task.getVersionCode());
                fileInfo.setAppType(task.getAppType());
                fileInfo.setResourceId(task.getResourceId());
                fileInfo.setZqAppId(task.getZqAppId());
                fileInfo.setZqKey(task.getZqKey());
                fileInfo.setOrigin(task.getOrigin());
                intent.putExtra("fileInfo", fileInfo);
                handleIntent(intent);
            }
        } else {
            TaskExecutor.getInstance().execute(new TaskRestorer(this));
        }
    }

    /**
     * restore save tasks
     * when start service
     */
    private class TaskRestorer implements Runnable {
        TaskRestorer(DownloaderService downloaderService) {
        }

        public void run() {
            for (ThreadInfo task : taskDao.getUnfinishedTasks()) {
                FileInfo info = new FileInfo(task.getUrl(), task.getIconUrl(),
                        task.getFileName(), task.getPackageName(), task.getFileLength(), task.getVersionCode());
                info.setAppType(task.getAppType());
                info.setResourceId(task.getResourceId());
                info.setZqAppId(task.getZqAppId());
                info.setZqKey(task.getZqKey());
                info.setOrigin(task.getOrigin());
                startDownload(info);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        taskDao = ThreadDaoImpl.getInstance(context);
        netTypeListener = new NetworkChangeListener();
        NetworkMonitor.getInstance().addListener(netTypeListener);
        // Only the first creation in a process starts the dispatcher and restores downloads; later
        // creations reuse the existing static map.
        if (tasks == null) {
            tasks = new ConcurrentHashMap<>();
            TaskDispatcher.getInstance().start();
            restoreDownloads();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener from the monitor's listener collection so that a destroyed service
        // receives no more network callbacks.
        NetworkMonitor.getInstance().listeners.remove(netTypeListener);
        super.onDestroy();
    }

    private class NetworkChangeListener implements NetworkMonitor.NetTypeListener {
        @Override
        public void onNetTypeChanged(int netType) {
            if (tasks == null || tasks.size() == 0) {
                return;
            }
            Collection<DownloadTask> values = tasks.values();
            // On net type 0, each downloading or failed task saves its current state in the
            // retry-count slot and is paused with reason 2. The saved state tells the later resume
            // which tasks to restart.
            if (netType == 0) {
                for (DownloadTask task : values) {
                    if (task.state == DownloaderManager.STATE_DOWNLOADING
                            || task.state == DownloaderManager.STATE_FAILED) {
                        task.setRetryCount(task.state);
                        task.pause("2");
                    }
                }
            } else if (hasActiveTask(values)) {
                if (DownloaderUtil.hasWritePermission(context)) {
                    // Tasks that were downloading are requeued before those that had failed.
                    resumeTasksWithState(values, DownloaderManager.STATE_DOWNLOADING);
                    resumeTasksWithState(values, DownloaderManager.STATE_FAILED);
                } else {
                    Toast.makeText(context, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
                }
            }
        }

        public final boolean hasActiveTask(Collection<DownloadTask> values) {
            for (DownloadTask task : values) {
                if (task.getRetryCount() == DownloaderManager.STATE_DOWNLOADING
                        || task.getRetryCount() == DownloaderManager.STATE_FAILED) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Each task whose saved value equals state is marked STATE_FAILED, reported through
         * updateDownloadState, and enqueued again.
         */
        public final void resumeTasksWithState(Collection<DownloadTask> values, int state) {
            for (DownloadTask task : values) {
                if (task.getRetryCount() == state) {
                    task.state = DownloaderManager.STATE_FAILED;
                    DownloaderService.this.updateDownloadState(task.state, task.getFileInfo());
                    TaskDispatcher.getInstance().enqueue(task);
                }
            }
        }
    }

    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    public static void acquireSlot() throws InterruptedException {
        downloadSlots.acquire();
    }

    public static void releaseSlot() {
        downloadSlots.release();
    }

    public static void forwardState(DownloaderService downloaderService, int state, FileInfo info) {
        downloaderService.updateDownloadState(state, info);
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        LogUtils.info("DownloaderService", "action = " + action);
        // Checks run in order: network type 0, then no write permission, then not enough space for
        // the file length. Each failing check shows a toast, and nothing starts.
        if ("ACTION_START".equals(action)) {
            if (NetTypeUtil.getNetType(context) == 0) {
                Toast.makeText(context, R.string.base_loading_failed_check_network, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!DownloaderUtil.hasWritePermission(context)) {
                Toast.makeText(context, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
                return;
            }
            FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
            if (DownloaderUtil.hasEnoughSpace(fileInfo.getLength())) {
                startDownload(fileInfo);
            } else {
                Toast.makeText(context, R.string.download_storage_insufficient, Toast.LENGTH_SHORT).show();
            }
        } else if ("ACTION_STOP".equals(action)) {
            String packageName = intent.getStringExtra("packageName");
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            DownloadTask task = tasks.get(packageName);
            if (task != null) {
                // Saving STATE_NOT_DOWNLOADED in the retry slot keeps the network listener from
                // resuming a task the user stopped. Reason 1 marks this kind of pause.
                task.setRetryCount(DownloaderManager.STATE_NOT_DOWNLOADED);
                task.pause("1");
            } else {
                LogUtils.error("DownloaderService", "Not found task of " + packageName);
            }
        } else if ("ACTION_CALLBACK".equals(action)) {
            String packageName = intent.getStringExtra("pkg_name");
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            DownloadTask task = tasks.get(packageName);
            if (task != null) {
                // After the task's state is restored, a task is paused with reason 2 if its APK is
                // missing while the stored setting for this package and version still says
                // downloading.
                task.restoreState(packageName);
                int versionCode = task.getFileInfo().getVersionCode();
                if (!task.isApkFileExists() && DownloadManager2.getInstance(context)
                        .getIntSetting(packageName, versionCode)
                        == DownloaderManager.STATE_DOWNLOADING) {
                    task.pause("2");
                }
            } else {
                LogUtils.error("DownloaderService", "Not found task of " + packageName);
            }
        } else if ("ACTION_DELETE".equals(action)) {
            String packageName = intent.getStringExtra("pkg_name");
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // The task is removed from the map first, so later lookups no longer find it;
            // attachListener is then called on the removed task.
            DownloadTask task = tasks.remove(packageName);
            if (task != null) {
                task.attachListener(packageName);
            }
        }
    }


    /**
     * Returns at once for a null fileInfo. Otherwise it reports the queued state, then either runs
     * a fresh setup or requeues the package's task.
     */
    public final void startDownload(FileInfo fileInfo) {
        if (fileInfo == null) {
            return;
        }
        // STATE_FAILED is reported before any other check; resumeTasksWithState and the requeue
        // below give queued tasks this same state.
        updateDownloadState(DownloaderManager.STATE_FAILED, fileInfo);
        DownloaderUtil.ensureDownloadDir();
        DownloadTask downloadTask;
        boolean versionChanged = false;
        // An existing record with a different version code forces a fresh setup. A record whose
        // APK file is missing is deleted and treated as if no record existed.
        ThreadInfo task = taskDao.getTaskByPackage(fileInfo.getPackageName());
        if (task != null) {
            if (fileInfo.getVersionCode() != task.getVersionCode()) {
                versionChanged = true;
            }
            if (!DownloaderUtil.apkExists(fileInfo.getFileName())) {
                LogUtils.info("DownloaderService", fileInfo.getFileName() + " is not exits, need download again!");
                taskDao.deleteByPackage(fileInfo.getPackageName());
                task = null;
            }
        }
        // Fresh setup path. For origin 1, a local broadcast with the package, ZqAppId and ZqKey is
        // sent after prepareDownload returns, whichever way prepareDownload ended.
        if (task == null || versionChanged) {
            prepareDownload(fileInfo, versionChanged);
            int origin = fileInfo.getOrigin();
            if (origin == 1) {
                Intent intent = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_START");
                intent.putExtra("PackageName", fileInfo.getPackageName());
                intent.putExtra("ZqAppId", fileInfo.getZqAppId());
                intent.putExtra("ZqKey", fileInfo.getZqKey());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            return;
        }
        // Same version with its APK present: the live task is requeued if the map has one;
        // otherwise a new task is built, registered under its package and then queued.
        if (tasks.containsKey(fileInfo.getPackageName())) {
            downloadTask = tasks.get(fileInfo.getPackageName());
            downloadTask.state = DownloaderManager.STATE_FAILED;
            TaskDispatcher.getInstance().enqueue(downloadTask);
        } else {
            downloadTask = new DownloadTask(context, taskDao, fileInfo);
            tasks.put(fileInfo.getPackageName(), downloadTask);
            TaskDispatcher.getInstance().enqueue(downloadTask);
        }
    }

    /**
     * The state is written to the database, notifications are refreshed and the listener is told
     * only when a callback is registered for the package; with no callback, the call only logs.
     */
    public final void updateDownloadState(int state, FileInfo fileInfo) {
        LogUtils.info("DownloaderService", "update downloader state, name is " + fileInfo.getFileName() + ", state is " + state);
        PlayerService.PlayerListener callback = DownloaderManager.getInstance().getCallback(fileInfo.getPackageName());
        if (callback != null) {
            taskDao.updateStateByPackage(state, fileInfo.getPackageName());
            DownloadNotifier.getInstance().refreshNotifications(context);
            callback.onStateChanged(state);
        }
    }

    /**
     * Sets up thread ranges for a new or version-changed download. A length of 0 or less reports
     * STATE_PAUSED and logs the URL instead.
     */
    public final void prepareDownload(FileInfo fileInfo, boolean versionChanged) {
        // A version change clears the old range records, and further down it replaces the existing
        // APK file with a new empty one.
        if (versionChanged) {
            taskDao.deleteByPackage(fileInfo.getPackageName());
        }
        if (fileInfo.getLength() > 0) {
            File file = new File(DownloaderUtil.downloadDir, fileInfo.getFileName() + ".apk");
            if (file.exists()) {
                if (versionChanged) {
                    if (file.delete()) {
                        DownloaderUtil.createFile(file);
                    }
                } else {
                    // Same version, and the file already holds the full length: the install status
                    // is broadcast and installation is launched, and nothing is queued.
                    long downloadedSize = DownloaderUtil.getDownloadedSize(context, fileInfo.getPackageName());
                    if (downloadedSize == fileInfo.getLength()) {
                        Intent refresh = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL");
                        refresh.putExtra("PackageName", fileInfo.getPackageName());
                        refresh.putExtra("ZqAppId", fileInfo.getZqAppId());
                        refresh.putExtra("ZqKey", fileInfo.getZqKey());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(refresh);
                        SystemUtils.installApk(context, file.getPath());
                        return;
                    }
                }
            } else {
                DownloaderUtil.createFile(file);
            }
            ThreadInfo task = new ThreadInfo(fileInfo);
            // Three ranges with inclusive ends, where the last range takes the remainder. For
            // example, length 1000 gives avg 333 and the ranges 0-332, 333-665 and 666-999.
            long avgLength = fileInfo.getLength() / 3;
            for (int i = 0; i < 3; i++) {
                // calculate thread progress range, divide data into 3 parts
                long start = i * avgLength;
                long end = (i < 2) ? (start + avgLength) : fileInfo.getLength();
                task.setStartPos(start);
                task.setEndPos(end - 1);
                taskDao.insertThread(i, task);
            }
            // The new task is registered under its package before it is queued, replacing any
            // earlier entry for that package.
            DownloadTask downloadTask = new DownloadTask(context, taskDao, fileInfo);
            tasks.put(fileInfo.getPackageName(), downloadTask);
            TaskDispatcher.getInstance().enqueue(downloadTask);
        } else {
            updateDownloadState(DownloaderManager.STATE_PAUSED, fileInfo);
            LogUtils.error("DownloaderService", "length is " + fileInfo.getLength() + ", url is " + fileInfo.getUrl());
        }
    }

    /**
     * Checks for null because the map only exists after the first onCreate.
     */
    public static void removeTask(String packageName) {
        if (tasks != null) {
            tasks.remove(packageName);
        }
    }
}
