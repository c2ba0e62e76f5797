/*
 * Downloads an image URL through Glide on the calling thread, then copies the downloaded file to a
 * fixed name in the app's external cache directory. It runs as a task queued by
 * UserCenterUtil.downloadHeaderAsync. It reports progress only through the shared
 * UserCenterUtil.headerDownloading flag, which it raises at the start and lowers once the copy
 * finishes or is skipped.
 */
package com.elvevan.usercenter.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * 下载头像图片并保存到外部缓存目录
 */
public final class HeaderImageSaver implements Runnable {
    public final String imageUrl;
    public final Context context;

    public HeaderImageSaver(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @SuppressLint("CheckResult")
    @Override
    public void run() {
        // Set before the blocking download so other code can see a fetch in progress. It is
        // cleared in the finally of the copy step below, or when the copy is skipped.
        UserCenterUtil.headerDownloading = true;
        File ori = null;
        File dst = null;
        try {
            // get() blocks until Glide has the file on disk, so this task runs on an executor
            // thread. Any failure leaves ori null, and the copy is then skipped.
            ori = Glide.with(context).downloadOnly().load(imageUrl).submit().get();
            // Because the name is fixed, each run replaces the previous copy, since
            // FileOutputStream truncates an existing file.
            dst = new File(context.getExternalCacheDir(), "uc_cropped_header.jpg");
        } catch (ExecutionException e) {
            LogUtils.error("UserCenterUtil", "ExecutionException", e.fillInStackTrace());
        } catch (InterruptedException e) {
            LogUtils.error("UserCenterUtil", "InterruptedException", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("UserCenterUtil", "Exception", e.fillInStackTrace());
        }

        if (ori != null && dst != null) {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(ori);
                fos = new FileOutputStream(dst);

                // Copies in 1024-byte chunks. read returns -1 at end of file, which stops the
                // loop.
                byte[] bytes = new byte[1024];
                int len;
                while ((len = fis.read(bytes)) > 0) {
                    fos.write(bytes, 0, len);
                }
                LogUtils.info("UserCenterUtil", "save user header image success");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                UserCenterUtil.headerDownloading = false;
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            UserCenterUtil.headerDownloading = false;
        }

    }

}
