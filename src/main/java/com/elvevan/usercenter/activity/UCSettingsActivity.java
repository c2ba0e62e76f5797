/*
 * Runs the settings screen, which opens feedback, about and video playback screens, logs the user
 * out, and checks for a new app version by hand. An update check needs storage permission and a
 * network. It shows a detecting dialog and asks UpgradeManager to check, and UpgradeCallback later
 * clears that dialog and shows either an upgrade dialog or a toast. All confirmation dialogs route
 * their buttons through SettingsDialogListener, whose actionType selects logout, opening app
 * settings or a background download. Toasts go through showToast, which keeps one toast in a
 * field. The screen finishes with RESULT_OK after logout or when the about screen returns
 * RESULT_OK.
 */
package com.elvevan.usercenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.CallbackManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.upgrade.UpgradeManager;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.interfaces.UpdateListener;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.zalrovik.advsdk.SdkManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UCSettingsActivity extends UCBaseActivity<UserCenterPresenter>
        implements UserInfoView<DownloadTaskBean> {
    /**
     * Set by showDetectingDialog when a check starts and dismissed and cleared by both
     * UpgradeCallback methods when the check answers.
     */
    public CmdcDialog detectingDialog;
    /**
     * The toast last shown by showToast; it is cancelled before a replacement is shown and again
     * in onStop so it does not outlive the visible screen.
     */
    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_settings);
        initView();
        // The callback reaches this activity only through a weak reference, so the upgrade manager
        // does not hold the activity itself.
        UpgradeManager.getInstance().setListener(new UpgradeCallback(this));
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 123 is the about screen; a RESULT_OK from it closes settings with RESULT_OK too.
        if (requestCode == 123) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onStop() {
        if (toast != null) {
            toast.cancel();
        }
        super.onStop();
    }

    /**
     * Presenter answers are ignored here; logout goes on without waiting for them.
     */
    @Override
    public void responseDataError(String message) {
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> datas) {
    }

    /**
     * Static, with a weak reference, so the callback holds no hidden reference to the outer
     * activity.
     */
    private static class UpgradeCallback implements UpdateListener {
        public final WeakReference<UCSettingsActivity> activityRef;

        public UpgradeCallback(UCSettingsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCheckResult(boolean update, VersionInfo upgradeInfo) {
            UCSettingsActivity activity = activityRef.get();
            // If the activity was collected or is finishing, the result is dropped so no dialog or
            // toast targets a dead window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.detectingDialog != null) {
                activity.detectingDialog.dismissAllowingStateLoss();
                activity.detectingDialog = null;
            }
            // A true update with a null upgradeInfo shows nothing, because showUpgradeDialog
            // returns early on null.
            if (update) {
                activity.showUpgradeDialog(upgradeInfo);
            } else {
                activity.showToast(activity, R.string.is_latest_version);
            }
        }

        @Override
        public void onError(int error) {
            UCSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.detectingDialog != null) {
                activity.detectingDialog.dismissAllowingStateLoss();
                activity.detectingDialog = null;
            }
            // 1000: the download goes on in the background
            if (error == 1000) {
                activity.showToast(activity, R.string.download_in_background);
            } else {
                activity.showToast(activity, R.string.is_latest_version);
            }
        }
    }

    public final void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.user_center_settings));
        SettingsClickListener settingsClickListener = new SettingsClickListener();
        LinearLayout helpAndFeedbackLl = findViewById(R.id.help_and_feedback_ll);
        helpAndFeedbackLl.setOnClickListener(settingsClickListener);
        LinearLayout aboutLl = findViewById(R.id.uc_about_ll);
        aboutLl.setOnClickListener(settingsClickListener);
        TextView logoutTv = findViewById(R.id.uc_logout_tv);
        logoutTv.setOnClickListener(settingsClickListener);
        // Logout is offered only while logged in.
        if (!UCManager.isLogin()) {
            logoutTv.setVisibility(View.GONE);
        }
        LinearLayout newVersionDetectionLl = findViewById(R.id.new_version_detection_ll);
        newVersionDetectionLl.setOnClickListener(settingsClickListener);
        LinearLayout uc_video_play_ll = findViewById(R.id.uc_video_play_ll);
        uc_video_play_ll.setOnClickListener(settingsClickListener);
        Intent intent = getIntent();
        if (intent != null) {
            // The caller can pass hasNewVersion and versionName to show the new-version tip and
            // label on arrival.
            boolean hasNewVersion = intent.getBooleanExtra("hasNewVersion", false);
            if (hasNewVersion) {
                TextView newVersionTipTv = findViewById(R.id.uc_new_version_tip_tv);
                newVersionTipTv.setVisibility(View.VISIBLE);
                TextView versionNameTv = findViewById(R.id.version_name_tv);
                String versionName = intent.getStringExtra("versionName");
                versionNameTv.setText(versionName);
            }
        }
    }

    private class SettingsClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.help_and_feedback_ll) {
                Intent intent = new Intent(UCSettingsActivity.this, UserFeedbackActivity.class);
                startActivity(intent);
            } else if (id == R.id.uc_about_ll) {
                Intent intent = new Intent(UCSettingsActivity.this, UCAboutActivity.class);
                startActivityForResult(intent, 123);
            } else if (id == R.id.uc_logout_tv) {
                showLogoutDialog();
            } else if (id == R.id.new_version_detection_ll) {
                // When permission is missing, a dialog or a request is started and the tap ends
                // here; nothing resumes the check, so the user must tap again after granting.
                if (!ensureStoragePermission()) {
                    return;
                }
                // Network is checked before any dialog, so an offline tap only shows a toast.
                if (!UserCenterUtil.isNetworkAvailable(UCSettingsActivity.this)) {
                    showToast(UCSettingsActivity.this, R.string.no_network_and_check_settings);
                    return;
                }
                // The dialog must exist before the check starts, since the callback dismisses
                // whatever detectingDialog holds when it answers.
                showDetectingDialog();
                UpgradeManager.getInstance().startUpdate(
                        UCSettingsActivity.this,
                        false,
                        "http://version-server.example:8099/5gmobile-ws/api/app/version/last");
            } else if (id == R.id.uc_video_play_ll) {
                Intent intent = new Intent(UCSettingsActivity.this, VideoPlaySettingsActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Each call replaces detectingDialog, so only the latest dialog is dismissed by the callback.
     */
    public final void showDetectingDialog() {
        View loadDialogView = LayoutInflater.from(this).inflate(R.layout.loading_dialog_tips, null);
        int dialogWidth = (int) getResources().getDimension(R.dimen.base_small_dialog_width);
        int dialogHeight = (int) getResources().getDimension(R.dimen.base_small_dialog_height);
        TextView loadingTipsTv = loadDialogView.findViewById(R.id.loading_tips_tv);
        loadingTipsTv.setText(R.string.new_version_detecting);
        detectingDialog = new CmdcDialog();
        detectingDialog.setCustomViewWithSize(loadDialogView, dialogWidth, dialogHeight);
        detectingDialog.show(getSupportFragmentManager(), "UCSettingsActivity");
    }

    public final void showUpgradeDialog(final VersionInfo upgradeInfo) {
        if (upgradeInfo == null) {
            return;
        }
        // The dialog text combines the app name and the new version name, and the release notes go
        // below them.
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.uc_download_dialog_view, null);
        TextView newVersionFeaturesTv = dialogLayout.findViewById(R.id.new_version_features_tv);
        newVersionFeaturesTv.setText(getString(R.string.new_version_features,
                getString(R.string.base_app_name), upgradeInfo.getVersionName()));
        TextView newVersionInfoTv = dialogLayout.findViewById(R.id.new_version_info_tv);
        newVersionInfoTv.setText(upgradeInfo.getContent());
        // Lets long release notes scroll inside the dialog's fixed area.
        newVersionInfoTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // actionType 2 keeps upgradeInfo so the positive button can hand it to the background
        // download.
        SettingsDialogListener dialogListener = new SettingsDialogListener(this, upgradeInfo, 2);
        CmdcDialog cmcVersionDialog = new CmdcDialog();
        cmcVersionDialog.setCustomView(dialogLayout);
        cmcVersionDialog.setNegativeButton(dialogListener);
        cmcVersionDialog.setPositiveButton(dialogListener);
        cmcVersionDialog.show(getSupportFragmentManager(), "UCSettingsActivity");
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the
     * open-settings dialog if no rationale is due, or requests the permission with code 0, and
     * returns false either way.
     */
    public final boolean ensureStoragePermission() {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(UCSettingsActivity.this, perm) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(UCSettingsActivity.this, perm)) {
                SettingsDialogListener dialogClickListener = new SettingsDialogListener(this, null, 1);
                CmdcDialog permissViewDialog = new CmdcDialog();
                permissViewDialog.setTitle(getString(R.string.permission_request));
                permissViewDialog.setMessage(getString(R.string.uc_storage_permission_description));
                permissViewDialog.setNegativeButton(dialogClickListener);
                permissViewDialog.setPositiveButtonWithColor(getString(R.string.to_set_up), getColor(R.color.base_theme_color), dialogClickListener);
                permissViewDialog.show(getSupportFragmentManager(), "UCSettingsActivity");
            } else {
                // This class does not override onRequestPermissionsResult, so the outcome of this
                // request is not handled here.
                ActivityCompat.requestPermissions(this, new String[]{perm}, 0);
            }
        }
        return false;
    }

    private class SettingsDialogListener implements DialogButtonListener {
        /**
         * Weak so a dialog that outlives the activity does not keep it alive.
         */
        public final WeakReference<UCSettingsActivity> activityRef;
        public final VersionInfo upgradeInfo;
        // 0: log out, 1: open the app settings, 2: download the new version
        public final int actionType;

        public SettingsDialogListener(UCSettingsActivity activity, VersionInfo upgradeInfo, int flag) {
            this.activityRef = new WeakReference<>(activity);
            this.upgradeInfo = upgradeInfo;
            this.actionType = flag;
        }

        @Override
        public void onClick(View view, int which) {
            UCSettingsActivity activity = activityRef.get();
            // A collected activity makes every button a no-op.
            if (activity == null) {
                return;
            }
            // Only the positive button acts; the negative button never reaches any branch.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                LogUtils.error("flag == " + actionType);
                if (actionType == 0) {
                    // Logout runs in order: presenter logout, local login and logout flags, the
                    // registered refresh callback, then the advertising SDK logout, before the
                    // toast and finishing with RESULT_OK.
                    mPresenter.logout(activity);
                    UCManager.setLoginState(false);
                    UCManager.setLogoutState(activity, true);
                    CallbackManager.getInstance().getCallback().refresh();
                    SdkManager.getInstance().logOut();
                    Toast.makeText(activity, R.string.quit_acount_success, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (actionType == 1) {
                    SystemUtils.openAppSettings(activity);
                } else if (actionType == 2) {
                    // The download goes on after the dialog closes; the toast tells the user it
                    // runs in the background.
                    UpgradeManager.getInstance().startBackgroundDownload(
                            activity,
                            upgradeInfo,
                            false);
                    activity.showToast(activity, R.string.download_in_background);
                }
            }
        }
    }

    public final void showToast(Activity activity, int messageResId) {
        // A finishing or destroyed activity gets no toast, which keeps late upgrade callbacks from
        // reaching a dead window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // On the main thread the previous toast is cancelled first so messages replace each other
        // instead of queueing.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Off the main thread the work is posted to the UI thread through
            // SettingsToastRunnable with this activity and the message id.
            activity.runOnUiThread(new SettingsToastRunnable(this, activity, messageResId));
        }
    }

    public final void showLogoutDialog() {
        // actionType 0 routes the positive button to the logout sequence.
        SettingsDialogListener dialogListener = new SettingsDialogListener(this, null, 0);
        CmdcDialog quitDialog = new CmdcDialog();
        quitDialog.setMessage(getString(R.string.quit_the_current_account));
        quitDialog.setNegativeButton(dialogListener);
        // Passes a null label with the red colour for the confirm button.
        quitDialog.setPositiveButtonWithColor(null, getColor(R.color.uc_red_color), dialogListener);
        quitDialog.show(getSupportFragmentManager(), "UCSettingsActivity");
    }

    /**
     * Static accessor for the toast field of the given activity.
     */
    public static Toast getToast(UCSettingsActivity activity) {
        return activity.toast;
    }

    /**
     * Stores the toast in the given activity's field and returns that same toast.
     */
    public static Toast setToast(UCSettingsActivity activity, Toast toast) {
        activity.toast = toast;
        return toast;
    }
}
