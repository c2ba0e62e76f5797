/*
 * Lists installed apps that have an upgrade available. On each start it sends the package name and
 * version code of every non-system app to the upgrade service, and the fragment itself receives
 * the reply as a ResponseCallback. A successful JSON reply becomes AppDetail items that carry
 * local download progress and state. These are shown through one reused UpdateTaskAdapter, and the
 * count goes to the listener as type 1. A failed request swaps the loading layout for a result
 * layout whose reconnect button repeats the request.
 */
package com.elvevan.downloader.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.observers.ProgressObserver;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.downloader.DownloaderManager;
import com.elvevan.downloader.R;
import com.elvevan.downloader.adapter.TaskUpdateListener;
import com.elvevan.downloader.adapter.UpdateTaskAdapter;
import com.elvevan.downloader.api.UpgradeApi;
import com.elvevan.downloader.bean.AppDetail;
import com.elvevan.downloader.uitls.DownloaderUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFragment extends Fragment implements ResponseCallback {

    public RecyclerView recyclerView;

    public FrameLayout loadingContainer;

    public LinearLayout  loadingLayout;

    public LinearLayout resultLayout;

    public TextView emptyView;

    public Button reconnectButton;

    public UpdateTaskAdapter adapter;

    public TaskUpdateListener taskCountListener;

    /**
     * Stays null until a reply with resultCode 0 parses. A later failed or rejected reply leaves
     * the previous list in place, and that list is shown again.
     */
    public ArrayList<AppDetail> updateList = null;

    /**
     * Taps come through NoMultiClickListener's onNoMultiClick. It brings back the loading layout
     * before asking the server again.
     */
    private class ReconnectClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View v) {
            if (v.getId() == R.id.loading_reconnect_refresh) {
                loadingLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                Context context = getContext();
                if (context != null) {
                    requestUpdateList(context);
                }
            }
        }
    }

    @Override
    public void getResponseBody(ResponseBody responseBody) {
        Context context = getContext();
        // A reply that arrives after the fragment has detached is ignored.
        if (context == null) {
            return;
        }
        loadingContainer.setVisibility(View.GONE);
        try {
            String jsonResult = responseBody.string();
            JSONObject jsonObject = new JSONObject(jsonResult);
            // A missing resultCode reads as 0 through optInt. Codes other than 0 and 1 change
            // nothing.
            int resultCode = jsonObject.optInt("resultCode");
            if (resultCode == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // A fresh list replaces the old one only on resultCode 0. If an exception stops
                // the loop partway, the items added so far are still shown below.
                updateList = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject app = jsonArray.getJSONObject(i).getJSONObject("appInfoDetail");
                    String appType = jsonArray.getJSONObject(i).getString("appType");
                    String id = jsonArray.getJSONObject(i).getString("id");
                    String appName = app.optString("appInstallPackageName");
                    String apkFileName = appName + ".apk";
                    // Rejects names that carry a path. For appName a/b the name a/b.apk differs
                    // from getName() b.apk, so the entry is skipped and no file outside
                    // downloadDir is probed.
                    if (!apkFileName.equals(new File(apkFileName).getName())) {
                        LogUtils.error("UpdateFragment", "Invalid package name: " + appName);
                        continue;
                    }
                    // The opt getters turn missing string fields into empty strings and missing
                    // numbers into 0. Each value goes into the AppDetail setter used below, such
                    // as appVersionCode into status.
                    String downloadUrl = app.optString("appInstallPackageUrl");
                    String savePath = app.optString("appLogoIdUrl");
                    String appTittle = app.optString("appVersion");
                    String packageName = app.optString("appPackageName");
                    String versionName = app.optString("appFunctionDepict");
                    long size = app.optLong("appInstallPackageSize");
                    long updateTime = app.optLong("lastUpdateTime");
                    int state = app.optInt("appVersionCode");

                    AppDetail appItem = new AppDetail();
                    appItem.setSign(appType);
                    appItem.setSummary(id);
                    appItem.setAppName(appName);
                    appItem.setDownloadUrl(downloadUrl);
                    appItem.setSavePath(savePath);
                    appItem.setPackageName(packageName);
                    appItem.setVersionName(versionName);
                    appItem.setUpdateTime(updateTime);
                    appItem.setTitle(appTittle);
                    appItem.setStatus(state);
                    appItem.setSize(size);
                    // 查询已下载程度
                    File destFile = new File(DownloaderUtil.downloadDir, apkFileName);
                    // Percent already on disk: 5,000,000 of 20,000,000 bytes gives 25. A missing
                    // file has length 0, and a size of 0 or less gives 0 without dividing. The
                    // multiplication is done in long before the cast to int.
                    int progress = size > 0 ? (int) (destFile.length() * 100 / size) : 0;
                    appItem.setPriority(progress);
                    // Looks up the downloader's saved int setting under the package name, with the
                    // reply's version code as the second argument.
                    int downloadState = ComponentManager.getInstance().getDownloaderManager().getIntSetting(packageName, state);
                    // 状态为下载完成但本地文件进度为0时，改为需要更新状态
                    if (downloadState == DownloaderManager.STATE_DOWNLOADED && progress == 0) {
                         LogUtils.info("UpdateFragment", "Change " + appName + " state from " + downloadState + " to " + DownloaderManager.STATE_NEED_UPDATE);
                        downloadState = DownloaderManager.STATE_NEED_UPDATE;
                    }
                    appItem.setType(downloadState);
                    // Category carries the local apk path.
                    appItem.setCategory(destFile.getPath());
                    updateList.add(appItem);
                }
            } else if (resultCode == 1) {
                LogUtils.error("UpdateFragment", "get update list error，reason: " + jsonResult);
            }
        } catch (IOException e) {
            LogUtils.error("UpdateFragment", "IOException", e.fillInStackTrace());
        } catch (JSONException e) {
            LogUtils.error("UpdateFragment", "JSONException is ", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("UpdateFragment", "Exception is ", e.fillInStackTrace());
        }
        // Runs even after a parse error, so an earlier list or a partial one is still bound. It is
        // skipped only while updateList is null.
        if (updateList != null && getContext() != null) {
            if (adapter == null) {
                adapter = new UpdateTaskAdapter(getActivity(), updateList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setTasks(updateList);
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            }
            if (taskCountListener != null) {
                // Type 1 tells this count apart from DownloadingFragment's type 0.
                taskCountListener.onItemUpdated(1, updateList.size());
            }
            if (updateList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getResponseBodyError(String errorMessage) {
        // Failure path: hides the loading layout and shows the result layout with the reconnect
        // button.
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        reconnectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Lets the adapter drop its receiver registration when the fragment is destroyed.
            adapter.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context != null) {
            // Requests on every start, so returning to the fragment refreshes the list.
            requestUpdateList(context);
        }
    }

    public void setTaskCountListener(TaskUpdateListener listener) {
        taskCountListener = listener;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.update_app_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        loadingContainer = view.findViewById(R.id.loading_fl);
        loadingLayout = view.findViewById(R.id.loading_layout);
        // The loading layout stays visible until a reply arrives. A reply hides loadingContainer,
        // while the error path switches to resultLayout.
        loadingLayout.setVisibility(View.VISIBLE);
        resultLayout = view.findViewById(R.id.loading_result_layout);
        reconnectButton = view.findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(new ReconnectClickListener());
        emptyView = view.findViewById(R.id.no_download_task_tv);
    }

    public final void requestUpdateList(Context context) {
        // Builds a body of the form mapList holding one appPackageName and appVersionCode pair per
        // non-system package. With no such packages the array is empty and is still sent.
        List<PackageInfo> packageInfoList = DownloaderUtil.getNonSystemPackages(context.getPackageManager());

        UpgradeApi upgradeApi = HttpUtils.getRetrofit("http://update-server.example:8099/ws/").create(UpgradeApi.class);
        JsonArray packageArray = new JsonArray();
        for (PackageInfo info : packageInfoList) {
            JsonObject object = new JsonObject();
            object.addProperty("appPackageName", info.packageName);
            object.addProperty("appVersionCode", info.versionCode);
            packageArray.add(object);
        }
        JsonObject packageObject = new JsonObject();
        packageObject.add("mapList", packageArray);
        // The observer is given this fragment, whose getResponseBody or getResponseBodyError then
        // handles the outcome.
        HttpUtils.request(upgradeApi.fetchUpgradeableList(packageObject),  new ProgressObserver(this));
    }

}
