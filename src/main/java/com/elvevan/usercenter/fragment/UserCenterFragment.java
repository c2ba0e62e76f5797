/*
 * Shows the signed-in user's avatar and name, and opens the user info, collection and settings
 * screens from the menu. onActivityCreated binds the views through the host activity and asks the
 * presenter for user info unless logged out. Each onStart while logged in first draws the stored
 * user and then requests fresh data. responseDataSuccess marks the user logged in and, only when
 * the avatar address changed, redraws it and starts its download.
 */
package com.elvevan.usercenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.ucservice.utils.NameGenerator;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.activity.MyCollectionActivity;
import com.elvevan.usercenter.activity.UCSettingsActivity;
import com.elvevan.usercenter.activity.UserInfoActivity;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;

import java.io.File;
import java.util.ArrayList;

public class UserCenterFragment extends UCBaseFragment<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {

    public ImageView headImageView;
    public TextView userNameText;

    /**
     * Avatar load options set in initViews: center crop, circle crop, and the default header image
     * as both placeholder and error image; null before initViews runs.
     */
    public RequestOptions requestOptions;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews searches through the activity, so it runs here, after the fragment's layout
        // exists.
        initViews();
        LogUtils.info("UserCenterFragment", "isLogout is " + UCManager.isLogout(getContext()));
        if (!UCManager.isLogout(getContext())) {
            presenter.getUserInfo(getContext());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        return inflater.inflate(R.layout.fragment_user_center, null);
    }

    @Override
    public void onStart() {
        // Draws the cached user at once, then asks for fresh data before super.onStart runs.
        if (UCManager.isLogin()) {
            DownloadTaskBean bean = UCManager.getUserInfo(getContext());
            updateUserInfo(bean);
            presenter.getUserInfo(getContext());
        }
        super.onStart();
    }

    /**
     * 更新用户信息
     *
     * @param bean 用户信息
     */
    public final void updateUserInfo(DownloadTaskBean bean) {
        // With a network the avatar is loaded from the bean's version value when it is non-empty;
        // without one, a cached cropped image file is used if it exists, otherwise the view is
        // left unchanged.
        if (UserCenterUtil.isNetworkAvailable(getContext())) {
            if (!TextUtils.isEmpty(bean.getVersion())) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(bean.getVersion());
                builder.apply(requestOptions);
                builder.into(headImageView);
            }
        } else {
            // 从本地读取头像
            File croppedFile = new File("/storage/emulated/0/Android/data/com.elvevan.optimal/cache/uc_cropped_header.jpg");
            if (croppedFile.exists()) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(croppedFile);
                builder.apply(requestOptions);
                builder.into(headImageView);
            }
        }

        // 显示用户名称，为空时生成默认名称并保存
        String md5 = bean.getMd5();
        if (TextUtils.isEmpty(md5)) {
            md5 = getString(R.string.ucservice_user_name) + NameGenerator.generate();
            UCManager.setUserName(getContext(), md5);
        }
        userNameText.setText(md5);
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    public final void initViews() {
        Activity activity = getActivity();

        MenuClickListener menuClickListener = new MenuClickListener();

        headImageView = activity.findViewById(R.id.user_head_iv);
        headImageView.setOnClickListener(menuClickListener);

        View collectionTextView = activity.findViewById(R.id.my_collection_tv);
        collectionTextView.setOnClickListener(menuClickListener);

        View settingTextView = activity.findViewById(R.id.uc_settings_tv);
        settingTextView.setOnClickListener(menuClickListener);

        userNameText = activity.findViewById(R.id.user_name_tv);

        // Built after the views are bound and before any avatar load, which applies these options.
        requestOptions = new RequestOptions();
        // 头像加载选项，使用默认头像图片
        requestOptions.centerCrop().circleCrop()
                .placeholder(R.drawable.uc_default_header)
                .error(R.drawable.uc_default_header);
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> resultBeans) {
        UCManager.setLoginState(true);
        // Only the first bean is read, so the response list must hold at least one item.
        DownloadTaskBean bean = resultBeans.get(0);
        String headerUrl = bean.getVersion();
        // Redraws and downloads only when the new address is non-empty and differs from the stored
        // header URL; otherwise neither the avatar nor the name is updated from this response.
        if (!TextUtils.isEmpty(headerUrl) && !headerUrl.equals(UCManager.getHeaderUrl(getContext()))) {
            updateUserInfo(resultBeans.get(0));
            UserCenterUtil.downloadHeaderAsync(getContext(), headerUrl);
        }
    }

    /**
     * Errors are ignored, leaving the cached user on screen.
     */
    @Override
    public void responseDataError(String errorMsg) {
    }

    private class MenuClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View view) {
            Intent intent;
            // Each menu view opens its own screen; any other id does nothing.
            int id = view.getId();
            if (id == R.id.user_head_iv) {
                intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
            } else if (id == R.id.my_collection_tv) {
                intent = new Intent(getContext(), MyCollectionActivity.class);
                startActivity(intent);
            } else  if (id == R.id.uc_settings_tv) {
                intent = new Intent(getContext(), UCSettingsActivity.class);
                startActivity(intent);
            }
        }
    }
}
