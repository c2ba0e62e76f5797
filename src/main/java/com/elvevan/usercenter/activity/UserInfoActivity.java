/*
 * Shows and edits the signed-in user's profile: header image, name, birthday and sex. onStart
 * fills the views from UCManager's stored user info. Taps on the header, name, birthday and sex
 * rows open one of four things: a camera-or-album choice, EditUserNameActivity, a date picker or a
 * sex list. A camera or album image returns through onActivityResult and goes to ImageCropper as a
 * square crop into the external cache. The presenter then uploads the cropped file while a loading
 * dialog shows; its success callback redraws the views from the returned bean, and its error
 * callback closes the dialog and shows a toast.
 */
package com.elvevan.usercenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.ucservice.utils.NameGenerator;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.crop.ImageCropper;
import com.elvevan.usercenter.datepicker.DatePickerBuilder;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.DatePicker;
import com.elvevan.usercenter.view.UserInfoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserInfoActivity extends UCBaseActivity<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {
    private static final String TAG = "UserInfoActivity";
    /**
     * REQUEST_CAMERA and REQUEST_GALLERY go to startActivityForResult; onActivityResult treats a
     * result under REQUEST_CROP (1000) as the cropped image and reads it with
     * ImageCropper.getOutput.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 1000;
    /**
     * UserInfoHandler ignores msg.what and shows the loading dialog for any message, so this is
     * the only message sent to it.
     */
    private static final int MSG_SHOW_LOADING = 0;
    private static final String TEMP_PHOTO_FILE_NAME = "uc_cropped_header.jpg";
    private static final String CAMERA_TEMP_PHOTO_FILE_NAME = "uc_from_camera.jpg";
    /**
     * onRequestPermissionsResult reacts only to this request code.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 123;

    private UserInfoHandler handler;
    private CmdcDialog loadingDialog;
    private ImageView headerImageView;
    private TextView userNameTextView;
    private TextView birthdayTextView;
    private TextView sexTextView;
    /**
     * Set by captureFromCamera just before the camera starts and read back in the REQUEST_CAMERA
     * branch of onActivityResult.
     */
    private Uri cameraImageUri;
    /**
     * Both crop paths write to this one cache file, so each new crop overwrites the last.
     */
    private Uri cropOutputUri;
    private File cameraImageFile;
    /**
     * Rebuilt by each showBirthdayPicker call; refreshUserInfo and getDatePicker use the latest
     * one, so showBirthdayPicker must have run first.
     */
    DatePicker datePicker;
    /**
     * Shared by both header loads: the default header as placeholder and on error, then center and
     * circle crop.
     */
    private RequestOptions headerOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
        // The handler is created here so it exists before any upload can post to it.
        handler = new UserInfoHandler(this);
        // Fixed file names in the external cache dir, reused across every header edit.
        cropOutputUri = Uri.fromFile(new File(getExternalCacheDir(), TEMP_PHOTO_FILE_NAME));
        cameraImageFile = new File(getExternalCacheDir(), CAMERA_TEMP_PHOTO_FILE_NAME);
    }

    /**
     * 初始化布局视图
     */
    private void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.uc_personal_info));
        // One listener serves all four rows and tells them apart by view id.
        ProfileItemClickListener clickListener = new ProfileItemClickListener();
        headerImageView = findViewById(R.id.user_header_iv);
        headerImageView.setOnClickListener(clickListener);
        userNameTextView = findViewById(R.id.user_name_tv);
        View userNameView = findViewById(R.id.user_name_ll);
        userNameView.setOnClickListener(clickListener);
        View birthdayView = findViewById(R.id.user_birthday_ll);
        birthdayView.setOnClickListener(clickListener);
        View sexView = findViewById(R.id.user_sex_ll);
        sexView.setOnClickListener(clickListener);
        birthdayTextView = findViewById(R.id.user_birthday_tv);
        sexTextView = findViewById(R.id.user_sex_tv);
        headerOptions = new RequestOptions();
        headerOptions.placeholder(R.drawable.uc_default_header).error(R.drawable.uc_default_header).centerCrop().circleCrop();
    }

    /**
     * 网络可用时处理日期选择器的确认
     */
    void refreshUserInfo() {
        if (HttpUtils.isNetworkAvailable(this)) {
            datePicker.submit();
            datePicker.dismiss();
        } else {
            Toast.makeText(this, R.string.base_network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the views are redrawn from UCManager's
        // stored info whenever another screen returns; false lets the cached header file be used
        // while a header download is flagged.
        updateUserInfo(UCManager.getUserInfo(this), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so a cancelled crop leaves the old header in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera intent carries EXTRA_OUTPUT, so the photo is found through
                // cameraImageUri rather than the result data.
                ImageCropper imageCropper = new ImageCropper(cameraImageUri, cropOutputUri);
                imageCropper.asSquare();
                imageCropper.start(this);
            } else if (requestCode == REQUEST_GALLERY) {
                // For the album, the picked image's URI comes in the result intent's data.
                ImageCropper imageCropper = new ImageCropper(data.getData(), cropOutputUri);
                imageCropper.asSquare();
                imageCropper.start(this);
            } else if (requestCode == REQUEST_CROP) {
                // Login is checked only at upload time; a logged-out user is sent to login and the
                // cropped file is not uploaded.
                if (!UCManager.isLogin()) {
                    launchLogin();
                } else {
                    Uri resultUri = ImageCropper.getOutput(data);
                    String headerImagePath = resultUri.getPath();
                    // The upload starts first; the dialog is shown via a handler message on a
                    // later main-thread pass, and responseDataSuccess or responseDataError closes
                    // it.
                    mPresenter.uploadFile(this, headerImagePath);
                    handler.sendEmptyMessage(MSG_SHOW_LOADING);
                }
            }
        }
    }

    @Override
    public void onTokenExpired() {
        super.onTokenExpired();
        // After the base handling, an expired token sends the user to a login screen.
        launchLogin();
    }

    /**
     * 创建日期选择器
     *
     * @param calendar 显示指定的时间
     */
    private void showDatePicker(Calendar calendar) {
        // Only builds the picker; showBirthdayPicker shows it. calendar may be null when no
        // birthday is shown or it failed to parse, and is passed on as is.
        DatePickerBuilder pickerBuilder = new DatePickerBuilder(this, new BirthdayPickListener(this));
        pickerBuilder.setDate(calendar);
        pickerBuilder.setColor(getColor(R.color.base_theme_color));
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_lunar, new DatePickerViewBinder(this));
        boolean[] type = new boolean[]{true, true, true};
        pickerBuilder.setType(type);
        pickerBuilder.setLabelCentered(true);
        pickerBuilder.setCyclic(false);
        datePicker = pickerBuilder.build();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> dataBeans) {
        dismissLoadingDialog();
        DownloadTaskBean taskBean = dataBeans.get(0);
        updateUserInfo(taskBean, true);
    }

    /**
     * 更新个人信息
     *
     * @param dataBean 服务器返回的结果类型
     * @param fromServer 数据是否来源于服务器
     */
    private void updateUserInfo(DownloadTaskBean dataBean, boolean fromServer) {
        // While UserCenterUtil.headerDownloading is set and the data is not from the server, the
        // fixed cropped-header file is loaded. Otherwise, with network, the bean's getVersion
        // value is loaded as a URL, and an empty value leaves the current image. Offline, only an
        // error is logged.
        if (UserCenterUtil.headerDownloading && !fromServer) {
            final String saveFilePath = "/storage/emulated/0/Android/data/com.elvevan.optimal/cache/uc_cropped_header.jpg";
            File file = new File(saveFilePath);
            if (file.exists()) {
                Glide.with(this).asDrawable().load(file).apply(headerOptions).into(headerImageView);
            } else {
                LogUtils.error(TAG, "User header path is not exist!");
            }
        } else if (UserCenterUtil.isNetworkAvailable(this)) {
            String headerImgUrl = dataBean.getVersion();
            if (!TextUtils.isEmpty(headerImgUrl)) {
                Glide.with(this).asDrawable().load(headerImgUrl).apply(headerOptions).into(headerImageView);
            }
        } else {
            LogUtils.error(TAG, "Network is unavailable!");
        }
        // An empty getMd5 value gets a generated name, the ucservice_user_name string plus
        // NameGenerator.generate(), which is also passed to UCManager.setUserName.
        String userName = dataBean.getMd5();
        if (TextUtils.isEmpty(userName)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.ucservice_user_name)).append(NameGenerator.generate());
            userName = builder.toString();
            UCManager.setUserName(this, userName);
        }
        userNameTextView.setText(userName);
        // getFileSize holds the birthday in epoch milliseconds; zero or negative leaves the text
        // as it was.
        long birthday = dataBean.getFileSize();
        if (birthday > 0) {
            Date date = new Date(birthday);
            // This format must match the one showBirthdayPicker parses with; 946728000000, noon
            // UTC, shows as 2000-01-01 in UTC+8, since the device time zone applies.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String birdayText = format.format(date);
            birthdayTextView.setText(birdayText);
        }
        // 1 shows male, 2 female, and any other value shows the unselected text.
        int sex = dataBean.getStatus();
        if (sex == 1) {
            sexTextView.setText(R.string.user_sex_male);
        } else if (sex == 2) {
            sexTextView.setText(R.string.user_sex_female);
        } else {
            sexTextView.setText(R.string.user_no_select);
        }
    }

    @Override
    public void responseDataError(String errorMsg) {
        // The views keep their old values; only the dialog is closed and a toast shown.
        dismissLoadingDialog();
        Toast.makeText(this, R.string.uc_update_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // Each call makes a new dialog and overwrites the field, so dismissLoadingDialog closes
        // only the one held last.
        loadingDialog = new CmdcDialog();
        loadingDialog.setTitle(getString(R.string.user_center_tips));
        loadingDialog.setMessage(getString(R.string.uc_image_uploading));
        loadingDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 关闭对话框
     */
    private void dismissLoadingDialog() {
        // The null check makes a second dismiss, or one with no dialog shown, do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showBirthdayPicker() {
        // Starts the picker at the birthday already shown, read back from the text updateUserInfo
        // wrote. Empty or unparsable text gives a null calendar, and a parse error is only logged.
        String birthday = birthdayTextView.getText().toString();
        Calendar calendar = null;
        if (!TextUtils.isEmpty(birthday)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = format.parse(birthday);
                if (date != null) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                }
            } catch (ParseException e) {
                LogUtils.error(TAG, "ParseException", e.fillInStackTrace());
            }
        }
        showDatePicker(calendar);
        datePicker.show();
    }

    /**
     * 显示照片来源选择列表
     */
    private void showHeaderSourceDialog() {
        // Items are camera first, then album; UserInfoChoiceListener receives the choice.
        String[] items = {getString(R.string.take_a_picture), getString(R.string.select_from_album)};
        View view = LayoutInflater.from(this).inflate(R.layout.base_cmdc_list_dialog, null);
        CmdcDialog headerDialog = new CmdcDialog();
        headerDialog.setCustomView(view);
        headerDialog.setListItems(items, new UserInfoChoiceListener(this));
        headerDialog.setCanceledOnTouchOutside(true);
        headerDialog.setGravity2(Gravity.BOTTOM);
        // PermissionSettingsListener reacts only to BUTTON_POSITIVE, so this negative button opens
        // no settings.
        headerDialog.setNegativeButton(new PermissionSettingsListener());
        headerDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 弹出性别选择视图
     */
    private void showSexDialog() {
        // Items are male first, then female; GenderSelectListener receives the choice.
        String[] sexItems = {getString(R.string.user_sex_male), getString(R.string.user_sex_female)};
        View view = LayoutInflater.from(this).inflate(R.layout.base_cmdc_list_dialog, null);
        CmdcDialog sexDialog = new CmdcDialog();
        sexDialog.setCustomView(view);
        sexDialog.setListItems(sexItems, new GenderSelectListener(this));
        sexDialog.setGravity2(Gravity.BOTTOM);
        sexDialog.setCanceledOnTouchOutside(true);
        sexDialog.setNegativeButton(new PermissionSettingsListener());
        sexDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial disables the header view so it can't be tapped again. A grant, or an empty
        // result array from a cancelled request, enables it.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "修改头像需要相机权限", Toast.LENGTH_LONG).show();
                headerImageView.setEnabled(false);
            } else {
                headerImageView.setEnabled(true);
            }
        }
    }

    /**
     * 选择图片
     */
    void pickFromAlbum() {
        // The chosen image returns under REQUEST_GALLERY and is cropped in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 拍照
     */
    void captureFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.elvevan.component.basecomponent.fileprovider", cameraImageFile);
        } else {
            cameraImageUri = Uri.fromFile(cameraImageFile);
        }
        // The camera writes the full photo to this URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts either the
     * settings dialog or the system request and returns false, so the header dialog can open only
     * on a later tap.
     */
    private boolean checkCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // shouldShowRequestPermissionRationale is true only after the user has denied the request
        // once; then this branch shows the settings dialog, else the system is asked.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            PermissionSettingsListener listener = new PermissionSettingsListener();
            CmdcDialog dialog = new CmdcDialog();
            dialog.setTitle(getString(R.string.permission_request));
            dialog.setMessage(getString(R.string.uc_camera_permission_description));
            dialog.setNegativeButton(listener);
            // Both buttons share one listener, which opens app settings only for the positive
            // button.
            dialog.setPositiveButtonWithColor(getString(R.string.to_set_up), getColor(R.color.base_theme_color), listener);
            dialog.show(getSupportFragmentManager(), TAG);
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CAMERA);
        }
        return false;
    }

    /**
     * 选择登录方式
     */
    void launchLogin() {
        try {
            Intent intent;
            // Without an IMEI, the auth-code login action is used. Failures to
            // start, such as no activity for the action, are caught and only printed.
            if (TextUtils.isEmpty(SystemUtils.getImei(this))) {
                intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
            } else {
                intent = new Intent("optimal.action.login.user.center");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used as the button listener in several dialogs; only BUTTON_POSITIVE does anything, opening
     * this app's settings page.
     */
    private class PermissionSettingsListener implements DialogButtonListener {

        @Override
        public void onClick(View view, int which) {
            if (which == Dialog.BUTTON_POSITIVE) {
                SystemUtils.openAppSettings(UserInfoActivity.this);
            }
        }
    }

    private class ProfileItemClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View view) {
            int id = view.getId();
            if (id == R.id.user_header_iv) {
                // The photo-source dialog opens only when checkCameraPermission returns true.
                if (checkCameraPermission()) {
                    showHeaderSourceDialog();
                }
            } else if (id == R.id.user_name_ll) {
                Intent intent = new Intent(UserInfoActivity.this, EditUserNameActivity.class);
                // The current name is passed as a CharSequence extra under nick_name.
                intent.putExtra("nick_name", userNameTextView.getText());
                startActivity(intent);
            } else if (id == R.id.user_birthday_ll) {
                showBirthdayPicker();
            } else if (id == R.id.user_sex_ll) {
                showSexDialog();
            }
        }
    }

    /**
     * Static, with a weak reference, so pending messages don't keep a finished activity alive;
     * once the activity is collected, messages are dropped.
     */
    private static class UserInfoHandler extends Handler {
        private final WeakReference<UserInfoActivity> activityRef;

        UserInfoHandler(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        }
    }

    /**
     * These static methods take the activity explicitly to reach the package-private picker and
     * the login, camera and album steps.
     */
    public static DatePicker getDatePicker(UserInfoActivity activity) {
        return activity.datePicker;
    }

    public static void invokeRefreshUserInfo(UserInfoActivity activity) {
        activity.refreshUserInfo();
    }

    public static void invokeLaunchLogin(UserInfoActivity activity) {
        activity.launchLogin();
    }

    public static void invokeCaptureFromCamera(UserInfoActivity activity) {
        activity.captureFromCamera();
    }

    public static void invokePickFromAlbum(UserInfoActivity activity) {
        activity.pickFromAlbum();
    }
}
