/*
 * Shows a confirmation dialog that offers an app download, and provides two checks: whether a
 * package is installed and whether the active network is mobile. showDownloadDialog gives one
 * DownloadClickListener to both dialog buttons; the listener acts only on the positive button,
 * opening a fixed download page in a browsable activity and showing a toast if it cannot be
 * started. Any other button does nothing inside the listener.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 下载提示弹窗及相关判断的工具类
 */
public class DownloadUtil {

    /**
     * 加载"咪咕视频"的弹窗
     *
     * @param activity AppCompatActivity
     */
    public static void showMiguDownloadDialog(AppCompatActivity activity) {
        // Calls showDownloadDialog with a fixed package name and a message from string resources.
        showDownloadDialog(activity, "com.cmcc.cmvideo", activity.getString(R.string.base_download_MG_msg));
    }


    /**
     * 显示下载弹窗
     *
     * @param fragmentActivity AppCompatActivity
     * @param packageName      包名
     * @param downloadMsg      弹窗内容
     */
    public static void showDownloadDialog(AppCompatActivity fragmentActivity, String packageName, String downloadMsg) {
        // One listener serves both buttons and tells them apart by the whichButton value.
        DownloadClickListener listener = new DownloadClickListener(fragmentActivity, packageName);

        CmdcDialog downloadDialog = new CmdcDialog();
        downloadDialog.setMessage(downloadMsg);
        downloadDialog.setPositiveButton(listener);
        downloadDialog.setNegativeButton(listener);

        // The dialog is added through the support fragment manager under the tag "DownloadUtil".
        downloadDialog.show(fragmentActivity.getSupportFragmentManager(), "DownloadUtil");
    }

    /**
     * 根据包名判断是否安装相关应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> installedList = pManager.getInstalledPackages(0);
        boolean isInstalled = false;

        // Linear, case-insensitive scan that stops at the first match; a null packageName never
        // matches because equalsIgnoreCase(null) is false, and from Android 11 only packages
        // visible to this app are listed.
        for (int i = 0; i < installedList.size(); i++) {
            String name = installedList.get(i).packageName;
            if (name.equalsIgnoreCase(packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }


    /**
     * 判断当前网络是否是移动网络
     *
     * @param context 上下文
     * @return true移动网络<br/>false 非移动网络
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // False when there is no active network, and also for Wi-Fi or any type other than
        // TYPE_MOBILE.
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }


    /**
     * 获取下载弹窗的回调接口
     */
    private static class DownloadClickListener implements DialogButtonListener {
        /**
         * 上下文
         */
        public WeakReference<Context> contextRef;
        //包名
        public String packageName;

        /**
         * 构造方法
         *
         * @param context     上下文
         * @param packageName 包名
         */
        public DownloadClickListener(Context context, String packageName) {
            // The weak reference keeps the dialog callback from holding the activity alive;
            // onClick returns quietly once the activity is gone.
            this.contextRef = new WeakReference<>(context);
            this.packageName = packageName;
        }


        @Override
        public void onClick(View view, int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    Context context = contextRef.get();
                    if (context == null) {
                        return;
                    }

                    try {
                        //用浏览器打开下载链接
                        Uri uri = Uri.parse("https://s.miguvideo.com/ymy6RzR");
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // CATEGORY_BROWSABLE limits resolution to activities that declare they can
                        // be opened from a link.
                        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        context.startActivity(browserIntent);
                    } catch (Exception ee) {
                        Toast.makeText(context, R.string.base_download_failed,
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
