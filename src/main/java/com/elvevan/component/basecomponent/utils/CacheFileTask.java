/*
 * A Runnable that has Glide download a URL to its disk cache, waits for the file, and copies it
 * into the external cache directory under the URL's last path segment. It blocks on the download,
 * so it belongs off the main thread, as FileUtils.downloadInBackground arranges through
 * TaskExecutor.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * @Description: 缓存文件的任务线程
 *
 */
public final class CacheFileTask implements Runnable {
    public final Context context;
    public final String url;

    public CacheFileTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            //通过Glide下载它，并拿到它的本地缓存文件
            RequestBuilder<File> target = Glide.with(context).downloadOnly();
            target.load(url);
            // get() blocks until the file is available; a failed download surfaces as
            // ExecutionException, is only logged, and no copy is made.
            File file = target.submit().get();
            //由url得到的文件名字
            String fileName = FileUtils.getFileName(url);
            //在外部缓存目录中重新生成缓存文件
            File downloadFile = new File(context.getExternalCacheDir()
                    + File.separator +
                    fileName);
            FileUtils.copyFile(context,file, downloadFile);
        } catch (ExecutionException e) {
           LogUtils.error("CacheUtils", "ExecutionException is ", e.fillInStackTrace());
        } catch (InterruptedException ie) {
            LogUtils.error("CacheUtils", "InterruptedException is ", ie.fillInStackTrace());
        }
    }
}
