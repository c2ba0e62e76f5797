/*
 * Singleton front end for a bound DownloaderService. Each start, stop, callback-registration and
 * delete request becomes an Intent with an action string and extras. The Intent goes straight to
 * the service when it is bound; otherwise it is stored as the single pending intent while
 * bindService runs, and DownloaderServiceConnection replays it after connecting. Progress
 * listeners are kept per package name behind weak references. getDownloadState combines the stored
 * task record, the installed version and the presence of the APK file to pick one of the STATE_
 * codes.
 */
package com.elvevan.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.db.ThreadDao;
import com.elvevan.downloader.service.DownloaderService;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Class: DownloaderManager<br>
 * Description: 下载管理器代理模式<br>
 * 单例模式
 *
 */
public class DownloaderManager {
    /**
     * Codes 0 to 6 are returned by getDownloadState. The same values appear in a task record's
     * stored state, which checkFileState compares against STATE_DOWNLOADED.
     */
    public static int STATE_NOT_DOWNLOADED = 0;//未下载
    public static int STATE_DOWNLOADING = 1;//下载中
    public static int STATE_PAUSED = 2;//暂停
    public static int STATE_DOWNLOADED = 3;//已下载（未安装）
    public static int STATE_NEED_UPDATE = 4;//需要更新
    public static int STATE_INSTALLED= 5;//已安装
    public static int STATE_FAILED = 6;//下载失败

    /**
     * Null until onServiceConnected stores the bound service, and reset to null on disconnect.
     * Every request method branches on it.
     */
    public DownloaderService service;
    /**
     * Keyed by package name, so a second registration for the same package replaces the first.
     * Weak references let a listener be collected, after which getCallback returns null.
     */
    public HashMap<String, WeakReference<PlayerService.PlayerListener>> callbacks = new HashMap<>();
    /**
     * Holds only one request. If two requests arrive before binding completes, the later one
     * overwrites the earlier, and only the last is replayed on connect.
     */
    public Intent pendingIntent = null;

    /**
     * Static accessors that let DownloaderServiceConnection read and write the manager's private
     * state.
     */
    public static DownloaderService setService(DownloaderManager manager, DownloaderService service) {
        manager.service = service;
        return service;
    }
    public static DownloaderService getService(DownloaderManager manager){
        return manager.service;
    }
    public static Intent getPendingIntent(DownloaderManager manager){
        return manager.pendingIntent;
    }

    /**
     * One connection object, created with this manager, is reused by every bindService call.
     */
    public ServiceConnection connection = new DownloaderServiceConnection(this);

    /**
     * 内部静态创建实例对象
     */
    private static final class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, when getInstance first touches
         * InstanceHolder, and class initialization keeps creation thread-safe without locks.
         */
        public static final DownloaderManager INSTANCE = new DownloaderManager();

