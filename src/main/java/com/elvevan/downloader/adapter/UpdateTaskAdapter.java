/*
 * Binds a list of AppDetail updates to rows showing icon, name, size, release text and a progress
 * button, and drives each row's download, install and open actions. Binding copies the item's
 * values into the ViewHolder, registers a DownloadCallback with DownloaderManager under the row's
 * package, then sets the button from the item's stored type and priority. Button clicks branch on
 * the holder's state, which both binding and the callback write. A package-replaced broadcast
 * receiver, registered in the constructor and removed only by unregisterReceiver, drops a row once
 * the installed version reaches the listed one.
 */
package com.elvevan.downloader.adapter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.permission.PermissionHelper;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.bean.AppDetail;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.uitls.DownloaderUtil;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * 更新任务列表适配器
 */
public class UpdateTaskAdapter extends RecyclerView.Adapter<UpdateTaskAdapter.ViewHolder> {
    public PackageReplacedReceiver receiver;
    /**
     * Held weakly so the adapter does not keep the context alive; each read of it checks for null
     * and returns early.
     */
    public WeakReference<Context> contextRef;
    /**
     * The receiver removes entries from this same list, so rows can disappear without setTasks
     * being called.
     */
    public ArrayList<AppDetail> tasks;

    public UpdateTaskAdapter(@NonNull Context context, ArrayList<AppDetail> tasks) {
        contextRef = new WeakReference<>(context);
        this.tasks = tasks;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        // Only broadcasts carrying a package: data URI match, which is what lets onReceive read
        // the package name from the URI.
        intentFilter.addDataScheme("package");
        receiver = new PackageReplacedReceiver();
        // The receiver is registered on this context, so unregisterReceiver can only undo it while
        // contextRef still resolves to it.
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        AppDetail info = tasks.get(position);
        // The icon is loaded by Glide from the item's save path.
        Glide.with(context).asDrawable().load(info.getSavePath()).into(holder.iconView);
        holder.nameView.setText(info.getAppName());
        holder.sizeView.setText(DownloaderUtil.formatSize(info.getSize()));
        holder.versionView.setText(formatReleaseTime(context, info.getUpdateTime(), info.getTitle()));
        holder.descView.setText(info.getVersionName());
        holder.downloadUrl = info.getDownloadUrl();
        holder.appKey = info.getSavePath();
        holder.appId = info.getAppName();
        holder.packageName = info.getPackageName();
        // versionCode is taken from getStatus, the same value the receiver compares against the
        // installed version.
        holder.versionCode = info.getStatus();
        // apkPath starts as the item's category and can later be replaced by the message from
        // DownloadCallback.onError.
        holder.apkPath = info.getCategory();
        holder.fileSize = info.getSize();
        holder.channel = info.getSign();
        holder.version = info.getSummary();
        // The callback is registered under packageName, so the holder fields above must be set
        // first. A new callback is registered on every bind; one left from an earlier bind of this
        // holder ignores its old package.
        holder.startDownload();
        // The button is set from the item's stored type and priority rather than waiting for a
        // callback event.
        updateProgressState(context, holder, info.getType(), info.getPriority());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.update_task_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Records the state on the holder first, so clicks act on it even when the button is left
     * unchanged. DOWNLOADED counts as finished only at exactly 100: with priority 80 it falls
     * through to the last branch and shows the continue text.
     */
    public final void updateProgressState(Context context, ViewHolder holder, int state, int priority) {
        holder.state = state;
        // A failed task is shown with the waiting text.
        if (state == DownloaderManager.STATE_FAILED) {
            holder.progressBar.setState(105);
            holder.progressBar.setProgress(priority, context.getString(R.string.download_waiting));
        } else if (state == DownloaderManager.STATE_DOWNLOADING) {
            holder.progressBar.setState(102);
            // The text is the raw percent, for example priority 42 gives "42%".
            holder.progressBar.setProgress(priority, priority + "%");
        } else if (state == DownloaderManager.STATE_DOWNLOADED && priority == 100) {
            holder.progressBar.setState(104);
            holder.progressBar.setProgress(priority, context.getString(R.string.download_install));
        } else if (state == DownloaderManager.STATE_NOT_DOWNLOADED ||
                state == DownloaderManager.STATE_NEED_UPDATE) {
            // 保持按钮当前状态
        } else {
            holder.progressBar.setState(105);
            holder.progressBar.setProgress(priority, context.getString(R.string.download_continue));
        }
    }

    /**
     * 格式化显示发行时间
     * @param context 上下文
     * @param time 当前版本发布时间戳
     * @param version 版本号
     * @return 格式化的发行时间
     */
    public final String formatReleaseTime(Context context, long time, String version) {
        // M and d are not zero-padded; a new formatter is built per call, so no SimpleDateFormat
        // instance is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
        String releaseDate = dateFormat.format(new Date(time));
        // The formatted date and the version text are passed as the two format arguments of
        // release_time.
        return context.getString(R.string.release_time, releaseDate, version);
    }

    /**
     * 更新数据
     * @param data 数据
     */
    public void setTasks(ArrayList<AppDetail> data) {
        // The list is kept by reference, so the caller's list and the one the receiver edits are
        // the same object.
        tasks = data;
        notifyDataSetChanged();
    }

    private class PackageReplacedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    // For a package: URI the scheme-specific part is the bare package name.
                    String pkgName = data.getSchemeSpecificPart();
                    // The installed version after replacement, compared below with each item's
                    // getStatus value.
                    int versionCode = SystemUtils.getVersionCode(context, pkgName);
                    // Removing through the iterator avoids a concurrent modification error while
                    // walking; at most the first matching entry is removed before the loop breaks.
                    Iterator<AppDetail> it = tasks.iterator();
                    while (it.hasNext()) {
                        AppDetail next = it.next();
                        // 已安装版本不低于待更新版本时移除该条目
                        if (next.getPackageName().equals(pkgName) && versionCode >= next.getStatus()) {
                            it.remove();
                            // The whole list is refreshed because the removed row's position is
                            // not tracked.
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 应用详情
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView sizeView;
        public final TextView versionView;
        public final TextView descView;
        public final ImageView iconView;
        public final CustomProgressBar progressBar;
        public String downloadUrl;
        public String appKey;
        public String appId;
        public String packageName;
        public int versionCode;
        public String apkPath;
        /**
         * Last state written by binding or by DownloadCallback; the click handler branches on it.
         */
        public int state;
        public long fileSize;
        public String channel;
        public String version;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // One listener serves both clickable views and tells them apart by view id.
            ItemClickListener listener = new ItemClickListener();
            nameView = itemView.findViewById(R.id.app_name);
            sizeView = itemView.findViewById(R.id.app_size);
            versionView = itemView.findViewById(R.id.app_version_name);
            versionView.setOnClickListener(listener);
            descView = itemView.findViewById(R.id.app_description);
            iconView = itemView.findViewById(R.id.app_icon);
            progressBar = itemView.findViewById(R.id.update_btn);
            progressBar.setOnClickListener(listener);
        }

        /**
         * 注册下载状态回调
         */
        public final void startDownload() {
            // Registration uses the item view's context, not contextRef.
            DownloaderManager.getInstance().registerCallback(
                    nameView.getContext(), packageName, new DownloadCallback()
            );
        }

        private class DownloadCallback implements PlayerService.PlayerListener {
            /**
             * Snapshot of the holder's package at registration; each handler compares it with the
             * current packageName and ignores events once the holder is rebound to another
             * package.
             */
            public final String boundPackage = packageName;

            @Override
            public void onProgress(float percent) {
                if (!boundPackage.equals(packageName)) {
                    return;
                }
                // The float is shown as is, for example 37.5 gives the text "37.5%".
                progressBar.setProgress(percent, percent + "%");
            }

            @Override
            public void onError(String msg) {
                if (!boundPackage.equals(packageName)) {
                    return;
                }
                // The message is stored as apkPath, which the install branch of the click handler
                // passes to SystemUtils.installApk.
                apkPath = msg;
            }

            @Override
            public void onStateChanged(int state) {
                Context context = contextRef.get();
                if (context == null || !boundPackage.equals(packageName)) {
                    return;
                }
                // The state is recorded before the text changes; states not matched below still
                // update it without touching the button.
                ViewHolder.this.state = state;
                if (state == DownloaderManager.STATE_PAUSED) {
                    progressBar.setText(context.getString(R.string.download_continue));
                } else if (state == DownloaderManager.STATE_FAILED) {
                    progressBar.setText(context.getString(R.string.download_waiting));
                } else if (state == DownloaderManager.STATE_DOWNLOADED) {
                    progressBar.setText(context.getString(R.string.download_install));
                    progressBar.setState(104);
                } else if (state == DownloaderManager.STATE_INSTALLED) {
                    progressBar.setText(context.getString(R.string.download_open));
                    progressBar.setState(106);
                }
            }

            @Override
            public void onPositionChanged(long position) {
            }
        }

        private class ItemClickListener extends NoMultiClickListener {
            @Override
            public void onNoMultiClick(View v) {
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                // Taps on the version row toggle the description and swap the arrow icon; taps on
                // the button act on the current state.
                int viewId = v.getId();
                if (viewId == R.id.app_version_name) {
                    if (descView.getVisibility() == View.GONE) {
                        descView.setVisibility(View.VISIBLE);
                        versionView.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, context.getDrawable(R.drawable.app_details_up), null
                        );
                    } else {
                        descView.setVisibility(View.GONE);
                        versionView.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, context.getDrawable(R.drawable.app_details_down), null
                        );
                    }
                } else if (viewId == R.id.update_btn) {
                    // A failed task takes the same branch as a downloading one.
                    if (state == DownloaderManager.STATE_FAILED ||
                            state == DownloaderManager.STATE_DOWNLOADING) {
                        // 暂停任务
                        ComponentManager.getInstance().getDownloadService().removeSetting(packageName);
                    } else if (state == DownloaderManager.STATE_DOWNLOADED) {
                        // 安装
                        ComponentManager.getInstance().getDownloadService().playVideo(packageName);
                        // playVideo is called for the package first, then the APK at apkPath is
                        // installed and the install event tracked.
                        SystemUtils.installApk(context, apkPath);
                        DownloaderUtil.trackEvent(appId, channel, version, "install", "1", 0L);
                    } else if (state == DownloaderManager.STATE_INSTALLED) {
                        // 打开应用
                        ThreadDaoImpl threadDao = ThreadDaoImpl.getInstance(context);
                        // The stored record decides how the app opens: origin 1 goes through
                        // SdkManager with the current location and the record's ids, while any
                        // other origin, or no record, launches the package directly.
                        ThreadInfo task = threadDao.getTaskByPackage(packageName);
                        if (task != null && task.getOrigin() == 1) {
                            MacroInfo macroInfo = new MacroInfo();
                            macroInfo.lat = DeviceInfoUtils.getLatitude();
                            macroInfo.lon = DeviceInfoUtils.getLongitude();
                            SdkManager.getInstance().openAppByPkgName(
                                    context, macroInfo, task.getZqAppId(),
                                    task.getZqKey(), packageName, 1);
                        } else {
                            SystemUtils.launchApp(context, packageName);
                        }
                        DownloaderUtil.trackEvent(appId, channel, version, "secondplay", "1", 0L);
                    } else {
                        // Any other state, such as paused or not downloaded, goes to the download
                        // path.
                        handleDownloadClick(context);
                    }
                }
            }

            /**
             * 处理点击下载的事件
             * @param context 上下文
             */
            public final void handleDownloadClick(Context context) {
                // Nothing happens unless the context is a FragmentActivity, since both the
                // permission request and the dialog need one.
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    if (PermissionHelper.hasPermission(context, permission)) {
                        DownloaderManager.getInstance().startDownload(
                                context, downloadUrl, appKey, appId, packageName,
                                fileSize, versionCode, channel, version
                        );
                        // The button switches state right away instead of waiting for the first
                        // callback.
                        progressBar.setState(105);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permission)){
                        // Request code 123 identifies this request in the activity's permission
                        // result.
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, 123);
                    } else {
                        DialogButtonListener listener = new PermissionDialogListener(context);
                        CmdcDialog permissionRequest = new CmdcDialog();
                        permissionRequest.setTitle(context.getString(R.string.permission_request));
                        permissionRequest.setMessage(context.getString(R.string.uc_storage_permission_description));
                        permissionRequest.setNegativeButton(listener);
                        permissionRequest.setPositiveButtonWithColor(context.getString(R.string.to_set_up),
                                context.getColor(R.color.base_theme_color), listener);
                        // The dialog's positive button opens app settings through
                        // PermissionDialogListener.
                        permissionRequest.show(activity.getSupportFragmentManager(), "UpdateTaskAdapter");
                    }
                }
            }
        }
    }

    /**
     * Static with a weak reference, so the shown dialog holds neither the adapter nor a strong
     * context; only the positive button acts.
     */
    private static class PermissionDialogListener implements DialogButtonListener {
        public WeakReference<Context> contextRef;

        public PermissionDialogListener(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(View v, int which) {
            Context context = contextRef.get();
            if (context != null && which == DialogInterface.BUTTON_POSITIVE) {
                SystemUtils.openAppSettings(context);
            }
        }
    }

    /**
     * 注销广播
     */
    public void unregisterReceiver() {
        // Skipped if the context is gone or no receiver exists; a second call on the same context
        // throws, since the platform rejects unregistering a receiver that is no longer
        // registered.
        Context context = contextRef.get();
        if (context!=null && receiver != null){
            context.unregisterReceiver(receiver);
        }
    }
}
