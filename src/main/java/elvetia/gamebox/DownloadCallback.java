/*
 * Handles the result of downloading the native library archive for PlaySdkManager. On success it
 * stores the archive's hash in the RED_FINGER preferences, unpacks the archive next to soFile and
 * calls initPlay. A failed download reports 1003, and a failed unzip reports 1004.
 */
package elvetia.gamebox;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadCallback implements NetworkManager.NetworkCallback {
    public final PlaySdkManager manager;

    public DownloadCallback(PlaySdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String s) {
        try {
            SharedPreferences preferences = manager.appContext.getSharedPreferences("RED_FINGER", Context.MODE_PRIVATE);
            String md5 = CryptoUtils.fileHash(manager.zipFile, "");
            preferences.edit().putString("libMD5", md5).apply();
            // Extracts into the directory that holds soFile, which is where initPlay loads the
            // library from. Code 1004 covers both a false return and any exception thrown here.
            if (LibraryInstaller.getInstance(manager.appContext).unzip(manager.zipFile, manager.soFile.getParent())) {
                manager.initPlay();
            } else {
                String errorInfo = "";
                manager.reportError(1004, errorInfo);
            }
        } catch (Exception e) {
            manager.reportError(1004, "" + e.toString());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.error("download error, errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        String errorInfo = "下载更新包失败：" + errorMsg;
        manager.reportError(1003, errorInfo);
    }
}
