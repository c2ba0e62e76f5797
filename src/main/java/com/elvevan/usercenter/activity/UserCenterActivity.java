/*
 * Runs the user center screen: the avatar and user name, a menu of entries, and an optional
 * game-history view taken from a shared provider. Each onStart shows the user info cached in
 * UCManager when logged in and asks the presenter for fresh info, whose reply comes back through
 * responseDataSuccess or responseDataError. A reply with a new header URL redraws the avatar and
 * starts a header download. Menu clicks go through one MenuClickListener, which gates profile and
 * collection behind login. initView must run before onStart, because it fills the view fields and
 * requestOptions that showUserInfo and onStart use.
 */
package com.elvevan.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.ucservice.utils.NameGenerator;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;

import java.io.File;
import java.util.ArrayList;

public class UserCenterActivity extends UCBaseActivity<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {
    public static final String TAG = UserCenterActivity.class.getSimpleName();
    public TextView userNameTv;
    public ImageView headImageView;
    public ImageView newVersionTipIv;
    /**
     * Set only when the launching intent says hasNewVersion is true, and stays null otherwise; it
     * is passed on to the settings screen.
     */
    public String versionName;

    public FrameLayout gameHistoryLayout;
    public View gameHistoryView;
    /**
     * Centre-crop then circle-crop, with the default header as both placeholder and error image;
     * both Glide loads in showUserInfo apply it.
     */
    public RequestOptions requestOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        initView();
    }

    @Override
    public void onDestroy() {
        // Hands the view from initView back to its provider before teardown. The provider is
        // called even when getContentView returned null.
        ComponentManager.getInstance().getGameHistoryProvider().setContentView(gameHistoryView);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (UCManager.isLogin()) {
            // false lets showUserInfo use the cached header file while UserCenterUtil reports a
            // header download in progress.
            showUserInfo(UCManager.getUserInfo(this), false);
            // Passes this activity as the view that receives the reply, so the result arrives in
            // responseDataSuccess or responseDataError below.
            mPresenter.getUserInfo(this);
        } else {
            headImageView.setImageResource(R.drawable.uc_default_header);
            userNameTv.setText(R.string.not_login);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // 123 is the request code used when opening the settings screen from MenuClickListener, so
        // only an OK result from settings closes the user center.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            finish();
        }
    }

    @Override
    public void onTokenExpired() {
        super.onTokenExpired();
        // Restores the same logged-out look that onStart shows when no user is logged in.
        headImageView.setImageResource(R.drawable.uc_default_header);
        userNameTv.setText(R.string.not_login);
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    public final void initView() {
        updateTitle(getString(R.string.user_center_name));

        MenuClickListener menuListener = new MenuClickListener();
        headImageView = findViewById(R.id.user_head_iv);
        headImageView.setOnClickListener(menuListener);

        View myCollectionView = findViewById(R.id.my_collection_tv);
        myCollectionView.setOnClickListener(menuListener);

        View downloadManagerTv = findViewById(R.id.download_manager_tv);
        downloadManagerTv.setOnClickListener(menuListener);

        View testDownloadTv = findViewById(R.id.download_test_tv);
        testDownloadTv.setOnClickListener(menuListener);

        View settingsView = findViewById(R.id.uc_settings_ll);
        settingsView.setOnClickListener(menuListener);
        gameHistoryLayout = findViewById(R.id.game_history_layout);
        // May be null, in which case the layout stays empty; the same reference is handed back to
        // the provider in onDestroy.
        gameHistoryView = ComponentManager.getInstance().getGameHistoryProvider().getContentView();
        if (gameHistoryView != null) {
            gameHistoryLayout.addView(gameHistoryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        userNameTv = findViewById(R.id.user_name_tv);

        newVersionTipIv = findViewById(R.id.new_version_tip_iv);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, so the new-version tip stays hidden unless the
            // caller set it explicitly.
            boolean hasNewVersion = intent.getBooleanExtra("hasNewVersion", false);
            if (hasNewVersion) {
                newVersionTipIv.setVisibility(View.VISIBLE);
                versionName = intent.getStringExtra("versionName");
            }
        }

        requestOptions = new RequestOptions();
        requestOptions.centerCrop().circleCrop()
                .placeholder(R.drawable.uc_default_header)
                .error(R.drawable.uc_default_header);
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> dataList) {
        // A successful reply with at least one entry marks the user as logged in. Only the first
        // entry is read, and an empty list is ignored.
        if (dataList.isEmpty()) {
            LogUtils.error(TAG, "dataList is empty");
            return;
        }
        UCManager.setLoginState(true);
        // The first entry's getVersion value is treated as the header URL. If it equals the stored
        // URL, nothing is redrawn; if it differs, the avatar is reloaded from the URL and the
        // image is downloaded.
        String headerUrl = dataList.get(0).getVersion();
        if (!TextUtils.isEmpty(headerUrl) && !headerUrl.equals(UCManager.getHeaderUrl(this))) {
            // true skips the cached-file branch of showUserInfo, so the avatar is loaded from the
            // new URL.
            showUserInfo(dataList.get(0), true);
            UserCenterUtil.downloadHeaderAsync(this, headerUrl);
        }
    }

    @Override
    public void responseDataError(String msg) {
        LogUtils.error(TAG, "msg = " + msg);
    }

    /**
     * One instance serves all five menu views and picks the action by view id.
     */
    private class MenuClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.user_head_iv) {
                startTargetActivity(UserInfoActivity.class);
            } else if (id == R.id.my_collection_tv) {
                startTargetActivity(MyCollectionActivity.class);
            } else if (id == R.id.download_manager_tv) {
                // Implicit actions, resolved by the system to whatever activity declares them.
                Intent intent = new Intent("optimal.action.downloader.manager");
                startActivity(intent);
            } else if (id == R.id.uc_settings_ll) {
                Intent intent = new Intent(UserCenterActivity.this, UCSettingsActivity.class);
                // The tip is visible only when initView read hasNewVersion as true, so the
                // settings screen gets the same flag and version name.
                if (newVersionTipIv.getVisibility() == View.VISIBLE) {
                    intent.putExtra("hasNewVersion", true);
                    intent.putExtra("versionName", versionName);
                }
                startActivityForResult(intent, 123);
            } else  if (id == R.id.download_test_tv) {
                Intent intent = new Intent("optimal.action.downloader.test");
                startActivity(intent);
            }

        }

        /**
         * Opens targetClass only when logged in; otherwise it opens a login screen instead.
         * Example: logged out with an empty IMEI opens UCAuthCodeLoginActivity.
         */
        public final void startTargetActivity(final Class<?> targetClass) {
            Intent intent;
            if (UCManager.isLogin()) {
                intent = new Intent(UserCenterActivity.this, targetClass);
            } else {
                String imei = SystemUtils.getImei(UserCenterActivity.this);
                // Without an IMEI, fall back to the auth-code login
                if (TextUtils.isEmpty(imei)) {
                    intent = new Intent(UserCenterActivity.this, UCAuthCodeLoginActivity.class);
                } else {
                    intent = new Intent(UserCenterActivity.this, UCLoginActivity.class);
                }
            }
            startActivity(intent);
        }

    }

    /**
     * userInfo must be non-null, since getMd5 is always called on it. When a header download is
     * running and the call is not from fresh download info, the avatar comes from the cached
     * cropped file. Otherwise it comes from the getVersion URL, but only while the network is
     * available.
     */
    public final void showUserInfo(DownloadTaskBean userInfo, boolean isDownloadInfo) {
        if (UserCenterUtil.headerDownloading && !isDownloadInfo) {
            File userHeaderFile = new File("/storage/emulated/0/Android/data/com.elvevan.optimal/cache/uc_cropped_header.jpg");
            if (userHeaderFile.exists()) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(userHeaderFile);
                builder.apply(requestOptions);
                builder.into(headImageView);
            } else {
                LogUtils.error(TAG, "User header path is not exist!");
            }
        } else {
            if (UserCenterUtil.isNetworkAvailable(this)) {
                String url = userInfo.getVersion();
                if (!TextUtils.isEmpty(url)) {
                    RequestBuilder<Drawable> builder = Glide.with(this).load(url);
                    builder.apply(requestOptions);
                    builder.into(headImageView);
                }
            } else {
                LogUtils.error(TAG, "Network is unavailable!");
            }
        }

        String userName = userInfo.getMd5();
        if (TextUtils.isEmpty(userName)) {
            // An empty name is replaced by the localized prefix plus a generated suffix, stored
            // through UCManager.setUserName so the same name can be read back.
            userName = getString(R.string.ucservice_user_name) + NameGenerator.generate();
            UCManager.setUserName(this, userName);
        }
        userNameTv.setText(userName);
    }

}
