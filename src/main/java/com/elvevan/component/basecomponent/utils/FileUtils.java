/*
 * Caches a file from a URL. downloadInBackground queues a CacheFileTask on TaskExecutor, which
 * later calls getFileName and copyFile. copyFile overwrites the target and, in its finally block,
 * stores the target path with PrefUtils.setAdPath whether or not the copy succeeded.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;

import com.elvevan.component.basecomponent.presenter.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static String getFileName(String url) {
        return getLastSegment(url);
    }

    public static String getLastSegment(String url) {
        // Everything after the last "/": "a/b/c.png" gives "c.png", a string with no slash comes
        // back whole because lastIndexOf is -1, and a trailing slash gives "".
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static void downloadInBackground( Context context,final String url,final String adId) {
        // 此阶段开启线程加载好文件
        TaskExecutor.getInstance().execute(new CacheFileTask( context, url));
    }

    /**
     * 复制单个文件
     * @param oldFilePath File 原文件
     * @param newFilePath File 复制后的文件
     */
    public static void copyFile(Context context,File oldFilePath, File newFilePath) {

        // An existing target is deleted first so the copy starts from an empty file.
        if(newFilePath.exists()){
            newFilePath.delete();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(oldFilePath); // 读入原文件
            fos = new FileOutputStream(newFilePath);

            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }

                //保存缓存文件路径
               PrefUtils.setAdPath(context,newFilePath.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
