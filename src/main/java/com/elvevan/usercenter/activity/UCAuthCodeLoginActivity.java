/*
 * Runs an SMS-code login in two stages on one screen. In the phone stage, the next button enables
 * at 11 characters. requestSmsCode then checks the format and either reuses a still-running
 * 60-second window for the same number or asks the presenter to send a code. Sending needs
 * READ_PHONE_STATE and records the send time and number through UserCenterUtil. showCodeInputState
 * hides the phone stage, shows the code field and starts the countdown. Six typed characters show
 * a loading dialog and call smsLogin, and the presenter callbacks close it and, on success, mark
 * the user logged in and finish with RESULT_OK. The static listener classes hold the activity
 * weakly and reach its fields through static accessors.
 */
package com.elvevan.usercenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UCAuthCodeLoginActivity extends UCBaseActivity<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {
    // 输入手机号码标题
    public TextView titleText;

    // 输入手机号码子标题
    public TextView titleSummaryText;

    // 输入手机号码linerLayout
    public LinearLayout phoneNumberLayout;

    // 输入手机号码editText
    public EditText phoneNumberEditText;

    // 输入手机号码下一步Btn
    public Button nextButton;

    // 输入手机号码删除ImageView
    public ImageView deletePhoneNumberIcon;

    // 验证码LinearLayout
    public LinearLayout authCodeLayout;

    // 验证码EditText
    public EditText authCodeEditText;

    // 重新获取验证码TextView
    public TextView retryGetSmsText;

    /**
     * Loading dialog shown while smsLogin runs; closed through dismissLoadingDialog.
     */
    public CmdcDialog loadingDialog;

    // 电话号码
    public String phoneNumber;

    // 验证码倒计时
    public CountDownTimer countDownTimer;

    // 倒计时毫秒数
    public final long countDownMillis = 60000;

    /**
     * Views are set up before checkPermissions, which asks for READ_PHONE_STATE with request code
     * 0 if it is not yet granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_auth_code_login);
        setStatusBarBlack();
        setActionBarBlack();
        initView();

        checkPermissions();
    }

    /**
     * One click listener and one text watcher serve all views. The same watcher is attached to
     * both the phone and code fields, so afterTextChanged tells the stage apart by the next
     * button's visibility.
     */
    public final void initView() {
        AuthCodeClickListener clickListener = new AuthCodeClickListener(this);
        AuthCodeTextWatcher textWatcher = new AuthCodeTextWatcher(this);

        titleText = findViewById(R.id.auth_login_title_tv);
        titleSummaryText = findViewById(R.id.auth_login_title_summary_tv);

        phoneNumberLayout = findViewById(R.id.auth_login_phone_number_ll);
        phoneNumberEditText = findViewById(R.id.uc_phone_number_et);
        phoneNumberEditText.requestFocus();
        phoneNumberEditText.addTextChangedListener(textWatcher);

        nextButton = findViewById(R.id.uc_next_btn);

        // 初始化登录按钮不可点击
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(clickListener);

        deletePhoneNumberIcon = findViewById(R.id.delete_phone_number_iv);
        deletePhoneNumberIcon.setOnClickListener(clickListener);

        authCodeLayout = findViewById(R.id.auth_code_ll);

        authCodeEditText = findViewById(R.id.auth_code_et);
        authCodeEditText.addTextChangedListener(textWatcher);

        retryGetSmsText = findViewById(R.id.retry_get_sms_tv);

        // 初始化重新获取验证码按钮不可点击
        retryGetSmsText.setEnabled(false);
        retryGetSmsText.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and the finish callback once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        dismissLoadingDialog();

        super.onDestroy();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes tie a grant back to the action that asked: 0 from checkPermissions is only
        // logged, 1 retries requestSmsCode and 2 retries resendSmsCodeIfAllowed. An empty
        // grantResults, as after an interrupted request, counts as denied, and a denial is logged
        // only for code 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                LogUtils.info("UCAuthCodeLoginActivity", "READ_PHONE_STATE 已授权");
            } else if (requestCode == 1) {
                requestSmsCode();
            } else if (requestCode == 2) {
                resendSmsCodeIfAllowed();
            }
        } else {
            if (requestCode == 0) {
                LogUtils.info("UCAuthCodeLoginActivity", "READ_PHONE_STATE 未授权");
            }
        }
    }

    @Override
    public void responseDataError(String message) {
        // Callbacks that arrive after finish are dropped. Request mode 2 closes the loading dialog
        // and shows a fixed wrong-code toast, mode 3 shows the server message as given, and any
        // other mode does nothing.
        if (isFinishing()) {
            return;
        }
        if (mPresenter.getRequestMode() == 2) {
            dismissLoadingDialog();
            Toast.makeText(UCAuthCodeLoginActivity.this, R.string.verification_code_error, Toast.LENGTH_SHORT).show();
        } else if (mPresenter.getRequestMode() == 3) {
            Toast.makeText(UCAuthCodeLoginActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> data) {
        if (isFinishing()) {
            return;
        }
        // Only login mode 2 is handled: it closes the loading dialog, records the login, returns
        // RESULT_OK and finishes.
        if (mPresenter.getLoginMode() == 2) {
            dismissLoadingDialog();
            UCManager.setLoginState(true);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The positive button opens the app settings. The negative button, and any click after the
     * activity is gone or closing, does nothing.
     */
    private static class AuthCodePermissionListener implements  DialogButtonListener{
        public final WeakReference<UCAuthCodeLoginActivity> activityRef;

        public AuthCodePermissionListener(UCAuthCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View view, int which) {
            UCAuthCodeLoginActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if(which == DialogInterface.BUTTON_POSITIVE){
                SystemUtils.openAppSettings(activity);
            }
        }
    }

    /**
     * Routes clicks by view id to the activity through its static helpers, after checking that the
     * weakly held activity still exists and is not finishing or destroyed.
     */
    private static class AuthCodeClickListener extends NoMultiClickListener {
        public final WeakReference<UCAuthCodeLoginActivity> activityRef;

        public AuthCodeClickListener(UCAuthCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNoMultiClick(View v) {
            UCAuthCodeLoginActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            int viewId = v.getId();
            if (viewId == R.id.uc_next_btn) {
                // 请求验证码
                triggerRequestSmsCode(activity);
            } else if (viewId == R.id.delete_phone_number_iv) {
                // Clearing fires afterTextChanged, which hides the delete icon and, as 0 is below
                // 11, disables the next button.
                getPhoneNumberEditText(activity).getText().clear();
            } else if (viewId == R.id.retry_get_sms_tv) {
                triggerResendSmsCode(activity);
            }
        }
    }

    private static class AuthCodeTextWatcher implements TextWatcher {
        public final WeakReference<UCAuthCodeLoginActivity> activityRef;

        public AuthCodeTextWatcher(UCAuthCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            UCAuthCodeLoginActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // The delete icon follows whichever field changed, since both fields share this
            // watcher.
            getDeletePhoneNumberIcon(activity).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // A GONE next button marks the code stage set by showCodeInputState. There, exactly
            // six characters start smsLogin with the stored phoneNumber and the code field's text.
            if (getNextButton(activity).getVisibility() == View.GONE) {
                // 输入6位验证码后自动登录
                if (s.length() == 6) {
                     openLoginDialog(activity);
                      activity.mPresenter.smsLogin(activity,getPhoneNumber(activity),getAuthCodeEditText(activity).getText().toString());
                }
            } else {
                // In the phone stage the button enables from 11 characters; the format itself is
                // checked later in requestSmsCode.
                getNextButton(activity).setEnabled(s.length() >= 11);
            }
        }
    }

    /**
     * Static accessors used by the nested static classes, which hold only a weak reference to the
     * activity.
     */
    public static EditText getAuthCodeEditText(UCAuthCodeLoginActivity activity) {
        return activity.authCodeEditText;
    }

    public static ImageView getDeletePhoneNumberIcon(UCAuthCodeLoginActivity activity) {
        return activity.deletePhoneNumberIcon;
    }

    public static EditText getPhoneNumberEditText(UCAuthCodeLoginActivity activity) {
        return activity.phoneNumberEditText;
    }

    public static Button getNextButton(UCAuthCodeLoginActivity activity) {
        return activity.nextButton;
    }

    public static TextView getRetryGetSmsText(UCAuthCodeLoginActivity activity) {
        return activity.retryGetSmsText;
    }

    public static String getPhoneNumber(UCAuthCodeLoginActivity activity){
        return activity.phoneNumber;
    }

    public static void openLoginDialog(UCAuthCodeLoginActivity activity){
        activity.showLoginDialog();
    }

    public static void triggerRequestSmsCode(UCAuthCodeLoginActivity activity) {
        activity.requestSmsCode();
    }

    public static void triggerResendSmsCode(UCAuthCodeLoginActivity activity) {
        activity.resendSmsCodeIfAllowed();
    }

    /**
     * 请求验证码
     */
    public final void requestSmsCode() {
        // The trimmed text is kept in phoneNumber for showCodeInputState, resends and smsLogin.
        // The pattern needs exactly 11 digits, a leading 1 and a second digit among 3, 4, 5, 7 and
        // 8. For example 13812345678 passes, while 16812345678 fails and gets the format toast.
        phoneNumber = phoneNumberEditText.getText().toString().trim();
        // 1、检测手机号合理性
        if ((phoneNumber.matches("[1][34578]\\d{9}"))) {
            // 2、计算距上次发送验证码的剩余倒计时
            long interval = System.currentTimeMillis() - UserCenterUtil.getUserId();
            // diffTime is what remains of the 60-second window since the send time stored through
            // setUserId. Example: a code sent 17650 ms ago gives 60000 - 17650 = 42350.
            long diffTime = countDownMillis - interval;

            // 3、检测是否重发验证码
            if (phoneNumber.equals(UserCenterUtil.getToken()) && diffTime > 1000) {
                // Same number with more than one second left: no new SMS, only the code stage with
                // the remainder cut to whole seconds, 42350 becoming 42000. Otherwise sending
                // needs READ_PHONE_STATE. If it is missing, the permission check asks with code 1,
                // and onRequestPermissionsResult calls this method again after a grant.
                showCodeInputState(diffTime / 1000 * 1000); // 去掉1s以内的毫秒数，保证计数连续性
            } else if (checkReadPhoneStatePermission(1)) {
                // 4、发送验证码
                mPresenter.sendSms(this,phoneNumber);
                // The send time and number are recorded after the request starts, so a later call
                // within 60 seconds with the same number skips the resend.
                showCodeInputState(countDownMillis);
                UserCenterUtil.setUserId(System.currentTimeMillis());
                UserCenterUtil.setToken(phoneNumber);
            }
        } else {
            Toast.makeText(UCAuthCodeLoginActivity.this, R.string.incorrect_format_of_phone_number, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 0 is only logged in onRequestPermissionsResult, so a denial here blocks nothing
     * until a send is attempted.
     */
    public final void checkPermissions() {
        // 仅在登录前申请一次
        // 需要的权限
        final String[] permissionList = {Manifest.permission.READ_PHONE_STATE};

        if (ContextCompat.checkSelfPermission(this, permissionList[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissionList, 0);
        }
    }

    public final boolean checkReadPhoneStatePermission(int requestCode) {
        // 发送验证码权限检测
        // 需要的权限
        final String[] permissionList = {Manifest.permission.READ_PHONE_STATE};

        // Returns the state before any prompt, so callers send only when the permission is already
        // granted. A later grant resumes through onRequestPermissionsResult with the passed
        // requestCode.
        boolean hasPermission = (ContextCompat.checkSelfPermission(this, permissionList[0]) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            boolean shouldShowRequestPermissionRationale;
            shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionList[0]);
            if (!shouldShowRequestPermissionRationale) {
                // 如果用户选择了拒绝但再不在提醒，需要引导用户进入系统设置页面打开权限
                AuthCodePermissionListener listener = new AuthCodePermissionListener(this);
                CmdcDialog mDialog = new CmdcDialog();
                mDialog.setTitle(getString(R.string.permission_request));
                mDialog.setMessage(getString(R.string.base_permission_description));
                mDialog.setNegativeButton(listener); //取消按钮
                mDialog.setPositiveButtonWithColor(getString(R.string.to_set_up),
                        getColor(R.color.base_theme_color), //确定按钮
                        listener);

                mDialog.show(getSupportFragmentManager(), "UCAuthCodeLoginActivity");
            } else {
                ActivityCompat.requestPermissions(this, permissionList, requestCode);
            }
        }

        return hasPermission;
    }

    public final void showCodeInputState(long diffTime) {
        titleText.setText(R.string.enter_digital_verification_code);
        // substring(7) of a valid 11-digit number gives its last four digits, for example
        // 13812345678 shows 5678; the format check in requestSmsCode ensures the length.
        titleSummaryText.setText(getString(R.string.sended_verification_code, phoneNumber.substring(7)));
        phoneNumberLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        authCodeLayout.setVisibility(View.VISIBLE);
        authCodeEditText.requestFocus();
        startCountDown(diffTime);
    }

    /**
     * 重新发送验证码
     */
    public final void resendSmsCodeIfAllowed() {
        // 发送验证码权限检测
        if (checkReadPhoneStatePermission(2)) {
            // Resends to the number already stored, refreshes the stored send time and restarts a
            // full 60-second countdown.
            mPresenter.sendSms(UCAuthCodeLoginActivity.this,phoneNumber);
            UserCenterUtil.setUserId(System.currentTimeMillis());
            startCountDown(countDownMillis);
        }
    }

    /**
     * Cancels any running timer first so only one countdown drives the views; the new
     * ReacquireCodeTimer ticks every 1000 ms for millisInFuture.
     */
    public final void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new ReacquireCodeTimer(this, millisInFuture, 1000);

        countDownTimer.start();
    }

    /**
     * Loading dialog for the login request, kept in loadingDialog so the response callbacks and
     * onDestroy can close it.
     */
    public final void showLoginDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading_dialog_tips, null);
        TextView tv = view.findViewById(R.id.loading_tips_tv);
        tv.setText(R.string.base_logging_in);

        int width = (int) getResources().getDimension(R.dimen.base_small_dialog_width);
        int height = (int) getResources().getDimension(R.dimen.base_small_dialog_height);
        loadingDialog = new CmdcDialog();
        loadingDialog.setCustomViewWithSize(view, width, height);
        loadingDialog.show(getSupportFragmentManager(), "UCAuthCodeLoginActivity");
    }

    /**
     * Nulls the field, so repeat calls do nothing.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
