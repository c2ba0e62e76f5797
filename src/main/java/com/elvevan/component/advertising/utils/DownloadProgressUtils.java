/*
 * Central wiring for an ad's download button. setDownLoadListener draws the current state,
 * attaches the click handler and registers an AdProgressListener with the download manager. Clicks
 * then go through requestDownloadInfo, cancelDownload or installPackage, and every asynchronous
 * update reaches the bar as a Message on the shared stateHandler. Several public methods only
 * forward to another one.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elvevan.component.advertising.R;
import com.elvevan.component.advertising.net.AdApiClient;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.AdBean.DataBean;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

/**
 * 下载进度监听
 */
public class DownloadProgressUtils {

    /**
     * Created once in the static initializer. The no-argument Handler constructor ties it to the
     * Looper of the thread that first loads this class, and every bar update sent by the listeners
     * runs on that thread.
     */
    public static Handler stateHandler = new DownloadStateHandler();

    public static Handler getStateHandler() {
        return stateHandler;
    }

    public static void setClickListener(Context context, CustomProgressBar progressBar, DataBean bean) {
        progressBar.setOnClickListener(new DownloadButtonClickListener(bean, context, progressBar));
    }

    public static void setDownLoadListener(Context context, CustomProgressBar progressBar, DataBean bean) {
        // The state is drawn first, which also sets the bar's tag to the app name that the
        // progress listeners filter on.
        applyButtonState(context, progressBar, bean);
        setClickListener(context, progressBar, bean);
        android.util.Log.d("DownloadProgressUtils", "setDownLoadListener: " + bean.getApp().getApp_package());
        ComponentManager.getInstance().getDownloadManager().prepareVideo(bean.getApp().getApp_package(), new AdProgressListener(bean, progressBar));
    }

    /**
     * 更新进度条和进度条文案状态
     */
    public static void applyButtonState(Context context, CustomProgressBar progressBar, DataBean bean) {
        // Maps the stored download state to a bar code. States 0 and 4 give 101 with the download
        // or update text; 1 gives 102 with no text change; 2 gives 103, 3 gives 104, 5 gives 106
        // and 6 gives 107. Any other value leaves text and state untouched but still sets the tag.
        final int state = ComponentManager.getInstance().getDownloadManager().getIntSetting(bean.getApp().getApp_package(), bean.getApp().getApp_version_code());
        // Set before the switch, so even an unknown state updates the tag used by
        // AdProgressListener and AppDownloadListener.
        progressBar.setTag(bean.getApp().getApp_name());
        switch (state) {
            case 0: {    //尚未下载
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(101);
                break;
            }
            case 1: {     //正在下载
                progressBar.setState(102);
                break;
            }
            case 2: {      //下载暂停
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            }
            case 4: {          //更新
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(101);
                break;
            }
            case 3: {      //下载完成：安装
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            }
            case 5: {   //下载完成：打开
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                break;
            }
            case 6: {   //等待
                progressBar.setText(context.getResources().getString(R.string.base_package_download_waiting));
                progressBar.setState(107);
                break;
            }
            default:
                break;
        }
    }

    public static void refreshButtonState(Context context, CustomProgressBar progressBar, DataBean bean) {
        applyButtonState(context, progressBar, bean);
    }

    public static void updateButtonState(Context context, CustomProgressBar progressBar, DataBean bean, boolean reportExposure) {
        requestDownloadInfo(context, progressBar, bean, reportExposure);
    }

    public static void requestDownloadInfo(Context context, CustomProgressBar progressBar, DataBean bean, boolean reportExposure) {
        //先把按钮切到等待状态
        Message msg = Message.obtain();
        msg.obj = progressBar;
        msg.what = 2;
        msg.arg1 = 6;
        DownloadProgressUtils.getStateHandler().sendMessage(msg);
        AdApiClient.getInstance().requestDownInfo(context, bean.getApp().getApp_package(), bean.getAd_id(), bean.getModularId(),
                bean.getAppId(), new DownInfoCallback(reportExposure, context, progressBar, bean));
    }

    public static void cancelDownload(DataBean bean) {
        removeDownloadTask(bean);
    }

    public static void removeDownloadTask(DataBean bean) {
        // Removing the package's download entry is the whole of the cancel action.
        ComponentManager.getInstance().getDownloadManager().removeSetting(bean.getApp().getApp_package());
    }


    public static void installPackage(Context context, DataBean bean) {
        installApk(context, bean);
    }

    public static void installApk(Context context, DataBean adBean) {
        ComponentManager.getInstance().getDownloadManager().playVideo(adBean.getApp().getApp_package());
        // The file path is looked up by app name, not by package, so this depends on the path
        // having been stored under that same name.
        String filePath = ComponentManager.getInstance().getDownloadManager().getStringSetting(adBean.getApp().getApp_name());
        SystemUtils.installApk(context, filePath);
    }

}
