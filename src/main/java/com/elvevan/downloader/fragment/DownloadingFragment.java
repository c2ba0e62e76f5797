/*
 * Shows the local download task list. On every start, and on every refresh callback from the
 * adapter, it reads two task lists from DownloadManager2, drops stale entries, and hands both
 * lists to one reused DownloadTaskAdapter. It then reports the combined count to the task count
 * listener and toggles the empty-state text. The adapter calls back through a weakly held listener
 * created in onCreate, so that listener must exist before onStart first builds the adapter.
 */
package com.elvevan.downloader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.adapter.DownloadTaskAdapter;
import com.elvevan.downloader.adapter.TaskUpdateListener;
import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.service.DownloadManager2;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class DownloadingFragment extends Fragment {

    public RecyclerView recyclerView;

    public TextView emptyView;

    /**
     * Size of the filtered listTasks() result from the latest loadTasks. It stays 0 until a load
     * succeeds, which keeps the empty view visible.
     */
    public int pendingCount;

    /**
     * Size of the filtered listPendingTasks() result from the latest loadTasks.
     */
    public int completedCount;

    public DownloadTaskAdapter adapter;

    public TaskUpdateListener taskCountListener;

    public WeakRefreshListener callback;

    public final void loadTasks() {
        // When the fragment has no activity it returns at once, leaving both counts and the
        // adapter as they were.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<ThreadInfo> tasks = queryTasks(activity, false);
        pendingCount = tasks.size();
        List<ThreadInfo> completedTasks = queryTasks(activity, true);
        completedCount = completedTasks.size();
        // The adapter is built once and kept. On later starts the view may be new, so the
        // RecyclerView gets the adapter again whenever it does not already hold it.
        if (adapter == null) {
            adapter = new DownloadTaskAdapter(activity, tasks, completedTasks, callback);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateTasks(tasks, completedTasks);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
        if (taskCountListener != null) {
            // Type 0 marks this list for the listener, which also gets type 1 counts from
            // UpdateFragment. For example, 3 entries plus 2 entries report 5.
            taskCountListener.onItemUpdated(0, pendingCount + completedCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onStart runs loadTasks, so the adapter never receives a null callback.
        callback = new WeakRefreshListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Stops the adapter's timer so it no longer fires once the fragment is gone.
            adapter.releaseTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadTasks();
        updateEmptyView();
    }

    public final void reloadTasks() {
        loadTasks();
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (pendingCount + completedCount > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry used by WeakRefreshListener to reload a fragment it can still reach.
     */
    public static void onCallbackRefresh(DownloadingFragment fragment) {
        fragment.reloadTasks();
    }

    public void setTaskCountListener(TaskUpdateListener listener) {
        taskCountListener = listener;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.download_task_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = view.findViewById(R.id.no_download_task_tv);
    }

    /**
     * The flag selects listPendingTasks() when true and listTasks() when false. A task is removed
     * when its package is already installed, or when it is marked STATE_DOWNLOADED but downloadDir
     * has no matching fileName.apk. The list from DownloadManager2 is edited in place through its
     * iterator.
     */
    public final List<ThreadInfo> queryTasks(Context context, boolean isPending) {
        List<ThreadInfo> tasks;
        if (isPending) {
            tasks = DownloadManager2.getInstance(context).listPendingTasks();
        } else {
            tasks = DownloadManager2.getInstance(context).listTasks();
        }
        Iterator<ThreadInfo> iterator = tasks.iterator();
        while (iterator.hasNext()){
            ThreadInfo downloadTask = iterator.next();
            File file = new File(DownloaderUtil.downloadDir, downloadTask.getFileName() + ".apk");
            boolean isExists;
            isExists = file.exists();
            if ((!isExists && downloadTask.getState() == DownloaderManager.STATE_DOWNLOADED)||SystemUtils.isPackageInstalled(context,downloadTask.getPackageName())){
                iterator.remove();
            }
        }
        return tasks;
    }

    /**
     * Holds the fragment through a WeakReference, so the adapter keeping this listener does not
     * keep a destroyed fragment reachable. Refreshes are dropped once the fragment is collected.
     */
    private static class WeakRefreshListener implements TaskUpdateListener {

        public WeakReference<DownloadingFragment> fragmentRef;

        public WeakRefreshListener(DownloadingFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUpdated() {
            DownloadingFragment fragment = fragmentRef.get();
            if (fragment != null) {
                onCallbackRefresh(fragment);
            }
        }

        @Override
        public void onItemUpdated(int type, int count) {

        }
    }

}
