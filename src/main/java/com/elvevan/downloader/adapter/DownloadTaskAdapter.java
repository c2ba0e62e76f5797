/*
 * Shows download tasks in a RecyclerView: unfinished tasks come first, then finished ones, and
 * each section's first row carries a count header. Binding an unfinished task registers a
 * TaskProgressListener with DownloaderManager. Its callbacks keep the task's state, move the
 * progress bar and feed downloaded byte counts into ProgressHandler. ProgressHandler keeps
 * per-package maps of weak holder references, totals, byte counts and SpeedTimerTasks; a shared
 * Timer thread runs each task once a second and posts size and rate text back through the handler,
 * which sets it on the row only if the row still shows that package. Row clicks start, install,
 * open or delete a task depending on the listener's state, and a delete may first go through a
 * confirmation dialog whose ButtonClickListener calls removeTask.
 */
package com.elvevan.downloader.adapter;

import static com.elvevan.downloader.DownloaderManager.STATE_DOWNLOADED;
import static com.elvevan.downloader.DownloaderManager.STATE_DOWNLOADING;
import static com.elvevan.downloader.DownloaderManager.STATE_FAILED;
import static com.elvevan.downloader.DownloaderManager.STATE_INSTALLED;
import static com.elvevan.downloader.DownloaderManager.STATE_NOT_DOWNLOADED;
import static com.elvevan.downloader.DownloaderManager.STATE_PAUSED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.permission.PermissionHelper;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.downloader.DownloadManagerActivity;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.notification.DownloadNotifier;
import com.elvevan.downloader.uitls.DownloaderUtil;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows share one flat position across both lists: positions below the downloading list's size
 * index that list, and the rest index the downloaded list offset by that size.
 */
public class DownloadTaskAdapter extends RecyclerView.Adapter<DownloadTaskAdapter.ViewHolder> {

    /**
     * Held weakly so the adapter does not keep its activity alive; each method that needs the
     * context returns early or skips its work once the reference is cleared.
     */
    private WeakReference<Context> contextRef;
    /**
     * These are the caller's own list objects (see updateTasks); removeTask deletes entries from
     * them and onStateChanged writes task states into the downloading one.
     */
    private List<ThreadInfo> downloadingTasks;
    private List<ThreadInfo> downloadedTasks;
    /**
     * Built when the adapter is built, so the no-argument Handler constructor binds it to the
     * looper of the constructing thread; timer ticks post through it so views are touched on that
     * thread.
     */
    private ProgressHandler progressHandler = new ProgressHandler();
    /**
     * Called after removeTask and when a task reaches STATE_DOWNLOADED; it is never null-checked,
     * so it must be supplied.
     */
    private TaskUpdateListener changeListener;

    public DownloadTaskAdapter(Context context, List<ThreadInfo> downloading,
                               List<ThreadInfo> downloaded,
                               TaskUpdateListener changeListener) {
        this.contextRef = new WeakReference<>(context);
        this.downloadingTasks = downloading;
        this.downloadedTasks = downloaded;
        this.changeListener = changeListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero here, but onBindViewHolder reads both sizes directly, so both
        // lists must be set before any row is bound.
        int size = 0;
        if (downloadedTasks != null) {
            size += downloadedTasks.size();
        }
        if (downloadingTasks != null) {
            size += downloadingTasks.size();
        }
        return size;
    }

