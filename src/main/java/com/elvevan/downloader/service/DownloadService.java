/*
 * Background service that runs package downloads. onStartCommand reads each intent's action. It
 * either starts a download or finds the DownloadTask for a package in the tasks map and calls
 * pause, restoreState or attachListener on it. startDownload resumes straight on the download pool
 * when a thread record is already stored and no newer version is asked for. Otherwise an InitTask
 * on the shared TaskExecutor rewrites the record and posts a message to DownloadHandler, which
 * builds and queues the DownloadTask. onCreate sets database and messageHandler, which both paths
 * need. The static accessors expose the database, task map and pool to code that holds the
 * service.
 */
package com.elvevan.downloader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    /**
     * Null until onCreate assigns it.
     */
    public ThreadDao database = null;

    public final TaskExecutor initExecutor = TaskExecutor.getInstance();
    /**
     * At most three downloads run at once, and further tasks wait in the pool's queue.
     */
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    /**
     * Keyed by package name, and put replaces an earlier entry, so stop and callback intents reach
     * only the newest task for a package.
     */
    public ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Created in onCreate, which runs on the main thread, so init messages are handled on the main
     * looper.
     */
    public DownloadHandler messageHandler;

    public static ThreadDao getDatabase(DownloadService service) {
        return service.database;
    }

    public static ConcurrentHashMap getTasks(DownloadService service) {
        return service.tasks;
    }

    public static ExecutorService getDownloadExecutor(DownloadService service) {
        return service.downloadExecutor;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be driven through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.database = ThreadDaoImpl.getInstance(this);
        // Restoration runs asynchronously on the init executor, so it does not block service
        // creation.
        this.initExecutor.execute(new TaskRestorer(this));
        this.messageHandler = new DownloadHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            LogUtils.info(TAG, "action = " + action);
            if ("ACTION_START".equals(action)) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
                boolean update = intent.getBooleanExtra("update", false);
                this.startDownload(fileInfo, update);
            }  else if ("ACTION_STOP".equals(action)) {
                String packageName = intent.getStringExtra("packageName");
                DownloadTask task = this.tasks.get(packageName);
                if (task != null) {
                    task.pause("1");
                } else {
                    LogUtils.error(TAG, "Not found task of " + packageName);
                }
            } else if ("ACTION_CALLBACK".equals(action)) {
                String pkgName = intent.getStringExtra("pkg_name");
                DownloadTask task = this.tasks.get(pkgName);
                if (task != null) {
                    task.restoreState(pkgName);
                } else {
                    LogUtils.error(TAG, "Not found task of " + pkgName);
                }
            } else if ("ACTION_DELETE".equals(action)) {
                String pkgName = intent.getStringExtra("pkg_name");
                DownloadTask task = this.tasks.get(pkgName);
                if (task != null) {
                    task.attachListener(pkgName);
                }
            }
        } else {
            LogUtils.error(TAG, "intent is null!");
        }
        // The default result lets the system restart the service with a null intent, which the
        // else branch above logs.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Rejects a non-positive length with STATE_PAUSED. Otherwise it marks the package waiting and
     * then either queues InitTask or resumes directly from the stored record.
     */
    public final void startDownload(FileInfo fileInfo, boolean update) {
        if (fileInfo.getLength() <= 0L) {
            this.updateState(DownloaderManager.STATE_PAUSED, fileInfo.getPackageName(), DownloaderManager.getInstance().getCallback(fileInfo.getPackageName()));
            LogUtils.error(TAG, "The length of " + fileInfo.getFileName() + " is " + fileInfo.getLength());
            return;
        }
        this.updateState(DownloaderManager.STATE_FAILED, fileInfo.getPackageName(), DownloaderManager.getInstance().getCallback(fileInfo.getPackageName()));
        // A stored record means an earlier download of this package can be resumed.
        ThreadInfo downFile = this.database.getTaskByPackage(fileInfo.getPackageName());
        if (downFile != null) {
            // Re-initialize only when an update to a newer version is requested
            update = update && fileInfo.getVersionCode() > downFile.getVersionCode();
        }
        // Example: with stored versionCode 5 and an update request carrying 6, update stays true,
        // and InitTask deletes and rebuilds the record. If the request carries 5, or update is
        // false, the stored record is resumed.
        if (downFile == null || update) {
            InitTask initTask = new InitTask(fileInfo, update);
            this.initExecutor.execute(initTask);
        } else {
            DownloadTask task = new DownloadTask(this.getApplicationContext(), this.database, fileInfo);
            // Registered before execution so a stop intent arriving while the task runs can find
            // it.
            this.tasks.put(fileInfo.getPackageName(), task);
            this.downloadExecutor.execute(task);
        }
    }

    public static void dispatchStart(DownloadService service, FileInfo fileInfo) {
        service.sendInitMessage(fileInfo);
    }

    public static void dispatchState(DownloadService service, int state, String packageName, PlayerService.PlayerListener callbacks) {
        service.updateState(state, packageName, callbacks);
    }

    /**
     * State is saved and dispatched only when a callback is registered for the package. Without
     * one it is only logged.
     */
    public final void updateState(int state, String packageName, PlayerService.PlayerListener callbacks) {
        LogUtils.info(TAG, "update downloader state, packageName is " + packageName + ", state is " + state);
        if (callbacks != null) {
            this.database.updateStateByPackage(state, packageName);
            callbacks.onStateChanged(state);
        }

    }

    public final void sendInitMessage(FileInfo fileInfo) {
        LogUtils.info(TAG, "Complete initialize thread of " + fileInfo.getPackageName());
        Message message = Message.obtain();
        // 1 is the only what value handleMessage acts on, and other messages are ignored.
        message.what = 1;
        message.obj = fileInfo;
        this.messageHandler.sendMessage(message);
    }

    private static class DownloadHandler extends Handler {
        public WeakReference<DownloadService> serviceRef;

        public DownloadHandler(DownloadService service) {
            // A weak reference lets a destroyed service be collected while messages are still
            // queued; handleMessage then drops them.
            this.serviceRef = new WeakReference(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            DownloadService service = serviceRef.get();
            if (service == null) {
                return;
            }
            if (msg.what == 1) {
                FileInfo fileInfo = (FileInfo) msg.obj;
                // Built on the handler's thread, then run on the download pool, as in the resume
                // path of startDownload.
                DownloadTask task = new DownloadTask(service.getApplicationContext(), service.database, fileInfo);
                service.tasks.put(fileInfo.getPackageName(), task);
                service.downloadExecutor.execute(task);
            }

        }
    }

    private class InitTask implements Runnable {
        public FileInfo fileInfo;
        public boolean forceUpdate;

        public InitTask(FileInfo fileInfo, boolean forceUpdate) {
            this.fileInfo = fileInfo;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void run() {
            LogUtils.info(TAG, "Start initialize thread info: " + this.fileInfo.getFileName());
            DownloaderUtil.ensureDownloadDir();
            PlayerService.PlayerListener callbacks = DownloaderManager.getInstance().getCallback(this.fileInfo.getPackageName());
            if (this.forceUpdate) {
                // A forced update drops the old record so the insert below starts from a clean
                // state.
                database.deleteByPackage(this.fileInfo.getPackageName());
            }

            // one record, thread 0, whose range is the whole file
            ThreadInfo thread = new ThreadInfo(this.fileInfo);
            // The range is inclusive, so a 1000-byte file gives 0 to 999. A length of 0 gives -1,
            // and the record is still inserted before the length check.
            thread.setEndPos(this.fileInfo.getLength() - 1);
            database.insertThread(0, thread);
            // A non-positive length here reports STATE_PAUSED through the callback fetched above.
            if (this.fileInfo.getLength() > 0L) {
                File file = new File(DownloaderUtil.downloadDir, this.fileInfo.getFileName() + ".apk");
                // Removes the old file so the new version downloads from the first byte and is not
                // appended to stale data.
                if (this.forceUpdate && file.exists()) {
                    file.delete();
                }

                // Hands off to the main thread through the handler, which creates and queues the
                // DownloadTask.
                dispatchStart(DownloadService.this, this.fileInfo);
            } else {
                dispatchState(DownloadService.this, DownloaderManager.STATE_PAUSED, this.fileInfo.getPackageName(), callbacks);
                LogUtils.error(TAG, "length is " + this.fileInfo.getLength() + ", url is " + this.fileInfo.getUrl());
            }

        }
    }
}
