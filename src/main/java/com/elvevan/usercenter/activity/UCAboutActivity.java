/*
 * Shows the about screen: app version, an optional new-version hint, links to the user protocol
 * and privacy policy pages, contact text and, for a logged-in user, an unsubscribe entry. onCreate
 * calls initView, which wires every entry to one AboutClickListener. When the launching intent
 * reports a new version, initView parses the passed VersionInfo and starts a background download
 * at once. A version check goes through hasStoragePermission, then a network check, then
 * startVersionDetection's loading dialog and UpgradeManager.startUpdate. The presenter callbacks
 * responseDataSuccess and responseDataError end the unsubscribe flow, and all toasts share mToast
 * so a new one replaces the old.
 */
package com.elvevan.usercenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.api.CallbackManager;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.upgrade.UpgradeManager;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 关于页面
 */
public class UCAboutActivity extends UCBaseActivity<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {
    /**
     * Last toast shown by showToast on the main thread; kept so the next toast, onStop and the
     * static setToast can cancel or replace it.
     */
    public Toast mToast;

    /**
     * Loading dialog created by startVersionDetection; onDestroy dismisses it and clears the field
     * if it is still set.
     */
    public CmdcDialog mVersionDialog;

    /**
     * 注销用户时的loading弹窗
     */
    public CmdcDialog mLoadingDialog;
    /**
     * Dialog that leads to the app settings when storage permission is missing and no rationale is
     * due; built in hasStoragePermission and dismissed in onDestroy.
     */
    public CmdcDialog mPermissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_about);
        initView();
    }

    /**
     * Must run after setContentView, since every view here is looked up by id in the inflated
     * layout.
     */
    public final void initView() {
        setStatusBarBlack();
        setActionBarBlack();

        AboutClickListener listener = new AboutClickListener();
        findViewById(R.id.new_version_detection_ll).setOnClickListener(listener);
        findViewById(R.id.user_service_protocol_ll).setOnClickListener(listener);
        findViewById(R.id.privacy_policy_ll).setOnClickListener(listener);
        TextView uc_unsubscribe_tv = findViewById(R.id.uc_unsubscribe_tv);
        uc_unsubscribe_tv.setOnClickListener(listener);
        // The unsubscribe entry is visible only while UCManager reports a login; otherwise it is
        // GONE and takes no space.
        uc_unsubscribe_tv.setVisibility(UCManager.isLogin() ? View.VISIBLE : View.GONE);

        // 有新版本时显示提醒
        Intent intent = getIntent();
        String versionName = SystemUtils.getVersionName(this);
        TextView versionNameTv = findViewById(R.id.about_version_name);
        versionNameTv.setText(getString(R.string.version_name_is, versionName));

        // The extras are read only when hasNewVersion is true: versionName fills the subtitle, and
        // versionBean, a JSON string, is turned into a VersionInfo by Gson and handed to a
        // background download. Without versionBean only the hint and subtitle are shown.
        if (intent != null && intent.getBooleanExtra("hasNewVersion", false)) {
            TextView tvNewVersionArrow = findViewById(R.id.uc_new_version_tip_tv);
            tvNewVersionArrow.setVisibility(View.VISIBLE);

            TextView tvSubTitle = findViewById(R.id.version_name_tv);
            String versionNameTip = intent.getStringExtra("versionName");
            tvSubTitle.setText(versionNameTip);

            String versionBean = intent.getStringExtra("versionBean");
            if (versionBean != null) {
                VersionInfo upgradeBean = new Gson().fromJson(versionBean, VersionInfo.class);

                // 检测到升级版本后，触发的后台下载
                UpgradeManager.getInstance().startBackgroundDownload(this, upgradeBean, false);
                showToast(this, R.string.download_in_background);
            }
        }

        LinearLayout contactUsLl = findViewById(R.id.contact_us_ll);
        String contactUs = AppConfigs.getContactUs();
        // TextUtils.isEmpty is true for both null and an empty string, so the whole contact row is
        // hidden in either case.
        if (TextUtils.isEmpty(contactUs)) {
            contactUsLl.setVisibility(View.GONE);
        } else {
            TextView contactUsTv = findViewById(R.id.contact_us_tv);
            contactUsTv.setText(contactUs);
        }
    }

    @Override
    public void onStop() {
        // Cancels a toast still on screen so it does not linger once the screen leaves the
        // foreground.
        if (mToast != null) {
            mToast.cancel();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed and nulled before super.onDestroy, which detaches the
        // presenter and unregisters the login-state receiver.
        if (mVersionDialog != null) {
            mVersionDialog.dismiss();
            mVersionDialog = null;
        }

        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void responseDataError(String message) {
        dismissLoadingDialog();
        showToast(this, R.string.unsubscribe_defeated);
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> data) {
        dismissLoadingDialog();
        UCManager.setLoginState(false);
        UCManager.setLogoutState(this, true);
        CallbackManager.getInstance().getCallback().refresh();
        showToast(this, R.string.unsubscribe_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Nulls the field after dismissing, so a second call, or a call with no dialog shown, does
     * nothing.
     */
    public final void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 注销用户时，显示loading弹窗
     */
    public final void showLoginDialog() {
        // Loading dialog for the unsubscribe request: the shared loading layout gets its text and
        // a size from dimension resources, and is stored in mLoadingDialog so dismissLoadingDialog
        // can close it.
        View view = LayoutInflater.from(this).inflate(R.layout.loading_dialog_tips, null);
        TextView tv = view.findViewById(R.id.loading_tips_tv);
        tv.setText(R.string.unsubscribe_logging);
        int width = (int) getResources().getDimension(R.dimen.base_small_dialog_width);
        int height = (int) getResources().getDimension(R.dimen.base_small_dialog_height);
        mLoadingDialog = new CmdcDialog();
        mLoadingDialog.setCustomViewWithSize(view, width, height);
        mLoadingDialog.show(getSupportFragmentManager(), "UCAboutActivity");
    }

    /**
     * One click handler for all entries on this screen; NoMultiClickListener delivers clicks
     * through onNoMultiClick, which dispatches on the clicked view id.
     */
    class AboutClickListener extends NoMultiClickListener {
        public final UCAboutActivity aboutActivity = UCAboutActivity.this;

        public AboutClickListener() {
        }

        @Override
        public void onNoMultiClick(View v) {
            int viewId = v.getId();
            // The version check runs only when storage permission is already granted and a network
            // is available. Otherwise hasStoragePermission handles the prompt, or a no-network
            // toast is shown. The loading dialog opens before startUpdate is called.
            if (viewId == R.id.new_version_detection_ll) {
                if (hasStoragePermission()) {
                    if (UserCenterUtil.isNetworkAvailable(UCAboutActivity.this)) {
                        // 触发版本升级前，显示loading弹窗
                        startVersionDetection();

                        // 触发版本升级
                        UpgradeManager.getInstance().startUpdate(UCAboutActivity.this, false,
                                "http://app-host.example:8099/5gmobile-ws/api/app/version/last");
                    } else {
                        showToastOn(UCAboutActivity.this, UCAboutActivity.this, R.string.no_network_and_check_settings);
                    }
                }
            } else if (viewId == R.id.user_service_protocol_ll) {
                // Both document entries open UserProtocolPolicyActivity, sending position 0 for
                // the user protocol and 1 for the privacy policy, together with the page url.
                Intent intent = new Intent(UCAboutActivity.this, UserProtocolPolicyActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("url", "http://app-host.example:8099/5gmobile-ws/html/syspage/user_protocol.html");
                startActivity(intent);
            } else if (viewId == R.id.privacy_policy_ll) {
                Intent intent = new Intent(UCAboutActivity.this, UserProtocolPolicyActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("url", "http://app-host.example:8099/5gmobile-ws/html/syspage/privacy_policy_v2.html");
                startActivity(intent);
            } else if (viewId == R.id.uc_unsubscribe_tv) {
                // Confirmation before unsubscribing. One CancelAccountClickListener, built with
                // this listener, handles both the cancel button and the red confirm button, whose
                // text argument is null.
                CancelAccountClickListener clickListener = new CancelAccountClickListener(this);
                CmdcDialog mDialog = new CmdcDialog();
                mDialog.setTitle(getString(R.string.unsubscribe_prompt));
                mDialog.setMessage(getString(R.string.unsubscribe_sure_unsubscribe));
                mDialog.setNegativeButton(clickListener); //取消按钮
                mDialog.setPositiveButtonWithColor(null, getColor(R.color.uc_red_color), clickListener); //确定按钮
                mDialog.show(getSupportFragmentManager(), "UCAboutActivity");
            }
        }
    }

    /**
     * 检测是否拥有存储权限
     */
    public final boolean hasStoragePermission() {
        // 需要的权限
        final String[] permissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns the state from before any prompt, so a grant given in response does not let the
        // current click go on.
        boolean hasPermission = (ContextCompat.checkSelfPermission(this, permissionList[0]) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            boolean shouldShowRequestPermissionRationale;
            shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionList[0]);
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again, so both cases show the settings dialog.
            // Only after a plain earlier denial is the system prompt requested, with request code
            // 0.
            if (!shouldShowRequestPermissionRationale) {
                AboutPermissionListener listener = new AboutPermissionListener(this, null, false);

                mPermissionDialog = new CmdcDialog();
                mPermissionDialog.setTitle(getString(R.string.permission_request));
                mPermissionDialog.setMessage(getString(R.string.uc_storage_permission_description));
                mPermissionDialog.setNegativeButton(listener); //取消按钮
                mPermissionDialog.setPositiveButtonWithColor(getString(R.string.to_set_up),
                        getColor(R.color.base_theme_color), //确定按钮
                        listener);
                mPermissionDialog.show(getSupportFragmentManager(), "UCAboutActivity");
            } else {
                ActivityCompat.requestPermissions(this, permissionList, 0);
            }
        }

        return hasPermission;
    }

    /**
     * 权限申请监听
     */
    private static class AboutPermissionListener implements DialogButtonListener {
        public final WeakReference<UCAboutActivity> activityRef;

        public final VersionInfo upgradeBean;

        public final boolean downloadInBackground;

        public AboutPermissionListener(UCAboutActivity activity, VersionInfo bean, boolean isBackground) {
            activityRef = new WeakReference<>(activity);
            upgradeBean = bean;
            downloadInBackground = isBackground;
        }

        @Override
        public void onClick(View view, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                UCAboutActivity activity = activityRef.get();
                // A cleared reference means the activity is gone, and the click is ignored.
                if (activity != null) {
                    if (downloadInBackground) {
                        UpgradeManager.getInstance().startBackgroundDownload(activity, upgradeBean, false);
                        showToastOn(activity, activity, R.string.download_in_background);
                    } else {
                        SystemUtils.openAppSettings(activity);
                    }
                }
            }
        }
    }

    /**
     * 触发版本检测时，显示loading弹窗
     */
    public final void startVersionDetection() {
        // Same loading layout as showLoginDialog but with the version-detecting text; kept in
        // mVersionDialog so onDestroy can dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.loading_dialog_tips, null);
        int width = (int) getResources().getDimension(R.dimen.base_small_dialog_width);
        int height = (int) getResources().getDimension(R.dimen.base_small_dialog_height);
        TextView tv = view.findViewById(R.id.loading_tips_tv);
        tv.setText(R.string.new_version_detecting);
        mVersionDialog = new CmdcDialog();
        mVersionDialog.setCustomViewWithSize(view, width, height);
        mVersionDialog.show(getSupportFragmentManager(), "UCAboutActivity");
    }

    public final void showToast(Activity activity, int strId) {
        // Skips the toast when the activity is null, finishing or destroyed. On the main thread it
        // cancels any previous toast before showing the new short one, so quick repeats replace
        // each other instead of queuing. From any other thread the work is posted through
        // runOnUiThread as an AboutToastRunnable.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(activity, strId, Toast.LENGTH_SHORT);
                mToast.show();
            } else {
                activity.runOnUiThread(new AboutToastRunnable(this, activity, strId));
            }
        }
    }

    /**
     * Static entry points that reach this activity's toast field and its dialog and permission
     * helpers through a given instance.
     */
    public static void showToastOn(UCAboutActivity aboutActivity, Activity activity, int strId) {
        aboutActivity.showToast(activity, strId);
    }

    public static Toast getToast(UCAboutActivity activity) {
        return activity.mToast;
    }

    public static Toast setToast(UCAboutActivity activity, Toast toast) {
        activity.mToast = toast;
        return toast;
    }

    public static boolean checkStoragePermission(UCAboutActivity activity) {
        return activity.hasStoragePermission();
    }

    public static void triggerVersionDetection(UCAboutActivity activity) {
        activity.startVersionDetection();
    }

    public static void openLoginDialog(UCAboutActivity activity) {
        activity.showLoginDialog();
    }
}
