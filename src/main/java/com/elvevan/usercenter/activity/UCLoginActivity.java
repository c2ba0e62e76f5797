/*
 * Shows the login choice screen and returns to its caller once the user logs in or leaves. On
 * create it hides the action bar, wires the cancel, auth-code and one-click buttons, reads the
 * isFirst extra and asks for phone-state access. One-click login shows a progress dialog and hands
 * off to the presenter, which answers through responseDataSuccess or responseDataError. The
 * auth-code path starts another activity for result and finishes here when that returns RESULT_OK.
 * When isFirst is set, each exit logs a fixed analytics event, and onDestroy flushes events before
 * logging one more.
 */
package com.elvevan.usercenter.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.view.UserInfoView;

import java.util.ArrayList;

public class UCLoginActivity extends UCBaseActivity<UserCenterPresenter>
        implements UserInfoView<DownloadTaskBean> {
    /**
     * Serves as the log tag and also as the fragment tag for both the progress dialog and the
     * permission dialog.
     */
    public static final String TAG = "UCLoginActivity";
    /**
     * Progress dialog created by showLoginDialog for a one-click attempt; it is dismissed on
     * success, on error and in onDestroy.
     */
    public CmdcDialog loginDialog;
    /**
     * A single toast is kept so repeated error messages replace its text instead of stacking; a
     * new one-click attempt cancels it.
     */
    public Toast mToast;
    /**
     * Read from the launching intent's "isFirst" extra and false when absent; it only gates the
     * analytics events logged on the exit paths and in onDestroy.
     */
    public boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_login);
        setStatusBarBlack();
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            isFirst = intent.getBooleanExtra("isFirst", false);
        }
        // Asks up front with request code 0; the answer is only logged, and oneClickLogin checks
        // the permission again itself.
        checkPermissions();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy while isFirst is set, including after a successful login, so this
        // event is logged once per screen instance.
        if (isFirst) {
            EventUtils.flushEvents();
            EventUtils.logEvent("100001", "5G先享助手访问");
        }
        if (loginDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity state is saved; the field is then cleared so no stale dialog is reused.
            loginDialog.dismissAllowingStateLoss();
            loginDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code is not checked; request 1 from the auth-code button is the only one
        // this activity starts.
        if (resultCode == RESULT_OK) {
            if (isFirst) {
                EventUtils.logEvent("100012", "首次开屏统一认证注册用户");
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 from checkPermissions is handled; the 123 request made by oneClickLogin
        // reaches the default branch and nothing follows, so the user must tap one-click login
        // again after granting.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.error(TAG, "READ_PHONE_STATE 已授权");
                } else {
                    LogUtils.error(TAG, "READ_PHONE_STATE 未授权");
                }
                break;
            default:
        }
    }

    @Override
    public void responseDataError(final String msg) {
        // Once finishing, neither the dialog nor the toast is touched.
        if (isFinishing()) {
            return;
        }
        if (loginDialog != null) {
            loginDialog.dismissAllowingStateLoss();
        }
        // The toast is created on the first error and reused afterwards, so setText below updates
        // it for later messages.
        if (mToast == null) {
            mToast = Toast.makeText(UCLoginActivity.this, msg, Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.show();
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> datas) {
        if (loginDialog != null && !isFinishing()) {
            loginDialog.dismissAllowingStateLoss();
        }
        if (isFirst) {
            EventUtils.logEvent("100012", "首次开屏统一认证注册用户");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on a first run does back log the event and set RESULT_OK; otherwise the result
        // stays at its default. Returning super keeps normal back handling, which finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFirst) {
            EventUtils.logEvent("100013", "首次开屏统一认证未注册用户");
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // One listener serves all three buttons and dispatches on the view id.
        ClickListener clickListener = new ClickListener();
        findViewById(R.id.login_cancel_btn).setOnClickListener(clickListener);
        findViewById(R.id.uc_auth_login).setOnClickListener(clickListener);
        findViewById(R.id.uc_one_click_login).setOnClickListener(clickListener);
    }

    // Phone state access is needed for one-click login
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    private class ClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.uc_auth_login) {
                Intent intent = new Intent(UCLoginActivity.this, UCAuthCodeLoginActivity.class);
                // Request 1 comes back through onActivityResult, which finishes this screen on
                // RESULT_OK.
                startActivityForResult(intent, 1);
            } else if (id == R.id.uc_one_click_login) {
                oneClickLogin();
            } else if (id == R.id.login_cancel_btn) {
                if (isFirst) {
                    EventUtils.logEvent("100013", "首次开屏统一认证未注册用户");
                }
                // Cancelling reports RESULT_OK as well, the same code a successful login gives.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void oneClickLogin() {
        String phoneStatePermission = Manifest.permission.READ_PHONE_STATE;
        if (ContextCompat.checkSelfPermission(this, phoneStatePermission) == PackageManager.PERMISSION_GRANTED) {
            showLoginDialog();
            if (mToast != null) {
                mToast.cancel();
            }
            mPresenter.oneClickLogin(this);
        } else {
            // Besides a permanent denial, this is also false when the permission has never been
            // requested, which is why checkPermissions asks once during onCreate.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, phoneStatePermission)) {
                // Permission was permanently denied: offer to open the app settings
                DialogClickListener dialogClickListener = new DialogClickListener();
                CmdcDialog permissionsDialog = new CmdcDialog();
                permissionsDialog.setTitle(getString(R.string.permission_request));
                permissionsDialog.setMessage(getString(R.string.base_permission_description));
                permissionsDialog.setNegativeButton(dialogClickListener);
                permissionsDialog.setPositiveButtonWithColor(getString(R.string.to_set_up), getColor(R.color.base_theme_color), dialogClickListener);
                permissionsDialog.show(getSupportFragmentManager(), TAG);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{phoneStatePermission}, 123);
            }
        }
    }

    private class DialogClickListener implements DialogButtonListener {
        @Override
        public void onClick(View view, int which) {
            // Only the positive button does anything; the negative one leads to no action here.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                SystemUtils.openAppSettings(UCLoginActivity.this);
            }
        }
    }

    private void showLoginDialog() {
        View loadDialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.loading_dialog_tips, null);
        TextView loadingTipsTv = loadDialogView.findViewById(R.id.loading_tips_tv);
        loadingTipsTv.setText(R.string.base_logging_in);
        // Dimension resources come back in pixels as floats; the cast truncates them to whole
        // pixels.
        int dialogWidth = (int) getResources().getDimension(R.dimen.base_small_dialog_width);
        int dialogHeight = (int) getResources().getDimension(R.dimen.base_small_dialog_height);
        // Each call replaces the field with a new dialog, so only the latest one can be dismissed
        // through loginDialog.
        loginDialog = new CmdcDialog();
        loginDialog.setCustomViewWithSize(loadDialogView, dialogWidth, dialogHeight);
        loginDialog.show(getSupportFragmentManager(), TAG);
    }
}