        public static DownloaderManager get(){
            return INSTANCE;
        }
    }

    /**
     * 获取下载管理器实例
     * @return DownloaderManager实例
     */
    public static DownloaderManager getInstance() {
        return InstanceHolder.get();
    }

    public void bindDownloaderService(Context context){
        // Binding here queues no request. When it connects, any pendingIntent left over from an
        // earlier unbound call is still replayed.
        context.bindService(new Intent(context, DownloaderService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开始下载，并传回下载进度
     * @param context 上下文
     * @param url 下载地址
     * @param iconUrl 下载应用图标地址
     * @param fileName 下载文件名称，不带.apk后缀
     * @param pkgName 下载应用包名
     * @param fileSize 文件大小
     * @param versionCode 应用版本号
     * @param callback 进度回调，PlayerListener对象
     */
    public void startDownloadWithCallback(Context context, String url, String iconUrl, String fileName, String pkgName, long fileSize, int versionCode, PlayerService.PlayerListener callback, String appType, String resourceId)  {
        // An empty package name registers nothing and starts nothing. The listener is stored
        // before the start request so it is available when the service handles the intent.
        if (TextUtils.isEmpty(pkgName))
            return;
        LogUtils.info("DownloaderManager","Ready to start download service");
        putCallback(pkgName, callback);
        startDownload(context,url,iconUrl,fileName,pkgName,fileSize,versionCode,appType,resourceId);
    }

    /**
     * 开始下载，并传回下载进度
     * @param context 上下文
     * @param url 下载地址
     * @param iconUrl 下载应用图标地址
     * @param fileName 下载文件名称，不带.apk后缀
     * @param pkgName 下载应用包名
     * @param fileSize 文件大小
     * @param versionCode 应用版本号
     * @param callback 进度回调，PlayerListener对象
     */
    public void startZqDownloadWithCallback(Context context, String url, String iconUrl, String fileName, String pkgName,
                                          long fileSize, int versionCode, String appType, String resourceId, String zqAppId, String zqKey,
                                          PlayerService.PlayerListener callback)  {
        if (TextUtils.isEmpty(pkgName))
            return;
        putCallback(pkgName, callback);
        // This path always sets origin to 1 on the FileInfo.
        startZqDownload(context,url,iconUrl,fileName,pkgName,fileSize,versionCode,appType,resourceId,zqAppId,zqKey, 1);
    }

    /**
     * 开始下载，停止回传下载进度
     * @param context 上下文
     * @param url 下载地址
     * @param iconUrl 下载应用图标地址
     * @param fileName 下载文件名称，不带.apk后缀
     * @param pkgName 下载应用包名
     * @param fileSize 文件大小
     * @param versionCode 应用版本号
     */
    public void startDownload(Context context, String url, String iconUrl, String fileName, String pkgName,
                              long fileSize, int versionCode, String appType, String resourceId) {
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("ACTION_START");
        FileInfo info = new FileInfo(url, iconUrl, fileName, pkgName, fileSize, versionCode);
        info.setAppType(appType);
        info.setResourceId(resourceId);
        intent.putExtra("fileInfo",info);
        // When unbound, the intent is kept and also used for binding. bindService does not deliver
        // it to onStartCommand, so the service only sees it through handleIntent after
        // onServiceConnected.
        if (service == null) {
            pendingIntent = intent;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            // Clearing the slot stops a later reconnect from replaying a request that was already
            // handled directly.
            pendingIntent = null;
            service.handleIntent(intent);
        }
    }

    /**
     * 联盟应用-开始下载，停止回传下载进度
     * @param context 上下文
     * @param url 应用下载地址
     * @param iconUrl 下载应用图标地址
     * @param fileName 下载文件名称，不带.apk后缀
     * @param pkgName 下载应用包名
     * @param fileSize 文件大小
     * @param versionCode 应用版本号
     */
    public void startZqDownload(Context context, String url, String iconUrl, String fileName, String pkgName,
                              long fileSize, int versionCode, String appType, String resourceId,String zqAppId, String zqKey, int origin) {
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("ACTION_START");
        FileInfo info = new FileInfo(url, iconUrl, fileName, pkgName, fileSize, versionCode);
        info.setAppType(appType);
        info.setResourceId(resourceId);
        info.setZqAppId(zqAppId);
        info.setZqKey(zqKey);
        info.setOrigin(origin);
        intent.putExtra("fileInfo",info);
        if (service == null) {
            pendingIntent = intent;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            pendingIntent = null;
            service.handleIntent(intent);
        }
    }

    /**
     * 停止下载
     * @param context 上下文
     * @param pkgName 要停止的应用包名
     */
    public void stopDownload(Context context, String pkgName) {
        LogUtils.error("DownloaderManager","Ready to stop download " + pkgName);
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("ACTION_STOP");
        // Stop requests carry the package under the extra "packageName", while callback and delete
        // requests use "pkg_name".
        intent.putExtra("packageName", pkgName);
        if (service == null) {
            pendingIntent = intent;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            pendingIntent = null;
            service.handleIntent(intent);
        }
    }

    /**
     * 注册下载进度回调
     * @param context 上下文
     * @param pkgName 要注册回调的包名
     * @param callback 回调，PlayerListener对象
     */
    public void registerCallback(Context context, String pkgName, PlayerService.PlayerListener callback) {
        if (TextUtils.isEmpty(pkgName))
            return;
        // The listener is stored locally first. The ACTION_CALLBACK intent then tells the service
        // which package to report for.
        putCallback(pkgName, callback);
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("ACTION_CALLBACK");
        intent.putExtra("pkg_name", pkgName);
        if (service == null) {
            pendingIntent = intent;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            pendingIntent = null;
            service.handleIntent(intent);
        }
    }

    public void deleteDownload(Context context, String pkgName) {
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("ACTION_DELETE");
        intent.putExtra("pkg_name", pkgName);
        if (service == null) {
            pendingIntent = intent;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            pendingIntent = null;
            service.handleIntent(intent);
        }
    }

    public PlayerService.PlayerListener getCallback(String pkgName) {
        // Returns null both when no listener was ever registered and when the stored one has been
        // collected.
        WeakReference<PlayerService.PlayerListener> callback = callbacks.get(pkgName);
        if (callback == null)
            return null;
        return callback.get();
    }

    public final void putCallback(String pkgName, PlayerService.PlayerListener callback) {
        callbacks.put(pkgName, new WeakReference<>(callback));
    }

    /**
     * Example with currentVersionCode 170: with no task record, an installed version of 160 gives
     * STATE_NEED_UPDATE and 170 gives STATE_INSTALLED. With a record and installed version 160, a
     * record at version 170 falls through to checkFileState on the record's state. A record at 160
     * gives STATE_NEED_UPDATE, because the stored download is older too. When the package is not
     * installed, the record's state is used after the file check.
     */
    public int getDownloadState(Context context, ThreadDao dao, String packageName, int currentVersionCode) {
        if (TextUtils.isEmpty(packageName))
            return STATE_NOT_DOWNLOADED;
        int state;
        ThreadInfo info = dao.getTaskByPackage(packageName);
        if (info == null) {
            if (SystemUtils.isPackageInstalled(context,packageName)) {
                if (currentVersionCode > SystemUtils.getVersionCode(context,packageName)) {
                    state = STATE_NEED_UPDATE;
                } else {
                    state = STATE_INSTALLED;
                }
            } else {
                state = STATE_NOT_DOWNLOADED;
            }
        } else {
            if (SystemUtils.isPackageInstalled(context,packageName)) {
                if (currentVersionCode > SystemUtils.getVersionCode(context,packageName)) {
                    if (currentVersionCode > info.getVersionCode()) {
                        state = STATE_NEED_UPDATE;
                    } else {
                        state = checkFileState(info.getFileName(),info.getState());
                    }
                } else {
                    state = STATE_INSTALLED;
                }
            } else {
                state = checkFileState(info.getFileName(),info.getState());
            }
        }
        LogUtils.info("DownloaderManager","state of " + packageName + " is " + state);
        return state;
    }

    /**
     * Only STATE_DOWNLOADED is downgraded. For fileName "Demo", a missing downloadDir/Demo.apk
     * turns state 3 into 0, while states such as 1 or 2 are returned unchanged even without the
     * file.
     */
    public final int checkFileState(String fileName, int state) {
        File file = new File(DownloaderUtil.downloadDir, fileName + ".apk");
        if (!file.exists() && state == STATE_DOWNLOADED) {
            LogUtils.info("DownloaderManager","Change " + fileName + " state from " + state + " to " + STATE_NOT_DOWNLOADED);
            state = STATE_NOT_DOWNLOADED;
        }
        return state;
    }
}
