/*
 * Drives the download button of one app entry: a CustomProgressBar whose text and state code
 * follow the integer app state read from the download manager. bindDownloadStatus reads that state
 * for item, sets up the bar, attaches a DownloadClickListener carrying the state and registers a
 * DownloadStateListener. refreshAppStatus instead reads the state for appInfo and acts on it by
 * starting, cancelling, installing or opening. The static helpers call the download manager or
 * SdkManager directly, and the static accessors expose the fields to code holding a controller.
 * appInfo and downloadInfo stay null until setAppInfo and setDownloadInfo assign them, so
 * refreshAppStatus needs setAppInfo first.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.videocategory.R;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class AppDownloadController {
    public CustomProgressBar progressBar;
    public Context context;
    public DownloadInfoBean downloadInfo;
    public DownloadInfoBean.AppListBean appInfo;
    public GameRankSearchBean.ModularListBean.ItemListBean item;
    /**
     * One DownloadStateHandler shared by every controller, created when the class is initialised
     * and handed out by getHandler.
     */
    public static Handler handler = new DownloadStateHandler();
    public String label;
    /**
     * Only item is needed by bindDownloadStatus; appInfo is left null here.
     */
    public AppDownloadController(Context context, CustomProgressBar progressBar, GameRankSearchBean.ModularListBean.ItemListBean item, String label) {
        this.context = context;
        this.progressBar = progressBar;
        this.item = item;
        this.label = label;
    }

    public void bindDownloadStatus(){
        // This lookup is keyed by the item's package name and version code, not by appInfo, so it
        // works before setAppInfo has run.
        String apkName = item.getItem_pkg();
        int versionCode = item.getItem_version_code();
        String taskName = item.getItem_name();
        int appState = ComponentManager.getInstance().getDownloadManager().getIntSetting(apkName, versionCode);
        // The item name serves both as the bar's tag and as the name given to the
        // DownloadStateListener below.
        progressBar.setTag(taskName);
        LogUtils.debug("setDownLoadListener", "download status:"
                + appState + " --name:" + taskName);
        // 根据下载管理器返回的应用状态设置按钮文字和进度条状态
        switch (appState) {
            case 0:
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(101);
                break;
            // State 1 changes only the bar state and keeps whatever text the bar already shows.
            case 1:
                progressBar.setState(102);
                break;
            case 2:
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 3:
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            // State 4 reuses bar state 101 from state 0 but shows the update text.
            case 4:
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(101);
                break;
            case 5:
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                break;
            case 6:
                progressBar.setText(context.getResources().getString(R.string.base_package_download_waiting));
                progressBar.setState(107);
                break;
            // An unlisted state leaves text and bar state untouched but still gets both listeners
            // below.
            default:
                break;
        }

        // 绑定点击事件监听
        bindClickListener(appState);

        // 绑定下载状态监听
        ComponentManager.getInstance().getDownloadManager().prepareVideo(apkName, new DownloadStateListener(this, taskName));
    }

    /**
     * 根据应用下载状态，部分控制点击事件
     */
    public void bindClickListener(int currentAppState) {
        // The state passed in is the value read at bind time; this method does not update it
        // later.
        progressBar.setOnClickListener(new DownloadClickListener(this, currentAppState));
    }

    /**
     * 下载应用
     */
    public static void startDownload(Context context, CustomProgressBar progressBar, DownloadInfoBean.AppListBean appInfo) {
        // Every download parameter is taken from appInfo.
        String appName = appInfo.getName();
        int appVersionCode = appInfo.getVersion_code();
        String appPkg = appInfo.getPackage_name();
        String downloadUrl = appInfo.getDownload_url();
        int apkSize = appInfo.getApp_size();
        String iconUrl = appInfo.getIcon_url();
        // The app id becomes a String by concatenation, the package name is passed twice, and a
        // ProgressDownloadListener bound to the bar gets the app name.
        ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(downloadUrl, iconUrl, appName, appPkg, apkSize, appVersionCode,
                "10001", appPkg, appInfo.getApp_id() + "", appInfo.getKey(),
                new ProgressDownloadListener(appName, progressBar));
    }

    public static void installApp(Context context, DownloadInfoBean.AppListBean appInfo) {
        // 安装
        String appPkgName = appInfo.getPackage_name();
        String appName = appInfo.getName();
        // The install is announced by package name, but the APK path is looked up by app name.
        // Both come from the same appInfo.
        ComponentManager.getInstance().getDownloadManager().playVideo(appPkgName);
        // 安装应用
        String apkPath = ComponentManager.getInstance().getDownloadManager().getStringSetting(appName);
        SystemUtils.installApk(context, apkPath);
    }

    public static void cancelDownload(DownloadInfoBean.AppListBean appInfo) {
        // 取消下载
        String appPkg = appInfo.getPackage_name();
        // The entry is removed by package name alone, with no version code.
        ComponentManager.getInstance().getDownloadManager().removeSetting(appPkg);
    }

    public static void openApp(Context context, DownloadInfoBean.AppListBean appInfo) {
        // 打开应用
        MacroInfo macro = new MacroInfo();
        macro.lat = DeviceInfoUtils.getLatitude();
        macro.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().openAppByPkgName(context, macro, String.valueOf(appInfo.getApp_id()), appInfo.getKey(), appInfo.getPackage_name(), 1);
    }

    /**
     * Acts on the current state of appInfo, so setAppInfo must have been called first or
     * appInfo.getVersion_code throws a NullPointerException.
     */
    public final void refreshAppStatus() {
        int appVersionCode = appInfo.getVersion_code();
        String pkgName = appInfo.getPackage_name();
        int appState = ComponentManager.getInstance().getDownloadManager().getIntSetting(pkgName, appVersionCode);
        switch (appState) {
            case 0:
                // Storage permission is checked only when the context is a FragmentActivity; a
                // failed check returns before any download starts or the bar changes, and other
                // contexts skip the check.
                if(context instanceof FragmentActivity){
                    if(!SystemUtils.checkStoragePermission((FragmentActivity) context)){
                        return;
                    }
                }
                startDownload(context, progressBar, appInfo);
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(105);
                break;
            // States 1 and 6 both cancel through removeSetting and show the continue text with bar
            // state 103, the same look bindDownloadStatus gives state 2.
            case 1:
            case 6:
                cancelDownload(appInfo);
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 2:
                if(context instanceof FragmentActivity){
                    if(!SystemUtils.checkStoragePermission((FragmentActivity) context)){
                        return;
                    }
                }
                // State 2 sets bar state 105 but keeps the current text.
                startDownload(context,progressBar, appInfo);
                progressBar.setState(105);
                break;
            case 3:
                // The bar is updated before installApp runs, so it shows the install text even if
                // the APK path lookup or the install fails.
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                installApp(context, appInfo);
                break;
            case 4:
                if(context instanceof FragmentActivity){
                    if(!SystemUtils.checkStoragePermission((FragmentActivity) context)){
                        return;
                    }
                }
                startDownload(context, progressBar, appInfo);
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(105);
                break;
            case 5:
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                openApp(context, appInfo);
                break;
            default:
                break;
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * These static accessors take the controller as an argument; the set variants return the value
     * they just assigned.
     */
    public static Context getContext(AppDownloadController controller) {
        return controller.context;
    }

    public static DownloadInfoBean setDownloadInfo(AppDownloadController controller, DownloadInfoBean setDownloadInfo) {
        return controller.downloadInfo = setDownloadInfo;
    }

    public static DownloadInfoBean.AppListBean setAppInfo(AppDownloadController controller, DownloadInfoBean.AppListBean setAppInfo) {
        return controller.appInfo = setAppInfo;
    }

    /**
     * Runs refreshAppStatus, with the same need for appInfo to be set.
     */
    public static void performUpdate(AppDownloadController controller) {
        controller.refreshAppStatus();
    }

    public static GameRankSearchBean.ModularListBean.ItemListBean getItem(AppDownloadController controller) {
        return controller.item;
    }

    public static DownloadInfoBean getDownloadInfo(AppDownloadController controller) {
        return controller.downloadInfo;
    }

    public static DownloadInfoBean.AppListBean getAppInfo(AppDownloadController controller) {
        return controller.appInfo;
    }

    public static CustomProgressBar getProgressBar(AppDownloadController controller) {
        return controller.progressBar;
    }

    public static String getLabel(AppDownloadController controller) {
        return controller.label;
    }
}
