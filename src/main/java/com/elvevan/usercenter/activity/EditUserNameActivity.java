/*
 * Screen for editing the user's nickname. The current name arrives as the "nick_name" extra and is
 * stripped to letters, digits, underscores and CJK characters, then cut to 12 characters and shown
 * in an editable field. A text watcher enables Done only for non-empty text that differs from the
 * original, and shows the clear icon only when there is text. Done sends the new name to the
 * presenter if the user is logged in and online; otherwise it opens login or shows a toast. A
 * successful response closes the screen.
 */
package com.elvevan.usercenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.view.UserInfoView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Content:编辑用户名界面.
 */
public class EditUserNameActivity extends UCBaseActivity<UserCenterPresenter> implements UserInfoView<DownloadTaskBean> {
    /**
     * Applied both to the loaded name and, through a LengthFilter, to every text change in the
     * field.
     */
    public final int maxNickNameLength = 12;
    public TextView doneView;
    public ImageView deleteView;
    public EditText nickNameView;
    public String originalNickName;

    // 规则：只允许中文、英文（复合大小写）、数字、下划线
    public final String nickNameRegex = "[^0-9a-zA-Z\u4E00-\u9FA5_]+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        initView();
    }

    /**
     * An expired session opens the login screen on top of this one.
     */
    @Override
    public void onTokenExpired() {
        super.onTokenExpired();
        navigateToLogin();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    /**
     * loadNickName must run before the final setText, because originalNickName feeds both the
     * field and the watcher's comparison. The watcher is attached before setText, so loading the
     * name runs it once: Done stays disabled, and the clear icon shows only if the name is
     * non-empty.
     */
    public final void initView() {
        setStatusBarBlack();
        @SuppressLint("InflateParams")
        View actionBar = LayoutInflater.from(this).inflate(R.layout.uc_custom_action_bar, null);
        setCustomActionBar(actionBar);
        updateTitle(getString(R.string.user_nickname));
        loadNickName();
        ActionClickListener actionClickListener = new ActionClickListener();
        doneView = actionBar.findViewById(R.id.edit_done_tv);
        // Starts disabled and dimmed; only the watcher enables it.
        doneView.setEnabled(false);
        doneView.setTextColor(getColor(R.color.base_theme_color_50));
        doneView.setOnClickListener(actionClickListener);
        nickNameView = findViewById(R.id.nick_name_tv);
        nickNameView.addTextChangedListener(new NickNameWatcher());
        deleteView = findViewById(R.id.delete_nick_name_iv);
        deleteView.setOnClickListener(actionClickListener);
        UserNameInputFilter inputFilter = new UserNameInputFilter(this);
        // EditText applies these filters on setText as well, so the loaded name also passes
        // through them.
        nickNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickNameLength), inputFilter});
        nickNameView.setText(originalNickName);
        // Places the cursor after the last character of the loaded name.
        nickNameView.setSelection(originalNickName.length());
    }

    public final void loadNickName() {
        Intent intent = getIntent();
        originalNickName = intent.getStringExtra("nick_name");
        // A missing extra becomes an empty string, so the later equals and length calls never see
        // null.
        if (originalNickName == null) {
            originalNickName = "";
        }
        if (!TextUtils.isEmpty(originalNickName)) {
            originalNickName = filterNickName(originalNickName);
            // Trimming happens after filtering. A 15-character name containing three symbols
            // therefore keeps all 12 remaining characters.
            if (originalNickName.length() > maxNickNameLength) {
                originalNickName = originalNickName.substring(0, maxNickNameLength);
            }
        }
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> result) {
        finish();
    }

    @Override
    public void responseDataError(String errorInfo) {

    }

    public final void navigateToLogin() {
        try {
            String imei = SystemUtils.getImei(this);
            Intent intent;
            // With no IMEI the auth-code login action is started, otherwise the default login
            // action.
            if (TextUtils.isEmpty(imei)) {
                intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
            } else {
                intent = new Intent("optimal.action.login.user.center");
            }
            startActivity(intent);
        } catch (Exception e) {
            // Starting the activity fails when nothing handles the action; the exception is only
            // printed and the screen stays open.
            e.printStackTrace();
        }
    }

    public final String filterNickName(CharSequence nickName) {
        // Compiled on every call; empty input gives an empty string.
        Pattern pattern = Pattern.compile(nickNameRegex);
        Matcher matcher = pattern.matcher(nickName);
        return matcher.replaceAll("");
    }

    private class NickNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Three states: empty text disables Done and hides the clear icon; text equal to the
            // original disables Done but keeps the icon; any other text enables Done.
            if (!TextUtils.isEmpty(editable.toString())) {
                if (originalNickName.equals(editable.toString())) {
                    doneView.setEnabled(false);
                    doneView.setTextColor(getColor(R.color.base_theme_color_50));
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    doneView.setEnabled(true);
                    doneView.setTextColor(getColor(R.color.base_theme_color));
                    deleteView.setVisibility(View.VISIBLE);
                }

            } else {
                doneView.setEnabled(false);
                doneView.setTextColor(getColor(R.color.base_theme_color_50));
                deleteView.setVisibility(View.GONE);
            }
        }
    }


    private class ActionClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.edit_done_tv) {
                // Login is checked before network, so a logged-out user who is offline is sent to
                // login rather than shown the toast.
                if (!UCManager.isLogin()) {
                    navigateToLogin();
                } else if (HttpUtils.isNetworkAvailable(EditUserNameActivity.this)) {
                    JsonObject userInfo = new JsonObject();
                    // Sends the field text as shown, which the length filter has already capped at
                    // 12 characters.
                    userInfo.addProperty("userName", nickNameView.getText().toString());
                    mPresenter.updateUserInfo(EditUserNameActivity.this, userInfo);
                } else {
                    Toast.makeText(EditUserNameActivity.this, R.string.base_network_unavailable, Toast.LENGTH_SHORT).show();
                }
            } else if (id == R.id.delete_nick_name_iv) {
                // Clearing the field triggers the watcher, which hides this icon and disables
                // Done.
                nickNameView.setText("");
            }
        }
    }
}
