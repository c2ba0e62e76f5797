/*
 * Downloads one APK by splitting it into byte ranges stored in the ThreadDao. Each range gets its
 * own OkHttp range request, and every response is written into the same file at that range's
 * offset. startDownload, or run, sets the downloading state, rebuilds the ranges and the
 * downloaded byte count from the database, then startChunks queues one ChunkCallback per
 * unfinished range. Callbacks run on OkHttp threads and share downloadedBytes, lastProgress, state
 * and chunkCallbacks with the task; progress, state and byte reports go through a Handler, so
 * listeners hear them on that handler's thread. The range that closes its writer last after full
 * progress checks the file length and completes the task, which installs the APK; failures retry
 * every range, and pause stops them all.
 */
package com.elvevan.downloader.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.monitor.NetTypeUtil;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloadHttpClient;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.notification.DownloadNotifier;
import com.elvevan.downloader.uitls.BufferedRandomAccessFile;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务：分块并发下载，通过 OkHttp 请求并以 RandomAccess 方式写入同一个文件
 */
public class DownloadTask implements Runnable {
    /**
     * Message kinds for ProgressHandler: MSG_PROGRESS carries progress in arg1 and an optional
     * path in obj, MSG_STATE carries the new state and the package name, and MSG_FULL_PROG carries
     * nothing.
     */
    private static final int MSG_PROGRESS   = 1;
    private static final int MSG_STATE      = 2;
    private static final int MSG_FULL_PROG = 3;

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the DownloadTask; the weak reference lets queued messages for a collected task
     * be dropped silently.
     */
    private static final class ProgressHandler extends Handler {
        private final WeakReference<DownloadTask> ref;
        ProgressHandler(DownloadTask task) { ref = new WeakReference<>(task); }
        @Override public void handleMessage(@NonNull Message msg) {
            DownloadTask task = ref.get();
            if (task == null) return;
            if (msg.what == MSG_PROGRESS)      task.notifyProgress(msg.arg1, (String) msg.obj);
            else if (msg.what == MSG_STATE)    task.notifyStateChanged(msg.arg1, (String) msg.obj);
            else if (msg.what == MSG_FULL_PROG) task.reportProgress();
        }
    }

    // 非 static — 直接访问外部类字段
    private class ChunkCallback implements okhttp3.Callback {
        /**
         * offset is the absolute file position of the next byte this range writes and advances
         * with every write; index is the range's thread id.
         */
        long offset;
        int index;
        /**
         * Set by pause, by retryDownload, or after completion; once set, this callback writes
         * nothing more, skips closing its writer and never retries.
         */
        boolean canceled = false;
        boolean ioError = false;
        /**
         * Stays non-null from the response until closeWriter runs, and claimCompletion treats any
         * non-null writer as a range still flushing.
         */
        volatile BufferedRandomAccessFile writer = null;
        final Object lock = new Object();

        ChunkCallback(int i, long off) { this.index = i; this.offset = off; }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // Retries only while the context is alive, the network type is not 0 and this callback
            // is not canceled; otherwise this range simply stops and the task state is left as it
            // is.
            LogUtils.error("DownloadTask", index + ":download " + fileInfo.getFileName() + " failed.", e.fillInStackTrace());
            Context ctx = contextRef.get();
            if (ctx != null && NetTypeUtil.getNetType(ctx) != 0 && !canceled)
                retryDownload();
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

            // Checked before anything is opened, so a response that arrives after pause or retry
            // is ignored.
            if (state != DownloaderManager.STATE_DOWNLOADING) {
                return;
            }
            if (canceled) {
                return;
            }
            // A non-success status ends this range with no retry and no state change.
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            ResponseBody body = response.body();
            if (body == null) return;

            LogUtils.info("DownloadTask", index + " " + fileInfo.getFileName() + " get response!");

            InputStream is = body.byteStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // Each range opens its own writer on the shared file and seeks to its own offset, so
            // ranges write separate parts of the file as long as their stored ranges do not
            // overlap.
            writer = new BufferedRandomAccessFile(apkFile.getPath(), "rwd", 20);
            writer.setTaskInfo(fileInfo.getPackageName(), index, offset, threadDao);
            writer.seek(offset);

