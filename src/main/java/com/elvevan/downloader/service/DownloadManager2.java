/*
 * Exposes the downloader through the PlayerService interface. Each overridden method maps to a
 * download operation: it looks up the package's task row in the ThreadDao and forwards to the
 * DownloaderManager singleton. Start and stop requests first pass through isStateChanged, so a
 * request is dropped when the stored task is already in the target state. Listeners are registered
 * per package through prepareVideo. attachToContainer shows a bottom banner at most once per
 * calendar day, listing downloaded packages that are not yet installed.
 */
package com.elvevan.downloader.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.notification.BottomNotifyView;
import com.elvevan.downloader.uitls.DownloadPrefs;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 下载管理器实现
 */
public class DownloadManager2 implements PlayerService{
    public Context appContext;
    public ThreadDao database;
    public static DownloadManager2 instance;

    /**
     * Keeps only the application context, so the long-lived singleton does not hold the caller's
     * context, and binds the downloader service once at construction.
     */
    public DownloadManager2(Context context){
        this.appContext = context.getApplicationContext();
        database = ThreadDaoImpl.getInstance(appContext);
        DownloaderManager.getInstance().bindDownloaderService(appContext);
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * same instance.
     */
    public static DownloadManager2 getInstance(Context context){
        if(instance == null){
            synchronized (DownloadManager2.class){
                if(instance == null){
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getStringSetting(String packageName){
        // Builds the expected APK path from the package name alone, e.g. package a.b gives
        // downloadDir/a.b.apk; the file may not exist.
        return DownloaderUtil.downloadDir+ File.separator+packageName + ".apk";
    }

    @Override
    public void removeSetting(String packageName){
        // Stops only when the stored state is not already paused, which includes the case where no
        // row exists for the package.
        if(isStateChanged(packageName, DownloaderManager.STATE_PAUSED)){
            DownloaderManager.getInstance().stopDownload(appContext, packageName);
        }
    }

    public List<ThreadInfo> listTasks(){
        return database.getActiveTasks();
    }

    public List<ThreadInfo> listPendingTasks() {
        return database.getFinishedTasks();
    }


    /**
     * Returns true when the package has no stored task or its stored state differs from the given
     * one, so callers treat a missing task as needing the action; a null DAO or an empty package
     * name gives false.
     */
    public final boolean isStateChanged(String pkgName, int state){
        if(null ==database || TextUtils.isEmpty(pkgName)){
            return false;
        }
        boolean changed = false;
        ThreadInfo tmpTask = database.getTaskByPackage(pkgName);
        if(tmpTask == null ||tmpTask.getState()!= state){
            changed = true;
        }
        return changed;
    }

    @Override
    public void reportPlayProgress(String signature, String startTime, String categoryId, String packageName, long fileLen,
                                   int totalTime, PlayerListener cb, String showName, String localPath) {

        // Starts only when the package is not already marked downloading; the listener is passed
        // along with the request.
        if (isStateChanged(packageName, DownloaderManager.STATE_DOWNLOADING)) {
            DownloaderManager.getInstance().startDownloadWithCallback(appContext, signature, startTime, categoryId, packageName,
                    fileLen, totalTime, cb, showName, localPath);
        }
    }

    @Override
    public void reportPlayCompletion(String appType, String appId, String zqAppId, String zqKey, long zqfileLen,
                                     int category, String partId, String icon, String actionurl, String coverurl, PlayerListener cb) {
        // This variant keys the state check on zqKey rather than on a package name.
        if (isStateChanged(zqKey, DownloaderManager.STATE_DOWNLOADING)) {
            DownloaderManager.getInstance().startZqDownloadWithCallback(appContext, appType, appId, zqAppId, zqKey, zqfileLen, category,
                    partId, icon, actionurl, coverurl, cb);
        }
    }

    @Override
    public void reportPlayEvent(String action, String from, String categoryId, String packageName) {
        if (isStateChanged(packageName, DownloaderManager.STATE_PAUSED)) {
            DownloaderManager.getInstance().stopDownload(appContext, packageName);
        }
    }

    @Override
    public int getIntSetting(String packageName, int fileLength) {
        // Delegates state resolution to DownloaderManager, passing the DAO and the expected
        // length.
        return DownloaderManager.getInstance().getDownloadState(appContext, database, packageName, fileLength);
    }

    @Override
    public void playVideo(String packageName) {
        ThreadInfo task = database.getTaskByPackage(packageName);
        // Only tasks with origin 1 get the local install broadcast, carrying the package and the
        // task's two zq identifiers; unknown packages and other origins do nothing.
        if (null != task && task.getOrigin() == 1) {
            // 发送安装广播
            Intent notify = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL");
            notify.putExtra("PackageName", packageName);
            notify.putExtra("ZqAppId", task.getZqAppId());
            notify.putExtra("ZqKey", task.getZqKey());
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(notify);
        }
    }

    @Override
    public void prepareVideo(String packageName, PlayerListener listener) {
        // DownloadTask reads this registration through getCallback in its constructor,
        // restoreState and attachListener, so a task picks up a new listener only at those points.
        DownloaderManager.getInstance().registerCallback(appContext, packageName, listener);
    }

    @Override
    public void attachToContainer(final ViewGroup parent) {
        // Compares the yyyy.MM.dd string in the default locale with the stored date to allow one
        // banner per day; the date is saved only when something is shown, so a day with nothing to
        // show does not use up the check.
        String currentDay = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(System.currentTimeMillis());
        // 每天第一次添加进入此业务自己扫描提示下载完成内容
        if (DownloadPrefs.getNotifyDate().equals(currentDay)) {
            return;
        }
        // 获取包名，判断是否存在安装
        List<ThreadInfo> list = database.getFinishedTasks();
        for(Iterator<ThreadInfo> iterator = list.iterator();iterator.hasNext();){
            ThreadInfo task = iterator.next();
            // Drops a task when it is marked downloaded but its APK file is gone, or when its
            // package is already installed; the file name comes from getFileName, as in
            // DownloadTask.
            if((!new File(DownloaderUtil.downloadDir, task.getFileName() + ".apk").exists()&&task.getState() == DownloaderManager.STATE_DOWNLOADED)||SystemUtils.isPackageInstalled(appContext, task.getPackageName())){
                iterator.remove();
            }
        }
        if (!list.isEmpty()) {
            DownloadPrefs.saveNotifyDate(currentDay);
            final BottomNotifyView view = new BottomNotifyView(parent.getContext());
            // The banner shows the first remaining task's icon, name and file path, plus the count
            // of all remaining tasks.
            ThreadInfo top = list.get(0);
            view.setData(top.getIconUrl(), top.getFileName(), list.size(),DownloaderUtil.downloadDir+"/"+top.getFileName()+".apk");
            // On dismiss, the listener removes the banner from this same parent.
            BottomNotifyView.NotifyDismissListener listener = new ViewRemovingListener(this, parent, view);
            view.setNotifyDismissListener(listener);
            parent.addView(view);
        }
    }
}