    @NonNull
    @Override
    public DownloadTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_task_item, parent, false);
        return new ViewHolder(view);
    }

    public void updateTasks(List<ThreadInfo> downloading, List<ThreadInfo> downloaded) {
        // Stores the given lists themselves rather than copies, then rebinds every row; each bind
        // of an unfinished task registers a fresh listener and restarts its tracking.
        this.downloadingTasks = downloading;
        this.downloadedTasks = downloaded;
        notifyDataSetChanged();
    }

    /**
     * Asks for confirmation before removeTask runs; package and position are captured now, so the
     * delete acts on the row as it was when the button was pressed.
     */
    private void showDeleteDialog(String pkgName, int position) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }
        View deleteView = LayoutInflater.from(ctx).inflate(R.layout.base_cmdc_cbdialog, null);
        CmdcDialog deleteDialog = new CmdcDialog();
        deleteDialog.setCustomView(deleteView);
        deleteDialog.setMessage(ctx.getString(R.string.delete_task_tips));
        // One listener serves both buttons; its onClick acts only on the positive button, so the
        // negative button changes no task.
        ButtonClickListener deleteListener = new ButtonClickListener(this, true);
        deleteListener.setPkgName(pkgName);
        deleteListener.setPosition(position);
        deleteDialog.setPositiveButton(deleteListener);
        deleteDialog.setNegativeButton(deleteListener);
        deleteDialog.setCanceledOnTouchOutside(true);
        // Wraps the same ButtonClickListener, whose showPrompt flag decides whether a confirmed
        // delete also records permission to delete later without asking.
        deleteDialog.setCBClickListener(new DownloadTaskDialogListener(this, deleteListener));
        // The context is cast to DownloadManagerActivity, so the adapter must be built with that
        // activity for this dialog to show.
        deleteDialog.show(((DownloadManagerActivity) ctx).getSupportFragmentManager(), "DownloadTaskAdapter");
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadTaskAdapter.ViewHolder holder, int position) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }

        // Holders are recycled, so a header left from an earlier position is hidden first and
        // shown again only on a section's first row.
        if (holder.countView.getVisibility() == View.VISIBLE) {
            holder.countView.setVisibility(View.GONE);
        }

        int historySize = downloadedTasks.size();
        int downloadingSize = downloadingTasks.size();
        ThreadInfo item;
        // Example with 2 downloading and 3 downloaded tasks: position 0 gets the "downloading 2"
        // header, position 2 gets the downloaded header and downloadedTasks.get(0), and position 4
        // maps to downloadedTasks.get(2).
        if (downloadingSize > 0) {
            if (position == 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(ctx.getString(R.string.downloading_count, downloadingSize));
            }
            if (position < downloadingSize) {
                item = downloadingTasks.get(position);
            } else {
                if (position == downloadingSize) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(ctx.getString(R.string.downloaded_count, historySize));
                }
                item = downloadedTasks.get(position - downloadingSize);
            }
        } else {
            if (position == 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(ctx.getString(R.string.downloaded_count, historySize));
            }
            item = downloadedTasks.get(position);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView.getContext()).asDrawable();
        requestBuilder.load(item.getIconUrl());
        requestBuilder.into(holder.iconView);
        holder.nameView.setText(item.getFileName());
        // The holder fields take the item's url, version code, app type and resource id under the
        // names taskType, downloadType, downloadUrl and signature, and they are passed on
        // unchanged to startDownload and trackEvent.
        holder.taskType = item.getUrl();
        holder.iconUrl = item.getIconUrl();
        holder.appName = item.getFileName();
        holder.pkgName = item.getPackageName();
        holder.fileSize = item.getFileLength();
        holder.downloadType = item.getVersionCode();
        holder.downloadUrl = item.getAppType();
        holder.signature = item.getResourceId();

        // The tag marks which package the bar now shows; listeners compare it with their own
        // package and ignore callbacks once the holder has been rebound to another task.
        holder.progressBar.setTag(item.getPackageName());

        // The bytes already on disk seed both the static row text and the byte map that the speed
        // task reads on each tick.
        long downloadedBytes = DownloaderUtil.getDownloadedSize(ctx, item.getPackageName());

        // Each bind of an unfinished task creates and registers a new listener and replaces that
        // package's timer task, holder reference and total in the handler.
        if (item.getState() != STATE_DOWNLOADED) {
            holder.progressListener = new TaskProgressListener(
                    holder.progressBar, item.getPackageName(), item.getState());
            DownloaderManager.getInstance()
                    .registerCallback(ctx, item.getPackageName(), holder.progressListener);
            progressHandler.trackDownload(holder, item.getPackageName(), item.getFileLength(),
                    downloadedBytes, item.getState());
        } else {
            // A finished task gets no new listener. A listener left on a recycled holder is set to
            // the downloaded state and this apk path, so a click installs that file; with no
            // listener, the click installs downloadDir/appName.apk instead.
            if (holder.progressListener != null) {
                holder.progressListener.state = item.getState();
                holder.progressListener.filePath =
                        DownloaderUtil.downloadDir
                                + "/" + item.getFileName() + ".apk";
            }
        }

        bindDownloadState(ctx, item.getPackageName(), holder,
                item.getFileLength(), downloadedBytes, item.getState());
    }

    private void bindDownloadState(Context ctx, String pkgName, DownloadTaskAdapter.ViewHolder holder,
                                   long totalSize, long downloadedBytes, int state) {
        String downloadedText = DownloaderUtil.formatSize(downloadedBytes);
        String totalText = DownloaderUtil.formatSize(totalSize);

        // The values 104 and 102 given to setState are the bar's own state codes; the STATE_
        // constants only choose which branch runs.
        if (state == STATE_DOWNLOADED) {
            holder.sizeView.setText(totalText);
            holder.rateView.setText(R.string.download_complete);
            holder.progressBar.setProgress(100.0F, ctx.getString(R.string.download_install));
            holder.progressBar.setState(104);
        } else if (state == STATE_DOWNLOADING) {
            holder.sizeView.setText(downloadedText + "/" + totalText);
            // The product is formed in long before the division, so large files do not overflow
            // int. For example, 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30,
            // shown as 30%.
            int progress = (int) (downloadedBytes * 100L / totalSize);
            holder.progressBar.setProgress(progress, progress + "%");
            holder.progressBar.setState(102);
        } else if (state == STATE_FAILED) {
            holder.sizeView.setText(downloadedText + "/" + totalText);
            holder.rateView.setText(ctx.getString(R.string.download_waiting));
            holder.progressBar.setText(ctx.getString(R.string.download_waiting));
            holder.progressBar.setState(102);
        } else {
            holder.sizeView.setText(downloadedText + "/" + totalText);
            holder.rateView.setText(ctx.getString(R.string.download_pausing));
            int progress = (int) (downloadedBytes * 100L / totalSize);
            holder.progressBar.setProgress(progress, ctx.getString(R.string.download_continue));
            holder.progressBar.setState(102);
        }
    }

    /**
     * Removes the task from memory, disk, the database, notifications, the handler's tracking and
     * DownloaderManager, then tells changeListener.
     */
    private void removeTask(String pkgName, int position) {
        Context ctx = contextRef.get();
        if (ctx == null || TextUtils.isEmpty(pkgName)) {
            return;
        }

        Iterator<ThreadInfo> iterator;
        // getAdapterPosition may pass RecyclerView.NO_POSITION (-1), which is below any size and
        // so selects the downloading list.
        if (position < downloadingTasks.size()) {
            iterator = downloadingTasks.iterator();
            ThreadInfo item = ThreadDaoImpl.getInstance(ctx).getTaskByPackage(pkgName);
            // Only a downloading-section task with stored origin 1 announces its deletion by local
            // broadcast, carrying the package name, ZqAppId and ZqKey.
            if (item != null && item.getOrigin() == 1) {
                Intent intent = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_DELETE");
                intent.putExtra("PackageName", pkgName);
                intent.putExtra("ZqAppId", item.getZqAppId());
                intent.putExtra("ZqKey", item.getZqKey());
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        } else {
            iterator = downloadedTasks.iterator();
        }

        // Removes only the first entry with this package, together with its apk in downloadDir
        // named from the task's file name; iterator.remove avoids the
        // ConcurrentModificationException that List.remove would raise mid-loop.
        while (iterator.hasNext()) {
            ThreadInfo task = iterator.next();
            if (pkgName.equals(task.getPackageName())) {
                File file = new File(DownloaderUtil.downloadDir,
                        task.getFileName() + ".apk");
                if (file.exists()) {
                    file.delete();
                }
                iterator.remove();
                break;
            }
        }

        // These calls run even when no list entry matched, so the stored row, notifications and
        // download for the package are cleared in every case.
        ThreadDaoImpl.getInstance(ctx).deleteByPackage(pkgName);
        DownloadNotifier.getInstance().refreshNotifications(ctx);
        // 15 tells the handler that the task was deleted
        progressHandler.sendStatus(pkgName, 15);
        DownloaderManager.getInstance().deleteDownload(ctx, pkgName);
        changeListener.onUpdated();
    }

    /**
     * A cancelled Timer accepts no new tasks, so it is dropped; after this, scheduleSpeedTask
     * schedules nothing because it checks for a null timer.
     */
    public void releaseTimer() {
        if (progressHandler.timer != null) {
            progressHandler.timer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            progressHandler.timer.purge();
            progressHandler.timer = null;
        }
    }

    /**
     * Caches the row's views and the task fields that clicks need; every bind overwrites those
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * ProgressHandler.findHolder reads this to check that a weakly held holder still shows the
         * package it was stored under.
         */
        String pkgName;

        private final TextView countView;
        private final TextView nameView;
        private final ImageView iconView;
        private final TextView sizeView;
        private final TextView rateView;
        private final CustomProgressBar progressBar;
        private final ImageView deleteButton;

        /**
         * Passed in this order to startDownload, so changes on either side must keep that order.
         */
        private String taskType;
        private String downloadUrl;
        private String iconUrl;
        private String appName;
        private String signature;
        private long fileSize;
        private int downloadType;

        /**
         * Stays null until an unfinished task is bound; the click handler treats null as a
         * finished download and installs it.
         */
        private TaskProgressListener progressListener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // One click listener serves both the delete button and the progress bar, and tells
            // them apart by view id.
            ItemClickListener listener = new ItemClickListener();
            countView = itemView.findViewById(R.id.download_count_tv);
            nameView = itemView.findViewById(R.id.app_name);
            iconView = itemView.findViewById(R.id.app_icon);
            deleteButton = itemView.findViewById(R.id.download_delete_btn);
            deleteButton.setOnClickListener(listener);
            sizeView = itemView.findViewById(R.id.download_size);
            rateView = itemView.findViewById(R.id.download_rate);
            progressBar = itemView.findViewById(R.id.download_btn);
            progressBar.setOnClickListener(listener);
        }

        /**
         * Starts or resumes the download when storage write permission is held; otherwise it
         * either asks again or shows a dialog leading to the app settings.
         */
        private void downloadWithPermission(Context ctx) {
            if (!(ctx instanceof FragmentActivity)) {
                return;
            }
            if (PermissionHelper.hasPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DownloaderManager.getInstance().startDownload(ctx,
                        taskType, iconUrl, appName, pkgName, fileSize, downloadType, downloadUrl, signature);
            } else {
                final FragmentActivity ac = (FragmentActivity) ctx;
                // The platform returns false here both before the first request and after the user
                // chose not to be asked again, and in those cases the settings dialog is shown
                // instead of the system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ac,
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCompat.requestPermissions(ac,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                } else {
                    // With isDelete false, the positive button of this listener opens the app
                    // settings.
                    ButtonClickListener listener = new ButtonClickListener(DownloadTaskAdapter.this, false);
                    CmdcDialog dialog = new CmdcDialog();
                    dialog.setTitle(ctx.getString(R.string.permission_request));
                    dialog.setMessage(ctx.getString(R.string.base_storage_permission_description));
                    dialog.setNegativeButton(listener);
                    dialog.setPositiveButtonWithColor(ctx.getString(R.string.to_set_up),
                            ctx.getColor(R.color.base_theme_color), listener);
                    dialog.show(ac.getSupportFragmentManager(), "DownloadTaskAdapter");
                }
            }
        }

        /**
         * Handles taps on the progress bar and the delete button, reading the bound holder's
         * fields at click time.
         */
        private class ItemClickListener extends NoMultiClickListener {

            @Override
            public void onNoMultiClick(View v) {
                Context ctx = contextRef.get();
                if (ctx == null) {
                    return;
                }
                int id = v.getId();
                // The bar's action follows the listener's last known state; a null listener means
                // the task was bound as already downloaded.
                if (id == R.id.download_btn) {
                    if (progressListener == null) {
                        File file = new File(DownloaderUtil.downloadDir,
                                appName + ".apk");

                        // A task with stored origin 1 also announces the install through a local
                        // broadcast before the installer starts.
                        ThreadInfo item = ThreadDaoImpl.getInstance(ctx).getTaskByPackage(pkgName);
                        if (item != null && item.getOrigin() == 1) {
                            Intent intent = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL");
                            intent.putExtra("PackageName", pkgName);
                            intent.putExtra("ZqAppId", item.getZqAppId());
                            intent.putExtra("ZqKey", item.getZqKey());
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                        }

                        SystemUtils.installApk(ctx, file.getPath());
                        DownloaderUtil.trackEvent(appName, downloadUrl,
                                signature, "install", "1", 0);
                    } else if (progressListener.state == STATE_NOT_DOWNLOADED ||
                            progressListener.state == STATE_PAUSED) {
                        // For a task that is not yet downloaded or is paused, the click starts or
                        // resumes it, asking for storage permission first.
                        downloadWithPermission(ctx);
                    } else if (progressListener.state == STATE_FAILED ||
                            progressListener.state == STATE_DOWNLOADING) {
                        // For a failed or running task, the click is handed to the player
                        // service's reportPlayEvent with this row's fields.
                        ComponentManager.getInstance().getPlayerService().
                                reportPlayEvent(taskType, iconUrl, appName, pkgName);
                    } else if (progressListener.state == STATE_DOWNLOADED) {
                        ThreadInfo item = ThreadDaoImpl.getInstance(ctx).getTaskByPackage(pkgName);
                        if (item != null && item.getOrigin() == 1) {
                            Intent intent = new Intent("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL");
                            intent.putExtra("PackageName", pkgName);
                            intent.putExtra("ZqAppId", item.getZqAppId());
                            intent.putExtra("ZqKey", item.getZqKey());
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                        }

                        // Uses the path set on bind or by onError rather than building one from
                        // appName.
                        SystemUtils.installApk(ctx, progressListener.filePath);
                        DownloaderUtil.trackEvent(appName, downloadUrl,
                                signature, "install", "1", 0);
                    } else if (progressListener.state == STATE_INSTALLED) {
                        // An installed app is opened; a task with origin 1 is opened through the
                        // SDK with the device location, ZqAppId and ZqKey, and any other task is
                        // opened by package name.
                        ThreadInfo item = ThreadDaoImpl.getInstance(ctx).getTaskByPackage(pkgName);
                        if (item != null && item.getOrigin() == 1) {
                            MacroInfo macroInfo = new MacroInfo();
                            macroInfo.lat = DeviceInfoUtils.getLatitude();
                            macroInfo.lon = DeviceInfoUtils.getLongitude();
                            SdkManager.getInstance().openAppByPkgName(ctx, macroInfo,
                                    item.getZqAppId(), item.getZqKey(), pkgName, 1);
                        } else {
                            SystemUtils.launchApp(ctx, pkgName);
                        }
                        // This branch records the "secondplay" event, where the install branches
                        // record "install".
                        DownloaderUtil.trackEvent(appName, downloadUrl,
                                signature, "secondplay", "1", 0);
                    }
                } else if (id == R.id.download_delete_btn) {
                    // Once PrefUtils.setAllowedToDelete has run, after a confirmed delete with
                    // showPrompt set, deletion skips the dialog.
                    if (PrefUtils.isAllowedToDelete(ctx)) {
                        DownloadTaskAdapter.this.removeTask(pkgName, ViewHolder.this.getAdapterPosition());
                    } else {
                        DownloadTaskAdapter.this.showDeleteDialog(pkgName, ViewHolder.this.getAdapterPosition());
                    }
                }
            }
        }
    }

    /**
     * Static, so it holds no adapter reference; it reaches rows only through weakly held holders
     * and updates views only when findHolder confirms the package still matches.
     */
    private static class ProgressHandler extends Handler {

        /**
         * Weak so finished or recycled rows can be collected; one holder per package.
         */
        private HashMap<String, WeakReference<ViewHolder>> viewHolders = new HashMap<>();
        /**
         * At most one live speed task per package; each replacement cancels the previous task
         * first.
         */
        private HashMap<String, SpeedTimerTask> timerTasks = new HashMap<>();
        /**
         * Kept so scheduleSpeedTask can rebuild a task after a pause or failure without the
         * holder.
         */
        private HashMap<String, Long> totalSizes = new HashMap<>();
        /**
         * Written by trackDownload and onPositionChanged; read by SpeedTimerTask.run on the Timer
         * thread every tick.
         */
        private volatile HashMap<String, Long> downloadedBytes = new HashMap<>();
        /**
         * One Timer thread serves every package.
         */
        private Timer timer = new Timer();

        @Override
        public void handleMessage(Message msg) {
            // Size and rate text from a tick; it is dropped if the row no longer shows this
            // package.
            if (msg.what == STATE_DOWNLOADING) {
                Bundle bundle = msg.getData();
                String pkgName = bundle.getString("pkgName");
                String totalText = bundle.getString("sizeStr");
                String rateText = bundle.getString("rateStr");

                if (TextUtils.isEmpty(pkgName)) {
                    return;
                }

                ViewHolder holder = findHolder(pkgName);
                if (holder != null) {
                    holder.sizeView.setText(totalText);
                    holder.rateView.setText(rateText);
                }
            } else if (msg.what == STATE_PAUSED) {
                // The speed task stops, but the holder, total and bytes stay, so a later
                // STATE_DOWNLOADING can restart it through scheduleSpeedTask.
                String pkgName = (String) msg.obj;
                TimerTask task = timerTasks.remove(pkgName);
                if (task != null) {
                    task.cancel();
                }
                ViewHolder holder = findHolder(pkgName);
                if (holder != null) {
                    holder.rateView.setText(holder.rateView.getContext().getString(R.string.download_pausing));
                }
            } else if (msg.what == STATE_FAILED) {
                String pkgName = (String) msg.obj;
                TimerTask task = timerTasks.remove(pkgName);
                if (task != null) {
                    task.cancel();
                }
                ViewHolder holder = findHolder(pkgName);
                if (holder != null) {
                    holder.rateView.setText(holder.rateView.getContext().getString(R.string.download_waiting));
                }
            } else if (msg.what == STATE_DOWNLOADED) {
                // A finished task leaves the holder, total and task maps; its last byte count
                // stays in downloadedBytes.
                String pkgName = (String) msg.obj;
                viewHolders.remove(pkgName);
                totalSizes.remove(pkgName);
                TimerTask task = timerTasks.remove(pkgName);
                if (task != null) {
                    task.cancel();
                }
            } else if (msg.what == 15) {
                String pkgName = (String) msg.obj;
                viewHolders.remove(pkgName);
                totalSizes.remove(pkgName);
                TimerTask task = timerTasks.remove(pkgName);
                if (task != null) {
                    task.cancel();
                }
            } else {
                // Any other code clears every pending callback and message on this handler,
                // including queued progress text.
                removeCallbacksAndMessages(null);
            }
        }

        /**
         * Returns null when no holder was stored, when it has been collected, or when it has since
         * been rebound to another package.
         */
        private ViewHolder findHolder(String pkgName) {
            WeakReference<ViewHolder> weakReference = viewHolders.get(pkgName);
            ViewHolder holder = null;
            if (weakReference != null) {
                holder = weakReference.get();
            }
            if (holder == null || !pkgName.equals(holder.pkgName)) {
                return null;
            }
            return holder;
        }

        /**
         * A TimerTask can be scheduled only once, so each call builds a new SpeedTimerTask and
         * cancels the old one. A task for a state other than downloading is stored but not
         * scheduled, and a later STATE_DOWNLOADING replaces it through scheduleSpeedTask.
         */
        private void trackDownload(ViewHolder holder, String pkgName, long totalSize,
                                   long downloadedBytes, int state) {
            this.downloadedBytes.put(pkgName, downloadedBytes);

            TimerTask prev = timerTasks.remove(pkgName);
            if (prev != null) {
                prev.cancel();
            }
            SpeedTimerTask current = new SpeedTimerTask(pkgName, totalSize);

            viewHolders.remove(pkgName);
            viewHolders.put(pkgName, new WeakReference<>(holder));
            totalSizes.remove(pkgName);
            timerTasks.put(pkgName, current);
            totalSizes.put(pkgName, totalSize);

            if (state == STATE_DOWNLOADING) {
                // The first tick comes after 30 ms, then one each second, so the byte change per
                // tick reads as a per-second rate.
                timer.schedule(current, 30, 1000L);
                LogUtils.info("DownloadTaskAdapter", pkgName + "Start timer task.");
            }
        }

        /**
         * Called on the Timer thread; the message carries the text to the handler's thread, where
         * the views are set.
         */
        private void sendProgressText(String pkgName, String totalText, String rateText) {
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", pkgName);
            bundle.putString("sizeStr", totalText);
            bundle.putString("rateStr", rateText);
            Message msg = Message.obtain();
            msg.what = STATE_DOWNLOADING;
            msg.setData(bundle);
            sendMessage(msg);
        }

        /**
         * what carries the state or the deletion code 15, and obj carries the package name.
         */
        private void sendStatus(String pkgName, int state) {
            Message msg = Message.obtain();
            msg.what = state;
            msg.obj = pkgName;
            sendMessage(msg);
        }

        /**
         * Cancels any old task and then stops when the package has no total (never tracked,
         * finished or deleted) or the timer was released.
         */
        private void scheduleSpeedTask(String pkgName) {
            TimerTask prev = timerTasks.remove(pkgName);
            if (prev != null) {
                prev.cancel();
            }
            Long totalSize = totalSizes.get(pkgName);
            if (totalSize == null || timer == null) {
                return;
            }
            SpeedTimerTask speedTask = new SpeedTimerTask(pkgName, totalSize);
            timerTasks.put(pkgName, speedTask);
            timer.schedule(speedTask, 30, 1000L);
        }

        private void putDownloadedBytes(String pkgName, long bytes) {
            downloadedBytes.put(pkgName, bytes);
        }

        /**
         * Each tick reads the package's byte count, formats "downloaded/total" and a rate, and
         * posts both to the handler.
         */
        private class SpeedTimerTask extends TimerTask {

            private long lastBytes;
            private String pkgName;
            private String totalSize;
            private long speed;
            /**
             * Only ever set to 2, so each tick without progress divides the speed by 2 << 1 = 4.
             */
            private long divisor = 2;

            private SpeedTimerTask(String pkgName, long totalSize) {
                this.pkgName = pkgName;
                if (lastBytes <= 0) {
                    lastBytes = totalSize;
                }

                // Formatted once, since the total does not change between ticks.
                this.totalSize = DownloaderUtil.formatSize(totalSize);
            }

            // Without new bytes the last speed decays instead of dropping to zero at once
            private long computeSpeed(long current) {
                // Example: a tick from 2,000,000 to 2,500,000 bytes sets speed to 500,000;
                // following ticks with no change give 125,000, then 31,250, then 7,812 by integer
                // division.
                long delta = current - lastBytes;
                if (delta > 0) {
                    speed = delta;
                    if (divisor != 2) {
                        divisor = 2;
                    }
                } else if (divisor < 10) {
                    speed = speed / (divisor << 1);
                } else {
                    return 0;
                }
                return speed;
            }

            @Override
            public void run() {
                // A package with no recorded byte count counts as 0.
                Long downloadedBytes = ProgressHandler.this.downloadedBytes.get(pkgName);
                if (downloadedBytes == null) {
                    downloadedBytes = 0L;
                }
                String downloadedText = DownloaderUtil.formatSize(downloadedBytes);
                String totalText = downloadedText + "/" + totalSize;
                String rateText = DownloaderUtil.formatSize(computeSpeed(downloadedBytes)) + "/s";
                sendProgressText(pkgName, totalText, rateText);
                // Saved after reporting, so the next tick measures the bytes gained over one
                // second.
                lastBytes = downloadedBytes;
            }
        }
    }

    /**
     * Registered per bound unfinished task; it updates the bound bar directly and reaches the
     * speed text only through progressHandler.
     */
    private class TaskProgressListener implements PlayerService.PlayerListener {

        /**
         * Weak so the listener held by DownloaderManager does not keep the row's view alive.
         */
        private final WeakReference<CustomProgressBar> barRef;
        private int state;
        private String filePath;
        private String pkgName;

        TaskProgressListener(CustomProgressBar progressBar, String pkgName, int state) {
            this.barRef = new WeakReference<>(progressBar);
            this.pkgName = pkgName;
            this.state = state;
        }

        /**
         * Only records the byte count for the next timer tick; the row text changes when that
         * tick's message arrives.
         */
        @Override
        public void onPositionChanged(long position) {
            CustomProgressBar bar = barRef.get();
            if (bar != null && bar.getTag() != null
                    && pkgName != null && pkgName.equals(bar.getTag().toString())) {
                progressHandler.putDownloadedBytes(pkgName, position);
            }
        }

        @Override
        public void onProgress(float percentage) {
            CustomProgressBar bar = barRef.get();
            if (bar != null && bar.getTag() != null && pkgName != null
                    && pkgName.equals(bar.getTag().toString())) {
                // Only a running task shows percentage text; otherwise only the bar's level
                // changes.
                if (state == DownloaderManager.STATE_DOWNLOADING) {
                    bar.setProgress(percentage, percentage + "%");
                } else {
                    bar.setProgress((int) percentage);
                }
            }
        }

        @Override
        public void onStateChanged(int state) {
            Context ctx = contextRef.get();
            CustomProgressBar bar = barRef.get();
            if (ctx == null) {
                LogUtils.error("DownloadTaskAdapter",
                        "state is " + state + ", but context is null!");
                return;
            }

            if (bar == null) {
                LogUtils.error("DownloadTaskAdapter",
                        "state is " + state + ", but progressBar view is null!");
                return;
            }

            // The state is copied into the matching downloading-list entry whether or not this row
            // is still bound, so a later rebind shows it.
            if (downloadingTasks != null && !TextUtils.isEmpty(pkgName)) {
                for (ThreadInfo task : downloadingTasks) {
                    if (pkgName.equals(task.getPackageName())) {
                        task.setState(state);
                        break;
                    }
                }
            }

            // The row's state and bar are only changed while the bar still shows this package.
            boolean bound = bar.getTag() != null && pkgName != null
                    && pkgName.equals(bar.getTag().toString());
            if (bound) {
                this.state = state;
            }
            // A running state restarts the speed task from the stored total, even when the bar now
            // shows another package.
            if (state == DownloaderManager.STATE_DOWNLOADING) {
                progressHandler.scheduleSpeedTask(pkgName);
            } else if (state == STATE_PAUSED) {
                if (bound) {
                    bar.setText(ctx.getString(R.string.download_continue));
                }
                progressHandler.sendStatus(pkgName, state);
            } else if (state == STATE_FAILED) {
                if (bound) {
                    bar.setText(ctx.getString(R.string.download_waiting));
                }
                progressHandler.sendStatus(pkgName, state);
            } else if (state == STATE_DOWNLOADED) {
                // Tracking is dropped first, then changeListener is told so the lists can be
                // refreshed.
                progressHandler.sendStatus(pkgName, state);
                changeListener.onUpdated();
            } else if (state == STATE_INSTALLED && bound) {
                bar.setText(ctx.getString(R.string.download_open));
                bar.setState(106);
            }
        }

        @Override
        public void onError(String path) {
            // The string passed here becomes the path the install click uses once the state is
            // STATE_DOWNLOADED.
            this.filePath = path;
        }
    }

    /**
     * Static and holding the adapter weakly, so a dialog that outlives the adapter ignores clicks.
     * One class serves two dialogs: isDelete true for deletion, false for the storage-permission
     * prompt.
     */
    static class ButtonClickListener implements DialogButtonListener {

        private WeakReference<DownloadTaskAdapter> adapterRef;
        private String pkgName;
        private int position;
        private boolean showPrompt;
        private boolean isDelete;

        ButtonClickListener(DownloadTaskAdapter adapter, boolean isDelete) {
            this.adapterRef = new WeakReference<>(adapter);
            this.isDelete = isDelete;
        }

        @Override
        public void onClick(View view, int which) {
            DownloadTaskAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Only the positive button acts.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (isDelete) {
                    adapter.removeTask(pkgName, position);
                    // showPrompt comes from setShowPrompt; when set, a confirmed delete also
                    // records that later deletes may skip this dialog.
                    if (showPrompt) {
                        PrefUtils.setAllowedToDelete(view.getContext());
                    }
                } else {
                    Context ctx = adapter.contextRef.get();
                    if (ctx != null) {
                        SystemUtils.openAppSettings(ctx);
                    }
                }
            }
        }

        /**
         * The package and position are set before the dialog is shown and are passed to removeTask
         * on confirmation.
         */
        void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        void setPosition(int position) {
            this.position = position;
        }

        void setShowPrompt(boolean prompt) {
            this.showPrompt = prompt;
        }
    }
}
