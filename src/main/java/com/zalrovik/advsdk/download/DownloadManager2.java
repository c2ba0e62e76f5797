/*
 * Keeps one shared instance holding infoMap, keyed by download id, and a Handler on the main
 * looper. buildBeanInfo returns the stored DownBeanInfo for an ad id, or a new one in DOWNLOAD_NO
 * state. startDownload registers it, runs fetch on a thread of its own, sets DOWNLOAD_COMPLETE or
 * DOWNLOAD_STOP, and posts the listener calls to the main thread.
 */
package com.zalrovik.advsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.inter.AdvListener;
import com.zalrovik.advsdk.inter.DownloadStatusListener;
import com.zalrovik.advsdk.okhttp.HttpClient;
import com.zalrovik.advsdk.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APKs of app ads and of the H5 container into the SDK's folder (AppUtils.getAdvDir),
 * one file per download id. Listeners hear of it on the main thread. An AdvListener is kept on the
 * DownBeanInfo, and after a finished download it is handed to AppUtils.launchOrInstall.
 */
public class DownloadManager2 {

    /** Answers the url an ad's download is to use: urls[0] the APK, urls[1] the click id. */
    public interface ResultCallback {
        void onResult(String[] urls);
    }

    public static DownloadManager2 instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /** Every download started, by its id (the ad id). */
    public final Map<String, DownBeanInfo> infoMap = new ConcurrentHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The download of an ad's app; the url is set once the ad's link is resolved. */
    public DownBeanInfo buildBeanInfo(AdvDataBean bean, MacroBean macroBean) {
        // A new info is not put into infoMap here. It is stored only when startDownload reaches
        // infoMap.put, so building twice before starting gives two separate objects.
        DownBeanInfo existing = infoMap.get(bean.getAd_id());
        if (existing != null) {
            return existing;
        }
        DownBeanInfo info = new DownBeanInfo();
        info.advId = bean.getAd_id();
        info.app_name = bean.getApp().getApp_name();
        info.pkgName = bean.getApp().getApp_package();
        info.ad_type = bean.getAd_type();
        info.status = DownBeanInfo.DOWNLOAD_NO;
        return info;
    }

    /**
     * Starts a download, or tells the listener at once that it is finished when the file is
     * already there. A download that is running is not started twice.
     */
    public void startDownload(Context context, final DownBeanInfo info, final DownloadStatusListener listener) {
        // The application context is what the worker thread and the later install call hold, so
        // the caller's own context is not kept by them.
        final Context appContext = context.getApplicationContext();
        // An ad's install flow (no AdvListener) downloads nothing itself: unless its APK is here,
        // it hears onDownloadCancel and starts the download with an AdvListener.
        if (!(listener instanceof AdvListener)
                && !(info.status == DownBeanInfo.DOWNLOAD_COMPLETE && new File(info.localPath).exists())) {
            listener.onDownloadCancel(info);
            return;
        }
        if (listener instanceof AdvListener) {
            info.actionListener = (AdvListener) listener;
        }
        // The info is stored before the early returns below, so finished and running entries are
        // also registered under their id. Another info with the same advId replaces the one stored
        // before.
        infoMap.put(info.advId, info);
        // The status is tested before the file, so File never receives a null localPath. A
        // finished entry whose file was deleted falls through and is downloaded again.
        if (info.status == DownBeanInfo.DOWNLOAD_COMPLETE && new File(info.localPath).exists()) {
            listener.onDownloadFinish(info);
            return;
        }
        // A running download returns silently, so one file never has two writers. An empty url
        // also returns silently and leaves the status as it was, so a call made after the url is
        // set can still start the download.
        if (info.status == DownBeanInfo.DOWNLOADING || TextUtils.isEmpty(info.url)) {
            return;
        }
        // The status is set before the thread starts, so a second call on this info in the
        // meantime stops at the DOWNLOADING check.
        info.status = DownBeanInfo.DOWNLOADING;
        // For example, advId "42" gives 42.apk inside the SDK folder, so the same id always reuses
        // the same path.
        info.localPath = new File(AppUtils.getAdvDir(appContext), info.advId + ".apk").getAbsolutePath();
        listener.onDownloadStart(info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch(info.url, new File(info.localPath));
                // The status is written on the worker thread before the post, so the listener
                // already sees the final status.
                info.status = done ? DownBeanInfo.DOWNLOAD_COMPLETE : DownBeanInfo.DOWNLOAD_STOP;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done) {
                            listener.onDownloadCancel(info);
                            return;
                        }
                        listener.onDownloadFinish(info);
                        // Only an AdvListener leads on to launch or install. Other listeners just
                        // hear of the finish.
                        if (listener instanceof AdvListener) {
                            AppUtils.launchOrInstall(appContext, info.pkgName, info.localPath, info, (AdvListener) listener);
                        }
                    }
                });
            }
        }, "adv-download-" + info.advId).start();
    }

    /** Writes the url's body to the file; false (and no file) when that fails. */
    static boolean fetch(String url, File file) {
        // The body is written to a ".part" sibling and renamed only on success. The final path
        // therefore appears only for a whole body, and the exists checks in startDownload never
        // see a partial file.
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            // execute blocks until the answer arrives, which is why startDownload calls fetch on
            // its own thread.
            Response response = HttpClient.client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // The response is closed on every path, including the early false return.
                response.close();
            }
            // A failed rename counts as a failed download.
            return part.renameTo(file);
        } catch (Exception e) {
            // Any exception deletes the partial file. The target path was never written to, so no
            // half-written file stays there.
            part.delete();
            return false;
        }
    }
}
