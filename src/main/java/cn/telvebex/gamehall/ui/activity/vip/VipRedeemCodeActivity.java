/*
 * A screen where a logged-in user enters a redeem code for membership. It shows the user's avatar,
 * nickname and phone, and, when opened from a game with the right extras, a countdown of the
 * remaining play time that stops on pause and resumes on return. The redeem button and the network
 * calls hand this activity to listener and callback objects, which reach its state and dialogs
 * through the static helpers. A confirm dialog leads to addMemberRights, and a result dialog
 * either reloads user info or posts a VipStateEvent on EventBus and closes. The lifecycle hooks
 * must run in order: initBeforeLayout reads the "combo" bundle that initViews, showRecordTime and
 * the timer checks depend on.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.RedeemCodeBeen;
import cn.telvebex.gamehall.ui.activity.user.CustomerServiceActivity;
import cn.telvebex.gamehall.widget.image.RoundImageView;
import cn.telvebex.gamehall.widget.textview.KorolevMediumTextView;
import cn.telvebex.gamehall.widget.textview.RecordTime;

import lib.app.core.data.remote.UserInfoLoader;
import lib.app.core.event.vip.VipStateEvent;
import lib.shared.core.mvp.contract.vip.RedeemCodePresenter;
import lib.shared.core.mvp.contract.vip.RedeemCodeView;
import lib.app.core.net.HttpHelper;
import lib.app.core.support.GamePlayState;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.shared.core.ui.activity.vip.CdkExpireTimeCallback;
import lib.shared.core.ui.activity.vip.MemberRightsCallback;
import lib.shared.core.ui.activity.vip.RecordTimeListener;
import lib.shared.core.ui.activity.vip.RedeemClickListener;
import lib.shared.core.ui.activity.vip.UserInfoCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.LogUtil;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.StringUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;
import lib.app.core.view.dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipRedeemCodeActivity extends BaseActivity implements RedeemCodeView {
    public ImageView backImage;
    public RoundImageView userHeadImage;
    public KorolevMediumTextView userNameText;
    public KorolevMediumTextView userPhoneText;
    public EditText codeEdit;
    public TextView redeemButton;
    public View recordTimeLayout;
    public RecordTime recordTime;
    public TextView recordTitleText;
    public View lineView;
    /**
     * Reset to false in initBeforeLayout; in the code here it is read and written only through
     * isSubmitting and setSubmitting.
     */
    public boolean submitting;
    public String phoneNumber;
    public String businessCode;//业务code
    public boolean fromPlayGame;
    /**
     * Set from outside through setRemainingTime; onResume subtracts the paused time from it, and
     * resumeRecordTime treats a value of zero or less as time over.
     */
    public int remainingTime;
    public boolean playTimeOver = false;
    /**
     * Wall-clock milliseconds taken in onPause, only when a visible countdown was running;
     * onResume measures the pause from it.
     */
    public long pauseTime;
    /**
     * Reset to false and read on a back press after game time ran out; nothing in this class sets
     * it true.
     */
    public boolean redeemSuccess = false;
    /**
     * Extras passed under "combo". Its keys are checked for presence only, so an entry with any
     * value turns on the play-game or countdown behaviour.
     */
    public Bundle comboBundle;
    public RedeemCodePresenter presenter;

    /**
     * Each static setter stores the value and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static int setRemainingTime(VipRedeemCodeActivity activity, int remainingTime) {
        activity.remainingTime = remainingTime;
        return remainingTime;
    }

    public static String setBusinessCode(VipRedeemCodeActivity activity, String businessCode) {
        activity.businessCode = businessCode;
        return businessCode;
    }

    /**
     * Static forwarders like this let listeners and callbacks that hold the activity open its
     * dialogs or start requests.
     */
    public static void openConfirmDialog(VipRedeemCodeActivity activity, CharSequence content) {
        activity.showConfirmDialog(content);
    }

    public static void openResultDialog(VipRedeemCodeActivity activity, boolean success, String msg) {
        activity.showResultDialog(success, msg);
    }

    public static boolean isSubmitting(VipRedeemCodeActivity activity) {
        return activity.submitting;
    }

    public static boolean setSubmitting(VipRedeemCodeActivity activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    public static String getPhoneNumber(VipRedeemCodeActivity activity) {
        return activity.phoneNumber;
    }

    public static void requestCdkExpireTime(VipRedeemCodeActivity activity, String redeemCode) {
        activity.queryCdkExpireTime(redeemCode);
    }

    public static boolean setPlayTimeOver(VipRedeemCodeActivity activity, boolean playTimeOver) {
        activity.playTimeOver = playTimeOver;
        return playTimeOver;
    }

    @Override
    public void initBeforeLayout() {
        // Flags are reset here so that each creation starts with no success, no time-over and no
        // pending submit.
        redeemSuccess = false;
        playTimeOver = false;
        if (getIntent().hasExtra("combo")) {
            comboBundle = getIntent().getBundleExtra("combo");
        }
        // fromPlayGame is true only when a combo bundle exists and contains "playGame"; a missing
        // bundle gives false.
        fromPlayGame = comboBundle != null ? comboBundle.containsKey("playGame") : false;
        submitting = false;
        presenter = new RedeemCodePresenter(this);
    }

    @Override
    public void initViews() {
        findViews();
        redeemButton.setOnClickListener(new RedeemClickListener(this, this));
        backImage.setOnClickListener(
            view -> {
                // A back press always logs the click. It posts a VipStateEvent only when the page
                // came from a game whose time already ran out, carrying whether redemption
                // succeeded.
                new SimpleBIInfo.Creator("exchanmeber_5", "兑换码兑换页面")
                    .rese8("点击 兑换码兑换页面-返回按钮")
                    .submit();
                if (fromPlayGame && playTimeOver) {
                    VipStateEvent event = new VipStateEvent();
                    event.success = redeemSuccess;
                    event.timeOver = playTimeOver;
                    EventBus.getDefault().post(event);
                }
                finish();
            });
        // The countdown is shown only with IsNeedShowRecordTime. It is started only if the page
        // also came from a game, seeded with the shared play time left.
        showRecordTime(comboBundle != null ? comboBundle.containsKey("IsNeedShowRecordTime") : false);
        if (fromPlayGame) {
            if (comboBundle != null
                    && comboBundle.containsKey("IsNeedShowRecordTime")) {
                recordTime.setmDownTime(new RecordTimeListener(this));
                int surplusPlayTime = GamePlayState.getInstance().playTimeLeft;
                recordTime.setmCurrentTotaltime(surplusPlayTime);
                recordTime.start();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_redeem_code;
    }

    @Override
    public void initData() {
        initEditHint();
        showUserInfo();
    }

    public final void showUserInfo() {
        // Nothing is filled in unless the user is logged in and has user info; otherwise the
        // layout defaults stay and phoneNumber remains null.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo() != null) {
            String headImgUrl = UserManager.getInstance().getUserInfo().getHeadUrl();
            String nikeName = StringUtil.formatNickname(UserManager.getInstance().getUserInfo().getNickname());
            if (!TextUtils.isEmpty(headImgUrl)) {
                // The default head image is used both while loading and on a load error; an empty
                // URL skips loading entirely.
                ImageRequest<Drawable> request = ImageLoader.with(this).load(headImgUrl);
                request.placeholder(R.mipmap.ic_default_user_head);
                request.error(R.mipmap.ic_default_user_head);
                request.into(userHeadImage);
            }
            if (!TextUtils.isEmpty(nikeName)) {
                userNameText.setText(nikeName);
            }
            // The phone comes from the login info rather than the user info, and is kept for
            // getPhoneNumber.
            phoneNumber = UserManager.getInstance().getLoginInfo().phone;
            userPhoneText.setText(phoneNumber);
        }
    }

    /**
     * 初始化View
     */
    public final void findViews() {
        backImage = (ImageView) findViewById(R.id.history_back);
        userHeadImage = (RoundImageView) findViewById(R.id.user_head_img);
        userNameText = (KorolevMediumTextView) findViewById(R.id.user_name);
        userPhoneText = (KorolevMediumTextView) findViewById(R.id.user_phone_number);
        codeEdit = (EditText) findViewById(R.id.edit);
        redeemButton = (TextView) findViewById(R.id.sure_redeem);
        RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
        recordTimeLayout = findViewById(R.id.tab_rel);
        recordTime = (RecordTime) findViewById(R.id.time_record);
        recordTitleText = (TextView) findViewById(R.id.record_title);
        lineView = findViewById(R.id.view_line);
    }

    public final void initEditHint() {
        // The hint has 13 characters. The first six, the prompt, keep normal size, and the last
        // seven, the bracketed case note, are drawn at 70%. If the text changes, the span bounds
        // must change too, or setSpan throws for an end beyond the length.
        String searchHint = "请输入兑换码（区分大小写）";
        SpannableString spannableString = new SpannableString(searchHint);
        RelativeSizeSpan spSearch = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan spHint = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(spSearch, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spHint, 6, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(spannableString);
    }

    public final void showRecordTime(boolean isNeedShowRecordTime) {
        // Visible countdown and title hide the divider line, and the other way round. The title
        // text is replaced only when "recomendDialog" is present.
        if (isNeedShowRecordTime) {
            recordTimeLayout.setVisibility(View.VISIBLE);
            recordTime.setVisibility(View.VISIBLE);
            recordTitleText.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            if (comboBundle != null && comboBundle.containsKey("recomendDialog")) {
                recordTitleText.setText(comboBundle.getString("recomendDialog"));
            }
        } else {
            recordTimeLayout.setVisibility(View.GONE);
            recordTime.setVisibility(View.GONE);
            recordTitleText.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public final void resumeRecordTime(int surplusTime) {
        // The field remainingTime, not the argument, decides time-over. At zero or less the timer
        // is not restarted and the page is marked as out of time.
        if (remainingTime <= 0) {
            playTimeOver = true;
            return;
        }
        if (recordTime.isRunning()) {
            return;
        }
        // When the shared play time left is 0, the countdown is set to 0 and not started, whatever
        // surplusTime was. For example, a surplusTime of 30000 with playTimeLeft 0 shows 0 and
        // stays stopped.
        surplusTime = GamePlayState.getInstance().playTimeLeft == 0 ? 0 : surplusTime;
        recordTime.setmCurrentTotaltime(surplusTime);
        if (surplusTime > 0 && GamePlayState.getInstance().playTimeLeft != 0) {
            recordTime.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A BI entry event is logged on every resume, not only the first.
        new SimpleBIInfo.Creator("enter", "兑换码兑换页面")
                .rese8("进入 兑换码兑换页面")
                .submit();
        if (fromPlayGame) {
            if (recordTime != null && !recordTime.isRunning()) {
                if (comboBundle != null
                        && comboBundle.containsKey("IsNeedShowRecordTime")) {
                    // Elapsed milliseconds since onPause are taken from remainingTime. For
                    // example, remainingTime 60000 and a 5000 ms pause resume with 55000.
                    int playTime = (int) (System.currentTimeMillis() - pauseTime);
                    resumeRecordTime(remainingTime - playTime);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        new SimpleBIInfo.Creator("exit", "兑换码兑换页面")
                .rese8("退出 兑换码兑换页面")
                .submit();
        // The pause time is recorded and the timer stopped only for a running, visible countdown,
        // which is the case onResume resumes.
        if (recordTime != null && recordTime.isRunning()) {
            if (comboBundle != null
                    && comboBundle.containsKey("IsNeedShowRecordTime")) {
                pauseTime = System.currentTimeMillis();
                recordTime.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter created in initBeforeLayout is detached here; the countdown is stopped
        // only for game launches, the only case that started it.
        if (presenter != null) {
            presenter.detach();
        }
        if (fromPlayGame) {
            if (recordTime != null) {
                recordTime.stop();
            }
        }
    }

    public final void queryCdkExpireTime(String redeemCode) {
        Map<String, String> params = new HashMap<>();
        // The code is sent as "cdkey". The reply is parsed as RedeemCodeBeen and handled by
        // CdkExpireTimeCallback.
        params.put("cdkey", redeemCode);
        HttpHelper.getInstance().request("member/memberQuery/v9.0.0/queryCdkExpireTime", params, RedeemCodeBeen.class, new CdkExpireTimeCallback(this));
    }

    public final void addMemberRights(String orderCode) {
        // A null or empty business code sends no request, so confirming without one does nothing.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The business code from setBusinessCode is sent with a fixed memType, and the reply is
        // handled by MemberRightsCallback.
        params.put("memType", "3");
        params.put("businessCode", orderCode);
        HttpHelper.getInstance().request("member/memberights/v9.0.0/addMemberRights", params, BaseRspBean.class, new MemberRightsCallback(this));
    }

    private void onResultDialogClick(TipDialog dialog, boolean confirm, int which) {
        dialog.dismiss();
        // which 1 is the left "我知道了" button. Any other value comes from the right "求助" button,
        // which only the failure dialog has, and opens customer service once the network is
        // connected.
        if (which != 1) {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.show(getString(R.string.net_disconnect_check));
                return;
            }
            Intent intent = new Intent(this, CustomerServiceActivity.class);
            startActivity(intent);
        } else {
            // After success, a page opened from the base loading flow reloads user info behind a
            // loading view. Any other page posts a success event with the current time-over state
            // and closes.
            if (confirm) {
                Bundle bundle = this.comboBundle;
                if (bundle != null && bundle.containsKey("vip_activity_from_baseLoading")) {
                    LogUtil.d("migu_vip", "来自baseLoading");
                    LoadingUtil.show(this);
                    new UserInfoLoader().load(new UserInfoCallback(this));
                } else {
                    VipStateEvent event = new VipStateEvent();
                    event.success = true;
                    event.timeOver = playTimeOver;
                    EventBus.getDefault().post(event);
                    closePage();
                }
            }
        }
    }

    public final void showResultDialog(boolean success, String msg) {
        int tipSrc;
        TipDialog dialog;
        // Success uses a one-button layout and image slot. Failure uses the two-button layout with
        // a large error image and a help button; each case logs its own BI event.
        if (success) {
            tipSrc = R.mipmap.dialog_sign_success;
            TipDialog.Builder builder = new TipDialog.Builder();
            builder.setContent(R.id.dialog_content_id, msg);
            builder.setImage(R.id.dialog_img_sign_id, tipSrc);
            builder.setLayout(R.layout.pay_result_dialog);
            builder.setLeftButton(R.id.dialog_button1_id, "我知道了");
            builder.setContext(this);
            dialog = builder.build();
            new SimpleBIInfo.Creator("exchanmeber_3", "兑换码兑换页面")
                    .rese8("兑换成功弹窗")
                    .submit();
        } else {
            tipSrc = R.mipmap.migu_error_tip;
            TipDialog.Builder builder = new TipDialog.Builder();
            builder.setContent(R.id.dialog_content_id, msg);
            builder.setImage(R.id.dialog_big_img_sing_id, tipSrc);
            builder.setLayout(R.layout.dialog_double_btntip_layout);
            builder.setLeftButton(R.id.dialog_button1_id, "我知道了");
            builder.setRightButton(R.id.dialog_button2_id, "求助");
            builder.setContext(this);
            dialog = builder.build();
            new SimpleBIInfo.Creator("exchanmeber_4", "兑换码兑换页面")
                    .rese8("兑换失败弹窗")
                    .submit();
        }
        dialog.show();
        // The dialog cannot be cancelled by back or an outside touch, so a button click is the
        // only way on.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(which -> onResultDialogClick(dialog, success, which));
    }

    public final void showConfirmDialog(CharSequence content) {
        TipDialog.Builder builder = new TipDialog.Builder();
        // The left button cancels and the right confirms; onConfirmDialogClick tells them apart by
        // the index.
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setContent(R.id.dialog_content_id, content);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setLeftButton(R.id.dialog_button1_id, "取消");
        builder.setRightButton(R.id.dialog_button2_id, "确定");
        builder.setContext(this);
        TipDialog dialog = builder.build();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(which -> onConfirmDialogClick(dialog, which));
    }

    private void onConfirmDialogClick(TipDialog dialog, int which) {
        dialog.dismiss();
        if (which == 1) {// 点击取消
            new SimpleBIInfo.Creator("exchanmeber_2", "兑换码兑换页面")
                    .rese8("点击 兑换码兑换页面-兑换确认弹窗-取消")
                    .submit();
        } else {
            // Any index but 1 counts as confirm: it logs and requests rights for the stored
            // business code.
            new SimpleBIInfo.Creator("exchanmeber_1", "兑换码兑换页面")
                    .rese8("点击 兑换码兑换页面-兑换确认弹窗-确定")
                    .submit();
            addMemberRights(businessCode);
        }
    }
}
