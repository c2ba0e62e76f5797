/*
 * Drives the download button, a CustomProgressBar, for one app item. It reads the package's status
 * code from the shared download manager, maps it to a label and a bar state, and binds a click
 * listener with that status. On click, handlePackageAction reads the status again for appListBean
 * and then starts a download, calls removeSetting, installs the package or opens it, updating the
 * bar to match. The static helpers take their package data from a DownloadInfoBean.AppListBean.
 * appListBean must be set through setAppListBean before any click action runs.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.net.beans.DownloadInfoBean;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class AppDownloadController {
    /**
     * One handler instance is created when the class loads and is shared by every controller;
     * getDownloadHandler returns it.
     */
    public static Handler downloadHandler = new ProgressMessageHandler();

    public Context context;
    public CustomProgressBar progressBar;
    public AppModularBean.ModularListBean.ItemListBean itemBean;
    public String source;
    /**
     * The constructor leaves both of these null; they are set only through setDownloadInfo and
     * setAppListBean.
     */
    public DownloadInfoBean downloadInfo;
    public DownloadInfoBean.AppListBean appListBean;

    public AppDownloadController(Context context, CustomProgressBar progressBar, AppModularBean.ModularListBean.ItemListBean itemBean, String source) {
        this.context = context;
        this.progressBar = progressBar;
        this.itemBean = itemBean;
        this.source = source;
    }

    /**
     * Reads the status for the item's package and version code, then sets the label and the bar
     * state. For example, status 2 shows the continue label with bar state 103. Status 1 leaves
     * the text as it is and sets 102, and any code outside 0 to 6 changes neither. It then rebinds
     * the click listener with the status just read and registers a DownloadStateListener for the
     * package through prepareVideo.
     */
    public void updateDownloadState() {
        String itemPkg = itemBean.getItem_pkg();
        int version = itemBean.getItem_version_code();
        String name = itemBean.getItem_name();
        int state = ComponentManager.getInstance().getDownloadManager().getIntSetting(itemPkg, version);
        progressBar.setTag(name);

        LogUtils.debug("setDownLoadListener", "download status:" + state + " --name:" + name);

        // Status codes come from the download manager
        switch (state) {
            case 0:
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(101);
                break;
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
            case 4:
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                // Status 4 shares bar state 101 with status 0 and differs from it only by the
                // update label.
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
            default:
                break;
        }

        // The listener receives the status read above as a snapshot, so a later status change
        // needs another call to updateDownloadState to rebind it.
        bindClickListener(state);
        ComponentManager.getInstance().getDownloadManager().prepareVideo(itemPkg, new DownloadStateListener(this, name));
    }

    public void bindClickListener(int state) {
        progressBar.setOnClickListener(new DownloadClickListener(this, state));
    }

    // Acts on a click according to the package's current download status
    public final void handlePackageAction() {
        // The status is read again at click time and keyed by appListBean's package and version,
        // which may differ from itemBean's. Statuses 0, 2 and 4 start a download and set bar state
        // 105. Statuses 1 and 6 call pausePackageDownload and show the continue label. Status 3
        // installs, status 5 opens, and any other code does nothing.
        int versionCode = appListBean.getVersion_code();
        String packageName = appListBean.getPackage_name();
        int stateCode = ComponentManager.getInstance().getDownloadManager().getIntSetting(packageName, versionCode);
        switch (stateCode) {
            case 0:
                // Without storage permission on a FragmentActivity, the click returns before any
                // download starts or the bar changes; a context that is not a FragmentActivity
                // skips the check.
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context))
                    return;
                startDownload(context, progressBar, appListBean);
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(105);
                break;
            case 1:
                pausePackageDownload(appListBean);
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 2:
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context))
                    return;
                // Unlike statuses 0 and 4, this path keeps whatever label the bar already shows.
                startDownload(context, progressBar, appListBean);
                progressBar.setState(105);
                break;
            case 3:
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                installApp(context, appListBean);
                break;
            case 6:
                pausePackageDownload(appListBean);
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 4:
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context))
                    return;
                startDownload(context, progressBar, appListBean);
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(105);
                break;
            case 5:
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                openApp(context, appListBean);
                break;
        }
    }

    /**
     * Passes the app's URL, icon, name, package, size and version code to the manager's
     * reportPlayCompletion. It also passes the fixed code "10001", the package name again, the app
     * id as text, the key, and a ProgressStateListener built from the name and the bar. The
     * context argument is not read.
     */
    public static void startDownload(Context context, CustomProgressBar progressBar, DownloadInfoBean.AppListBean presource) {
        String name = presource.getName();
        int versionCode = presource.getVersion_code();
        String pkgName = presource.getPackage_name();
        String url = presource.getDownload_url();
        int size = presource.getApp_size();
        String icon = presource.getIcon_url();
        ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(url, icon, name, pkgName, size, versionCode, "10001", pkgName, String.valueOf(presource.getApp_id()), presource.getKey(), new ProgressStateListener(name, progressBar));

    }


    /**
     * Calls playVideo for the package first, then installs from the string the manager stores
     * under the app's name, read through getStringSetting.
     */
    public static void installApp(Context context, DownloadInfoBean.AppListBean presource) {
        ComponentManager.getInstance().getDownloadManager().playVideo(presource.getPackage_name());
        SystemUtils.installApk(context, ComponentManager.getInstance().getDownloadManager().getStringSetting(presource.getName()));
    }

    /**
     * Removes the manager's setting keyed by the package name; this is the whole action taken for
     * statuses 1 and 6.
     */
    public static void pausePackageDownload(DownloadInfoBean.AppListBean presource) {
        String pkgName = presource.getPackage_name();
        ComponentManager.getInstance().getDownloadManager().removeSetting(pkgName);
    }

    /**
     * Builds a MacroInfo that carries the device's latitude and longitude. It then asks SdkManager
     * to open the package, passing the app id as text, the key and a fixed 1.
     */
    public static void openApp(Context context, DownloadInfoBean.AppListBean resource) {
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().openAppByPkgName(context, macroInfo, String.valueOf(resource.getApp_id()), resource.getKey(), resource.getPackage_name(), 1);
    }

    public static Handler getDownloadHandler() {
        return downloadHandler;
    }

    /**
     * These static accessors read and write a controller's fields for other classes; both setters
     * return the value they store.
     */
    public static CustomProgressBar getProgressBar(AppDownloadController controller) {
        return controller.progressBar;
    }

    public static DownloadInfoBean getDownloadInfo(AppDownloadController controller) {
        return controller.downloadInfo;
    }

    public static DownloadInfoBean setDownloadInfo(
            AppDownloadController controller, DownloadInfoBean downloadInfoBean) {
        controller.downloadInfo = downloadInfoBean;
        return downloadInfoBean;
    }

    public static Context getContext(AppDownloadController controller) {
        return controller.context;
    }

    public static DownloadInfoBean.AppListBean setAppListBean(
            AppDownloadController controller, DownloadInfoBean.AppListBean appListBean) {
        controller.appListBean = appListBean;
        return appListBean;
    }

    public static DownloadInfoBean.AppListBean getAppListBean(AppDownloadController controller) {
        return controller.appListBean;
    }

    /**
     * Runs handlePackageAction on the given controller, with the same appListBean precondition.
     */
    public static void triggerPackageAction(AppDownloadController controller) {
        controller.handlePackageAction();
    }

    public static String getSource(AppDownloadController controller) {
        return controller.source;
    }

    public static AppModularBean.ModularListBean.ItemListBean getItemBean(
            AppDownloadController controller) {
        return controller.itemBean;
    }
}
