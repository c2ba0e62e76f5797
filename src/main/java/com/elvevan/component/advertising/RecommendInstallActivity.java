/*
 * Screen that recommends apps to install. On create it makes the status bar transparent and binds
 * the views. It picks the header images according to the isFirst extra, then requests the
 * recommendation list, which fills appList shared with the grid adapter. Its visible state moves
 * through loading, error and content. The listener classes call back into it for permissions,
 * toasts and onAppListLoaded. That last method reports the chosen apps to the SDK and the download
 * service, then opens the main activity and closes this one.
 */
package com.elvevan.component.advertising;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.advertising.net.AdApiClient;
import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.advertising.net.bean.StartRecBean;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class RecommendInstallActivity extends AppCompatActivity {
    /**
     * 网络加载结果界面
     */
    public NetworkDataStateView dataStateView;
    public RelativeLayout detailLayout;
    /**
     * 全选
     */
    public TextView allInstallText;

    public RecommendInstallAdapter adapter;

    /**
     * This same list instance is handed to the adapter, so filling it here and notifying the
     * adapter updates the grid.
     */
    public List<StartRecBean.AppListBean> appList = new ArrayList<>();

    public boolean permissionGranted;
    public CmdcDialog dialog;
    /**
     * Holds the last toast shown so that each new toast cancels the previous one instead of
     * queuing behind it.
     */
    public Toast toast;
    /**
     * Read from the isFirst extra in initViews and used again in requestData.
     */
    public boolean isFirstLaunch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_install);
        setStatusBar();
        initViews();
        requestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is delegated to the helper, which decides which of the show methods below to
        // call.
        RecommendInstallPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    public void showRequestPermission(PermissionRequest permissionRequest) {
        // The request goes ahead at once, with no rationale shown to the user.
        permissionRequest.proceed();
    }

    public void showDeniedPermissionResult() {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, R.string.denied_permission, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showGrantSettingsToast() {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, R.string.please_settings_grant_permissions, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void setStatusBar() {
        // 透明状态栏，布局延伸到状态栏下
        View decorView = getWindow().getDecorView();
        // Only on API 22 and above is the status bar colour set to transparent.
        if (Build.VERSION.SDK_INT >= 22) {  //Android L 以上可以使用
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //布局全屏显示，状态栏使用深色图标
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void initViews() {
        dataStateView = findViewById(R.id.detail_data_state_view);

        detailLayout = findViewById(R.id.detail_layout);
        allInstallText = findViewById(R.id.all_install_tv);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        View skipView = findViewById(R.id.skip_view);
        ImageView enterIv = findViewById(R.id.enter_iv);

        TextView exclusive5GAppTv = findViewById(R.id.exclusive_5G_app_tv);
        ImageView hotIv = findViewById(R.id.hot_iv);
        ImageView titleIv = findViewById(R.id.title_iv);
        ImageView speedModeIv = findViewById(R.id.speed_mode_iv);
        ImageView backTitleIv = findViewById(R.id.back_title_iv);
        ImageView rocketIv = findViewById(R.id.rocket_iv);

        // Defaults to true when the extra is missing. The first-launch layout hides the back title
        // and the rocket image. A later launch swaps the title image and hides the hot, 5G and
        // speed-mode views.
        isFirstLaunch = getIntent().getBooleanExtra("isFirst", true);
        if (isFirstLaunch) {
            backTitleIv.setVisibility(View.GONE);
            rocketIv.setVisibility(View.GONE);
        } else {
            titleIv.setImageResource(R.drawable.recommend_back_welcome);
            hotIv.setVisibility(View.GONE);
            exclusive5GAppTv.setVisibility(View.GONE);
            speedModeIv.setVisibility(View.GONE);
        }

        // Four apps per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RecommendInstallAdapter(this, appList);
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckClickListener(new RecommendCheckListener(this));
        //全选的监听
        allInstallText.setOnClickListener(new RecommendCheckClickListener(this));

        skipView.setOnClickListener(new RecommendSkipListener(this));
        enterIv.setOnClickListener(new RecommendInstallClickListener(this));

    }

    /**
     * 加载中，显示网络加载进度界面
     */
    public final void showLoadingState() {
        dataStateView.updateState(true, false, false, true);
        dataStateView.setReconnectAction(false, null);
        detailLayout.setVisibility(View.GONE);
    }

    /**
     * 加载失败，显示网络加载错误界面
     */
    public final void showErrorState() {
        dataStateView.updateState(false, true, false, false);
        // Only the error state installs a reconnect action; loading and content both clear it.
        dataStateView.setReconnectAction(true, new RecommendCancelListener(this));
        detailLayout.setVisibility(View.GONE);
    }

    /**
     * 加载成功，显示内容
     */
    public final void showContent() {
        dataStateView.updateState(false, true, true, true);
        dataStateView.setReconnectAction(false, null);
        detailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 请求推荐应用数据
     */
    public final void requestData() {
        showLoadingState();

        // The launch kind is sent as 0 for a first launch and 1 otherwise.
        AdApiClient.getInstance().requestStartRecom(this, isFirstLaunch ? 0 : 1,
                new RecommendListCallback(this));
    }

    /**
     * Called with the apps chosen for download. It reports them to the ad SDK as one JSON array
     * along with the current location. It then reports each app to the download service, shows the
     * background-download toast, opens the main activity by its action string and finishes this
     * screen.
     */
    public void onAppListLoaded(List<DownInfoBean.AppListBean> downloadApp) {
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().exposure(RecommendInstallActivity.this, macroInfo, new Gson().toJson(downloadApp), 1);
        for (DownInfoBean.AppListBean appListBean :
                downloadApp) {
            // Each app is reported with the literal "10001", and its package name is passed twice.
            ComponentManager
                    .getInstance()
                    .getDownloadService()
                    .reportPlayCompletion(appListBean.getDownload_url(),
                            appListBean.getIcon_url(),
                            appListBean.getName(),
                            appListBean.getPackage_name(),
                            appListBean.getApp_size(),
                            appListBean.getVersion_code(),
                            "10001",
                            appListBean.getPackage_name(),
                            String.valueOf(appListBean.getApp_id()),
                            appListBean.getKey(),
                            null);
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, R.string.background_download, Toast.LENGTH_SHORT);
        toast.show();

        Intent intent = new Intent("android.intent.action.MainActivity");
        startActivity(intent);
        finish();
    }
}
