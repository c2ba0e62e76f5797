/*
 * Marks every task the database reports as active as paused, refreshing the download notifications
 * after each one; the service is used only for its database and application context.
 */
package com.elvevan.downloader.service;

import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.notification.DownloadNotifier;

import java.util.List;

/**
 * 将所有任务置为暂停并刷新通知栏
 */
public class TaskRestorer implements Runnable {
    public final DownloadService service;

    public TaskRestorer(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        List<ThreadInfo> taskList = DownloadService.getDatabase(service).getActiveTasks();
        for (ThreadInfo task : taskList) {
            DownloadService.getDatabase(service).updateStateByPackage(DownloaderManager.STATE_PAUSED, task.getPackageName());
            DownloadNotifier.getInstance().refreshNotifications(service.getApplicationContext());
        }
    }
}
