/*
 * Runs one background thread that starts queued downloads one at a time and limits how many run at
 * once. It takes a slot from DownloaderService before waiting for a task; the slot goes back at
 * once for a task not in STATE_FAILED, or later through DownloadTask.setState. startDownload runs
 * on this thread, so the next task waits until it returns.
 */
package com.elvevan.downloader.service;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.downloader.DownloaderManager;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务分发线程，依次取出排队的任务并开始下载
 */
public class TaskDispatcher extends Thread {
    public LinkedBlockingQueue<DownloadTask> taskQueue = new LinkedBlockingQueue<>();

    private static final class InstanceHolder {
        static final TaskDispatcher instance = new TaskDispatcher();
        static TaskDispatcher getInstance(){
            return instance;
        }
    }

    public static TaskDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void enqueue(DownloadTask task) {
        // A task already waiting in the queue is not added twice.
        if (!taskQueue.contains(task)) {
            taskQueue.add(task);
        }
    }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                DownloaderService.acquireSlot();
                DownloadTask task = taskQueue.take();
                if (task.state == DownloaderManager.STATE_FAILED) {
                    task.startDownload();
                } else {
                    DownloaderService.releaseSlot();
                }
            }
        } catch (InterruptedException e) {
            LogUtils.error("TaskDispatcher", "InterruptedException", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("TaskDispatcher", "Exception", e.fillInStackTrace());
        }
    }
}