            byte[] buffer = new byte[1024 * 8];
            try {
                int len;
                // The state and the cancel flag are checked again for every 8 KB read, so pause or
                // retry stops the loop within one buffer.
                while ((len = bis.read(buffer)) > 0) {
                    if (state == DownloaderManager.STATE_DOWNLOADING && !canceled) {
                        writer.write(buffer, 0, len);
                        offset += len;
                        addProgress(len);
                    } else break;
                }

            } catch (IOException e) {
                // The error is only flagged here; whether to retry is decided in finally, after
                // the writer is closed.
                ioError = true;
                LogUtils.error("DownloadTask", index + ":IOException", e.fillInStackTrace());
            } finally {
                bis.close();
                is.close();
                // Canceled callbacks skip all of this, because pause closes their writers itself
                // and retry has already replaced them.
                if (!canceled) {
                    closeWriter();
                    // Completion needs both full progress and this range being the last to close
                    // its writer, and the claim lets at most one range finish a round. A length
                    // mismatch, e.g. 9,999 bytes on disk for a 10,000-byte file, pauses the task
                    // with item id 2 instead of installing.
                    if (lastProgress == PROGRESS_MAX && claimCompletion()) {
                        if (isApkFileExists() && apkFile.length() == fileInfo.getLength()) {
                            onComplete();
                            // Marks this callback done, so any later event on it is ignored.
                            canceled = true;
                        } else {
                            pause("2");
                            LogUtils.error("DownloadTask", fileInfo.getFileName() + ".apk length is " + apkFile.length());
                        }
                    } else if (ioError) { // error handle
                        // Clears the flag, then retries only if the task is still downloading, the
                        // context is alive and the network type is not 0.
                        ioError = false;
                        Context ctx = contextRef.get();
                        if (state == DownloaderManager.STATE_DOWNLOADING && null != ctx && NetTypeUtil.getNetType(ctx) != 0 && !canceled) {
                            retryDownload();
                        }
                    }
                }
            }
        }


