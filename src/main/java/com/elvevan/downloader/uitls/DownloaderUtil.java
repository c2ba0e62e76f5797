/*
 * Static helpers for the download module: storage space and permission checks, paths under one
 * fixed external download directory, size formatting, and category codes and names for event
 * tracking. They also total the downloaded bytes from per-thread progress rows. trackEvent builds
 * its event from getCategoryCode and getCategoryName, which recognise the same two ids.
 */
package com.elvevan.downloader.uitls;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDaoImpl;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 下载模块工具类
 */

public class DownloaderUtil {
    private static final String TAG = "DownloaderUtil";

    public static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Computed once when the class loads, from the external storage root; ensureDownloadDir
     * creates it when it is absent.
     */
    public final static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/optimal/Download";

    /**
     * 保留1位小数的格式化文件大小
     * @param size 单位为B
     * @return 带单位的格式化文件大小
     */
    public static String formatSize(long size){
        // Each step divides by the unit below it: 1536 gives 1536/1024 = 1.5, so "1.5KB"; 5 gives
        // "5.0B"; zero or a negative size gives "0B".
        DecimalFormat format = new DecimalFormat("#.0");
        return size <= 0 ? "0B" : size < 1024 ? format.format((double) size) + "B"
                : size < 1048576 ? format.format((double) size / 1024) + "KB"
                : size < 1073741824 ? format.format((double) size / 1048576) + "MB" : format.format((double) size / 1073741824) + "GB";
    }

    /**
     * 判断是否有充足存储空间
     * @param contentLen 下载文件大小（单位为B）
     * @return 存储空间是否充足
     */
    public static boolean hasEnoughSpace(long contentLen){
        long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();//B
        LogUtils.info(TAG, "freeSpace = " + formatSize(freeSpace) + ", contentLen = " + formatSize(contentLen));
        //所需存储空间 = 下载文件大小 + 暂时预留500M存储空间
        return freeSpace > contentLen + 500 * 1024 * 1024;//预留500M存储空间
    }

    /**
     * 判断apk是否存在
     * @param filename 应用名称
     */
    public static boolean apkExists(String filename){
        // Looks only for <filename>.apk directly inside downloadDir.
        File file = new File(downloadDir, filename + ".apk");
        if (file.exists()){
            return true;
        }
        return false;
    }

    /**
     * 获取打点分类编码
     * @param sourceId 分类id
     * @return 打点分类编码
     */
    public static String getCategoryCode(String sourceId){
        // A null or empty id, and any id other than these two, gives an empty code.
        if(!TextUtils.isEmpty(sourceId)){
            if("10001".equals(sourceId)){
                return "100010";
            }else if(BaseEmojiView.defaultAppId.equals(sourceId)){
                return "100011";
            }
        }
        return "";
    }

    /**
     * 存储目录校验，不存在则创建
     */
    public static void ensureDownloadDir(){
        File file = new File(downloadDir);
        if (!file.exists()){
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
    }

    /**
     * 返回下载进度
     * @param packageName 应用包名
     * @return 下载进度（单位：字节数）
     */
    public static long getDownloadedSize(Context context, String packageName) {
        long loadedSize = 0;
        long tempSize = 0;
        // Rows are summed in the order getThreadsByPackage returns them; each range is taken to
        // begin one byte after the previous row's endPos.
        ArrayList<ThreadInfo> threads = ThreadDaoImpl.getInstance(context).getThreadsByPackage(packageName);
        for (int i = 0; i < threads.size(); i++) {
            long startIndex = threads.get(i).getStartPos();
            // The first row's startPos counts as its byte count, which holds when its range begins
            // at 0. Example: ranges 0-499 and 500-999 with startPos 200 and 700 give 200 + (700 -
            // 499 - 1) = 400 bytes.
            if (i != 0) {//非第一个线程，开始位置需要校正
                startIndex = startIndex - tempSize - 1;//线程下载开始位置是上一结束位置的下一个字节
            }
            loadedSize += startIndex;
            tempSize = threads.get(i).getEndPos();
        }
        return loadedSize;
    }

    /**
     * 获取所有安装的非系统应用
     */
    public static List<PackageInfo> getNonSystemPackages(PackageManager packageManager) {
        List<PackageInfo> packageList = null;
        try {
            // The list is filtered in place through its iterator, dropping every app with the
            // FLAG_SYSTEM bit; if the lookup throws, null is returned, so callers must check for
            // it.
            packageList = packageManager.getInstalledPackages(0);
            Iterator<PackageInfo> iterator = packageList.iterator();
            while (iterator.hasNext()) {
                PackageInfo info = iterator.next();
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "Exception", e.fillInStackTrace());
        }
        return packageList;
    }

    /**
     * 存储权限是否已获取
     */
    public static boolean hasWritePermission(Context context) {
        // Only WRITE_EXTERNAL_STORAGE, permissions[1], is checked.
        if (ContextCompat.checkSelfPermission(context, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 创建文件
     * @return 文件是否创建成功（文件已存在或创建失败则返回false）
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        try {
            // createNewFile returns false when the file already exists; a missing parent directory
            // raises an IOException, which is logged and turned into false.
            return file.createNewFile();
        } catch (IOException e) {
            LogUtils.error(TAG, "IOException", e.fillInStackTrace());
            return false;
        }
    }

    /**
     * 获取打点分类名称
     * @param categoryId 分类id
     * @return 分类名称
     */
    public static String getCategoryName(String categoryId){
        if(!TextUtils.isEmpty(categoryId)){
            if("10001".equals(categoryId)){
                return "用户下载应用类别APP";
            }else if(BaseEmojiView.defaultAppId.equals(categoryId)){
                return "用户下载游戏类别APP";
            }
        }
        return "";
    }

    /**
     * 下载事件打点
     * @param title 标题
     * @param gategoryId 分类ID
     * @param resourceId 资源id
     * @param eventType 事件类型（如download、pause），作为参数名
     * @param pos 事件类型对应的参数值
     * @param downloadSize 下载大小
     */
    public static void trackEvent(String title, String gategoryId, String resourceId, String eventType, String pos, long downloadSize){
        // Events without a resource id are dropped with a warning.
        if(TextUtils.isEmpty(resourceId)){
            LogUtils.warn(TAG, "trackPoint failed, resourceId is " + resourceId);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("appname", title);
        // eventType is the key and pos its value, so each event type fills its own parameter.
        params.put(eventType, pos);
        params.put("resourceId", resourceId);
        // Only pause and download events carry downloadSize, as a string.
        if("pause".equals(eventType) || "download".equals(eventType)){
            params.put("downloadSize", String.valueOf(downloadSize));//下载大小
        }
        // Unknown category ids give an empty code and name, which are still passed on.
        EventUtils.logEventWithParams(getCategoryCode(gategoryId), getCategoryName(gategoryId), params);
    }
}
