/*
 * Runs the help-and-feedback form: a question type picked in a custom radio group, the feedback
 * text with a live counter, and an optional contact field. The submit view in the custom action
 * bar first sends logged-out users to a login screen. It then checks network, type and content,
 * builds a JSON body for the presenter's saveFeedback, and shows a loading dialog. Success
 * dismisses the dialog, shows a centred toast and closes the screen, while an error only dismisses
 * the dialog. The listeners hold the activity through weak references, and the keyboard helper is
 * released in onDestroy.
 */
package com.elvevan.usercenter.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.CustomRadioGroup;
import com.elvevan.usercenter.view.SoftKeyboardHelper;
import com.elvevan.usercenter.view.UserInfoView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UserFeedbackActivity extends UCBaseActivity<UserCenterPresenter>
        implements UserInfoView<DownloadTaskBean>, SoftKeyboardHelper.SoftKeyboardListener {

    public TextView markCountTv;
    public final int contentMaxLength = 500;
    /**
     * Stays 0 until the radio group reports a choice; validation treats any value of 0 or below as
     * no type chosen.
     */
    public int questionType;
    /**
     * Kept and reused across successes, and built on the application context rather than on this
     * activity.
     */
    public Toast toast;
    public Dialog loadingDialog;
    public EditText contactEt;
    public EditText contentEt;
    public ScrollView scrollView;
    public SoftKeyboardHelper softKeyboardHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        setStatusBarBlack();
        View view = LayoutInflater.from(this).inflate(R.layout.base_custom_more_action_bar, null);
        setCustomActionBar(view);
        setActionBarBlack();
        updateTitle(getString(R.string.help_and_feedback));
        // Runs after setContentView and the custom action bar, so its findViewById lookups,
        // including the submit view more_tv, can find their views.
        initView();
    }

    @Override
    public void onDestroy() {
        // Null only if the activity is torn down before initView created the helper.
        if (softKeyboardHelper != null) {
            softKeyboardHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onTokenExpired() {
        super.onTokenExpired();
        // startActivity throws ActivityNotFoundException when no activity handles the implicit
        // action; that is caught and printed, so the screen stays open.
        try {
            String imei = SystemUtils.getImei(UserFeedbackActivity.this);
            // Without an IMEI, fall back to the auth-code login
            Intent intent;
            if (TextUtils.isEmpty(imei)) {
                intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
            } else {
                intent = new Intent("optimal.action.login.user.center");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseDataSuccess(ArrayList<DownloadTaskBean> dataList) {
        // Null when no submission has shown a dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (toast == null) {
            toast = new Toast(getApplicationContext());
        }
        // A fresh toast view is inflated on each call and set on the reused toast.
        View toastView = getLayoutInflater().inflate(R.layout.base_score_toast_view, null);
        TextView centerTv = toastView.findViewById(R.id.toast_title_tv);
        centerTv.setText(R.string.feedback_success);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Finishing right after show is fine, because the toast belongs to the application context
        // rather than this activity.
        finish();
    }

    @Override
    public void responseDataError(String msg) {
        // No message is shown and the form keeps its text, so the user can submit again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void initView() {
        scrollView = findViewById(R.id.feedback_scroll_view);
        CustomRadioGroup questionTypeRg = findViewById(R.id.question_type_rg);
        // 设置选项选中监听器
        questionTypeRg.setOnCheckedChangeListener(new QuestionTypeListener(this));
        contactEt = findViewById(R.id.contact_information_et);
        contentEt = findViewById(R.id.feedback_content_et);
        contentEt.addTextChangedListener(createTextWatcher());
        markCountTv = findViewById(R.id.mark_count_tv);

        TextView moreTv = findViewById(R.id.more_tv);
        moreTv.setVisibility(View.VISIBLE);
        moreTv.setText(R.string.feedback_submit);
        SubmitClickListener submitClickListener = new SubmitClickListener(this);
        moreTv.setOnClickListener(submitClickListener);
        softKeyboardHelper = SoftKeyboardHelper.create(this);
        softKeyboardHelper.setListener(this);
    }

    /**
     * Static with a WeakReference, so the radio group does not keep a finished activity alive;
     * callbacks after collection are ignored.
     */
    private static class QuestionTypeListener implements CustomRadioGroup.OnItemCheckedListener {

        public final WeakReference<UserFeedbackActivity> activityRef;

        public QuestionTypeListener(UserFeedbackActivity mActivityRef) {
            activityRef = new WeakReference<>(mActivityRef);
        }

        @Override
        public void onItemChecked(CustomRadioGroup group, int checkedItem) {
            UserFeedbackActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Stored unchanged and later sent as a string, e.g. item 2 becomes "2".
            activity.questionType = checkedItem;
        }
    }

    private static class SubmitClickListener extends NoMultiClickListener {

        public final WeakReference<UserFeedbackActivity> activityRef;

        public SubmitClickListener(UserFeedbackActivity mActivityRef) {
            activityRef = new WeakReference<>(mActivityRef);
        }

        @Override
        public void onNoMultiClick(View v) {
            UserFeedbackActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String content = activity.contentEt.getText().toString();
            // Login is checked before validation, so a logged-out user is redirected even when the
            // form is empty.
            if(!UCManager.isLogin()) {
                try {
                    String imei = SystemUtils.getImei(activity);
                    // Without an IMEI, fall back to the auth-code login
                    Intent intent;
                    if (TextUtils.isEmpty(imei)) {
                        intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                    } else {
                        intent = new Intent("optimal.action.login.user.center");
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (!validateFeedback(activity, content)) {
                return;
            }
            // The listener is only attached to more_tv in initView, so this branch runs for every
            // click that passes validation.
            if (v.getId() == R.id.more_tv) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("content", content);
                jsonObject.addProperty("questionType", String.valueOf(activity.questionType));
                String contactInfo = activity.contactEt.getText().toString();
                // contactInfo is left out of the JSON entirely when the field is empty.
                if (!TextUtils.isEmpty(contactInfo)) {
                    jsonObject.addProperty("contactInfo", contactInfo);
                }
                activity.mPresenter.saveFeedback(activity, jsonObject);
                // The dialog appears after the request is issued and is closed by
                // responseDataSuccess or responseDataError.
                activity.showLoadingDialog();
            }
        }

        /**
         * Network comes first, then the checks run in order: missing type and content together,
         * missing type, missing content, and content shorter than 5 characters. Each failure shows
         * its own toast and returns false. Example: type 1 with content "abc" fails only the
         * length check.
         */
        public final boolean validateFeedback(UserFeedbackActivity activity, String content) {
            if (UserCenterUtil.isNetworkAvailable(activity)) {
                int currentQuestionType = activity.questionType;
                if (currentQuestionType <= 0 && TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, R.string.no_type_content, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (currentQuestionType <= 0) {
                    Toast.makeText(activity, R.string.no_type, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, R.string.no_content, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (content.length() < 5) {
                    Toast.makeText(activity, R.string.content_less_5, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;

            } else {
                Toast.makeText(activity, R.string.base_network_unavailable, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

    }

    /**
     * 添加字符统计
     */
    public final TextWatcher createTextWatcher() {
        // Hands the activity itself to the counter, which is attached to contentEt in initView.
        return new FeedbackTextCounter(this);
    }

    /**
     * Dismisses any earlier dialog first, so repeated submits never stack dialogs. Touches outside
     * are ignored, and the size is set to 168dp square.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View loadingView = LayoutInflater.from(this).inflate(R.layout.base_comment_load_dialog, null);
        loadingDialog = new AlertDialog.Builder(this).setView(loadingView).show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // The attributes are changed after show(), once the dialog's window is set up.
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.width = SystemUtils.dpToPx(168);
        params.height = SystemUtils.dpToPx(168);
        loadingDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
        // Only the contact field scrolls the form to the bottom to keep it above the keyboard; the
        // content field does not.
        if (contactEt.hasFocus()) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    /**
     * Static accessor for the counter view; it returns null before initView has run.
     */
    public static TextView getMarkCountTv(UserFeedbackActivity activity) {
        return activity.markCountTv;
    }
}