        /**
         * Locks both the callback and lock, so pause and this range's own finally block cannot
         * close the same writer twice. Setting writer to null is what claimCompletion waits for;
         * close errors are ignored.
         */
        private synchronized void closeWriter() {
            try {
                synchronized (lock) {
                    if (writer != null && !canceled) {
                        writer.close();
                        writer = null;
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    public FileInfo fileInfo;
    public ArrayList<com.elvevan.downloader.bean.ThreadInfo> threadInfos;
    public ThreadDao threadDao;
    public PlayerService.PlayerListener listener;

    /**
     * Starts as STATE_FAILED, the only state in which TaskDispatcher calls startDownload, so a new
     * task can be started.
     */
    public volatile int state = DownloaderManager.STATE_FAILED;
    /**
     * Total bytes counted across all ranges; loadThreadInfos rebuilds it from the database and
     * addProgress grows it.
     */
    public volatile AtomicLong downloadedBytes = new AtomicLong(0);
    /**
     * Highest progress step posted so far, from 0 to PROGRESS_MAX; onResponse reads it to tell
     * that all bytes have arrived.
     */
    public volatile int lastProgress = 0;
    public File apkFile;
    public WeakReference<Context> contextRef;
    public ProgressHandler handler;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * Callbacks of the current round: pause and retryDownload cancel and remove them, and
     * claimCompletion scans them.
     */
    public ArrayList<ChunkCallback> chunkCallbacks = new ArrayList<>();
    public int retryCount = DownloaderManager.STATE_NOT_DOWNLOADED;
    /**
     * Time of the last accepted retry, used to debounce retryDownload.
     */
    public long lastUpdateTime = 0;

    public DownloadTask(Context context, ThreadDao database, FileInfo info) {
        this.contextRef = new WeakReference<>(context);
        this.handler = new ProgressHandler(this);
        this.threadDao = database;
        this.fileInfo = info;
        this.apkFile = new File(DownloaderUtil.downloadDir, info.getFileName() + ".apk");
        this.listener = DownloaderManager.getInstance().getCallback(info.getPackageName());
    }

    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int count) { retryCount = count; }

    /**
     * Reads the listener again and adopts the state stored in the database. For paused, failed or
     * downloading tasks it posts the current progress, computed from downloadedBytes against the
     * stored file length. Nothing changes when there is no row or the context is gone.
     */
    public void restoreState(String pkg) {
        listener = DownloaderManager.getInstance().getCallback(pkg);

        com.elvevan.downloader.bean.ThreadInfo threadInfo = threadDao.getTaskByPackage(pkg);
        if (null == threadInfo || null == contextRef.get()) {
            LogUtils.error("DownloadTask", fileInfo.getFileName() + " thread info is null!");
            return;
        }
        // Assigned directly rather than through setState, so there is no database write, no slot
        // release and no state message.
        this.state = threadInfo.getState();
        if (this.state == DownloaderManager.STATE_PAUSED || this.state == DownloaderManager.STATE_FAILED
                || this.state == DownloaderManager.STATE_DOWNLOADING) {
            postProgress((int) (downloadedBytes.get() * PROGRESS_MAX / threadInfo.getFileLength()), null);
        }
    }

    public boolean isApkFileExists() {
        if (apkFile == null) {
            return false;
        }
        return apkFile.exists();
    }

    /**
     * Synchronized and debounced: a call within 50 ms of the last accepted one returns at once, so
     * ranges that fail together restart only once, e.g. failures at 1000 and 1030 ms give one
     * retry. It cancels and drops every current callback, reloads the ranges and byte count, and
     * starts a new round with item id 2. Exceptions are logged, and that retry is lost.
     */
    public final synchronized void retryDownload() {
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime <= 50) {
            return;
        }
        lastUpdateTime = now;
        try {
            for (Iterator<ChunkCallback> iterator = chunkCallbacks.iterator(); iterator.hasNext();) {
                ChunkCallback cb = iterator.next();
                if (null != cb) {
                    cb.canceled = true;
                    iterator.remove();
                }
            }
            loadThreadInfos();
            startChunks("2");
        } catch (Exception e) {
            LogUtils.error("DownloadTask", "Exception", e.fillInStackTrace());
        }
    }

    /**
     * Lets an executor start the download (DownloadService hands tasks to its pool).
     */
    @Override
    public void run() {
        // The whole start runs on the calling thread, including the length request for origin 1.
        startDownload();
    }

    public void startDownload() {
        // For origin 1 the server length is fetched first; a positive length that differs from the
        // stored one means the file changed, so the old rows and file are discarded and three
        // fresh ranges are stored.
        if (fileInfo.getOrigin() == 1) {
            long zqLen = DownloadHttpClient.getContentLength(fileInfo.getUrl());
            if (zqLen > 0 && zqLen != fileInfo.getLength()) {
                //文件有更新
                fileInfo.setLength(zqLen);
                threadDao.deleteByPackage(fileInfo.getPackageName());
                File f = new File(DownloaderUtil.downloadDir, fileInfo.getFileName() + ".apk");
                if (f.exists()) {
                    f.delete();
                }
                DownloaderUtil.createFile(f);
                com.elvevan.downloader.bean.ThreadInfo threadNew = new com.elvevan.downloader.bean.ThreadInfo(fileInfo);
                // The last range takes the remainder, e.g. length 10 gives unit 3 and the
                // inclusive ranges 0-2, 3-5 and 6-9.
                long unit = fileInfo.getLength() / 3;
                for (int i = 0; i < 3; i++) {
                    long start = i * unit;
                    long end;
                    if (i < 2) {
                        end = start + unit - 1;
                    } else {
                        end    = fileInfo.getLength() - 1;
                    }
                    threadNew.setStartPos(start);
                    threadNew.setEndPos(end);
                    threadDao.insertThread(i, threadNew);
                }
            }
        }

        setState(DownloaderManager.STATE_DOWNLOADING);
        // Runs after any reset above, so the byte count reflects the fresh rows.
        loadThreadInfos();

        // Posts the resumed progress before any request starts, e.g. 2,500 of 10,000 bytes gives
        // 250.
        postProgress((int) (downloadedBytes.get() * PROGRESS_MAX / fileInfo.getLength()), null);
        startChunks("1");
    }

    /**
     * Progress steps per file; notifyProgress divides by 10, so 1000 shows as 100.0.
     */
    private final static int PROGRESS_MAX   = 1000;

    /**
     * The listener side goes through the handler, but the notification is updated directly on the
     * calling thread, which for addProgress is an OkHttp thread.
     */
    public final void postProgress(int progress, String path) {
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS;
        msg.arg1 = progress;
        msg.obj  = path;
        handler.sendMessage(msg);

        Context ctx = contextRef.get();
        if (null != ctx) {
            DownloadNotifier.getInstance().updateDownloadProgress(ctx, fileInfo, progress);
        }
    }

    /**
     * Synchronized so that concurrent ranges update the count and lastProgress together. A byte
     * report is requested on every call, but progress is posted only when the step rises; e.g. for
     * a 10,000-byte file each 10 bytes adds one step, so one 8 KB write can jump 819 steps.
     * Out-of-range values are logged and skip both reports.
     */
    public final synchronized void addProgress(long curLen) {
        long downloadLen = downloadedBytes.addAndGet(curLen);
        int currentProgress = (int) (downloadLen * PROGRESS_MAX / fileInfo.getLength());

        if (currentProgress < 0 || currentProgress > PROGRESS_MAX) {
            LogUtils.warn("DownloadTask", "error: currentProgress is " + currentProgress + ", downloadLen is "
                    + downloadedBytes.get() + ", file length is " + fileInfo.getLength());

            return;
        }

        requestProgressReport();

        if (currentProgress > lastProgress) {
            postProgress(currentProgress, null);
            lastProgress = currentProgress;
        }
    }

    /**
     * Asks the handler thread to report the raw byte count through reportProgress.
     */
    public final void requestProgressReport() {
        Message msg = Message.obtain();
        msg.what = MSG_FULL_PROG;
        handler.sendMessage(msg);
    }

    public final void reportProgress() {
        if (null != listener) {
            listener.onPositionChanged(downloadedBytes.get());
        }
    }

    /**
     * Sets paused first so running loops stop at their next check, then closes each writer before
     * marking its callback canceled, because closeWriter does nothing once canceled. Callbacks are
     * removed so that a later retry or claim does not see them; itemId only goes into the tracking
     * event.
     */
    public synchronized void pause(String itemId) {
        setState(DownloaderManager.STATE_PAUSED);
        if (null != chunkCallbacks) {
            try {
                for (Iterator<ChunkCallback> iterator = chunkCallbacks.iterator(); iterator.hasNext();) {
                    ChunkCallback callback = iterator.next();
                    callback.closeWriter();
                    callback.canceled = true;
                    iterator.remove();
                }

                DownloaderUtil.trackEvent(fileInfo.getFileName(), fileInfo.getAppType(), fileInfo.getResourceId(),
                        "pause", itemId, downloadedBytes.get());
            } catch (Exception e) {
                LogUtils.error("DownloadTask", "Exception", e.fillInStackTrace());
            }
        }
    }

    /**
     * Progress counts bytes as they are buffered, so the chunk that reaches full progress may
     * close before another chunk has flushed its buffer: the file is whole only once every chunk
     * has closed its writer, and only that last close completes it.
     */
    public final synchronized boolean claimCompletion() {
        for (ChunkCallback cb : chunkCallbacks) {
            if (cb.writer != null) {
                return false;
            }
        }
        // Two ranges can both find every writer closed; this flag, reset by each startChunks, lets
        // only the first of them complete.
        if (completionClaimed) {
            return false;
        }
        completionClaimed = true;
        return true;
    }

    public boolean completionClaimed;

    /**
     * Ranges whose start has reached their end count as finished and are skipped. Every other
     * range gets a callback, keyed by its thread id with the range start as offset, registered in
     * chunkCallbacks before its request is queued, so pause can cancel it. If every range is
     * skipped, no request runs.
     */
    public final void startChunks(String itemId) {
        completionClaimed = false;
        for (com.elvevan.downloader.bean.ThreadInfo task : threadInfos) {
            if (task.getStartPos() >= task.getEndPos()) {
                continue;
            }

            ChunkCallback cb = new ChunkCallback(task.getThreadId(), task.getStartPos());
            chunkCallbacks.add(cb);
            DownloadHttpClient.enqueueRangeRequest(fileInfo.getUrl(), task.getStartPos(), task.getEndPos(), cb);
        }

        DownloaderUtil.trackEvent(fileInfo.getFileName(), fileInfo.getAppType(), fileInfo.getResourceId(),
                "trydownload", itemId, 0);
    }

    /**
     * Posts full progress with the file path, then moves to downloaded, which releases the
     * dispatcher slot. If the context is alive, it sends the origin-1 complete and install
     * broadcasts and starts the APK install; without a context it does neither.
     */
    public final void onComplete() {
        postProgress(PROGRESS_MAX, apkFile.getPath());
        setState(DownloaderManager.STATE_DOWNLOADED);
        DownloaderUtil.trackEvent(fileInfo.getFileName(), fileInfo.getAppType(), fileInfo.getResourceId(),
                "download", "1", downloadedBytes.get());
        Context ctx = contextRef.get();
        if (null != ctx) {
            if (fileInfo.getOrigin() == 1) {
                // 通知zq apk下载完成和安装
                Intent complete = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_COMPLETE");
                complete.putExtra("PackageName", fileInfo.getPackageName());
                complete.putExtra("ZqAppId", fileInfo.getZqAppId());
                complete.putExtra("ZqKey", fileInfo.getZqKey());
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(complete);
                Intent install = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL");
                install.putExtra("PackageName", fileInfo.getPackageName());
                install.putExtra("ZqAppId", fileInfo.getZqAppId());
                install.putExtra("ZqKey", fileInfo.getZqKey());
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(install);
            }
            SystemUtils.installApk(ctx, apkFile.getPath());
            DownloaderUtil.trackEvent(fileInfo.getFileName(), fileInfo.getAppType(), fileInfo.getResourceId(),
                    "install", "1", 0);
        }
    }

    /**
     * Rebuilds the byte count assuming rows come in thread-id order and each range begins right
     * after the previous one's end: thread 0 adds its start, and each other thread adds the gap
     * between the previous end and its own start. E.g. ranges 0-2, 3-5 and 6-8 saved with starts
     * 2, 4 and 8 give 2 + (4-2-1) + (8-5-1) = 5 bytes.
     */
    public final void loadThreadInfos() {
        long lastEndPos = 0;
        this.downloadedBytes.set(0);
        if (null != threadInfos) {
            threadInfos.clear();
        }
        threadInfos = threadDao.getThreadsByPackage(fileInfo.getPackageName());
        for (com.elvevan.downloader.bean.ThreadInfo task : threadInfos) {
            if (task.getThreadId() == 0) {
                downloadedBytes.addAndGet(task.getStartPos());
                lastEndPos = task.getEndPos();
                continue;
            }
            downloadedBytes.addAndGet(task.getStartPos() - lastEndPos - 1);
            lastEndPos = task.getEndPos();
        }
    }

    public void attachListener(String pkg) {
        this.listener = DownloaderManager.getInstance().getCallback(pkg);
        // Moving to NOT_DOWNLOADED deletes the package's rows, unless the task is already in that
        // state, in which case nothing happens.
        setState(DownloaderManager.STATE_NOT_DOWNLOADED);
    }

    /**
     * An equal state is ignored entirely. NOT_DOWNLOADED removes the rows, while any other state
     * is written and the notifications refreshed. Only leaving DOWNLOADING for paused, not
     * downloaded or downloaded returns the slot that TaskDispatcher acquired.
     */
    public final synchronized void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        if (newState == DownloaderManager.STATE_NOT_DOWNLOADED) {
            threadDao.deleteByPackage(fileInfo.getPackageName());
        } else {
            threadDao.updateStateByPackage(newState, fileInfo.getPackageName());
            // 通知栏进度条更新
            Context ctx = contextRef.get();
            if (null != ctx) {
                DownloadNotifier.getInstance().refreshNotifications(ctx);
            }
        }

        if (this.state == DownloaderManager.STATE_DOWNLOADING && (newState == DownloaderManager.STATE_PAUSED
                || newState == DownloaderManager.STATE_NOT_DOWNLOADED || newState == DownloaderManager.STATE_DOWNLOADED)) {
            DownloaderService.releaseSlot();
        }
        this.state = newState;

        // The listener hears of the change on the handler thread, after the field has been
        // updated.
        Message msg = Message.obtain();
        msg.what = MSG_STATE;
        msg.arg1 = newState;
        msg.obj  = fileInfo.getPackageName();
        handler.sendMessage(msg);
    }

    public final void notifyProgress(int progress, String path) {
        // Converts steps to a percentage with one decimal, e.g. 250 becomes 25.0.
        final float fprogress = progress / 10.0f;
        if (null != listener) {
            listener.onProgress(fprogress);

            // At full progress the listener also receives the path, and the task is removed from
            // the service; the removal happens only when a listener is set.
            if (progress == PROGRESS_MAX) {
                listener.onError(path);
                DownloaderService.removeTask(fileInfo.getPackageName());
            }
        }
    }

    public final void notifyStateChanged(int state, String pkg) {
        LogUtils.info("DownloadTask", "update downloader state, name is " + fileInfo.getFileName() + ", state is " + state);
        if (null != listener) {
            listener.onStateChanged(state);
        } else {
            LogUtils.error("DownloadTask", "The callback of " + pkg + " is null!");
        }
    }


}
