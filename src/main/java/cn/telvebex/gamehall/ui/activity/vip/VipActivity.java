/*
 * Runs a VIP ordering screen with two package pages, a member combo page and a long-lag page, held
 * in a pager that cannot be swiped, plus one shared button that orders or unsubscribes. Loading is
 * chained through VipPayPresenter: initData clears the subscription maps and calls loadData,
 * onUserVipInfoLoaded stores memberRights and requests packages, and onVipTypeListLoaded splits
 * the list and posts it to the fragments over EventBus. onBusinessMapLoaded then fills
 * mUnSubscribeCodes and re-runs selectPackage, which sets the button from selBeen and both maps.
 * Payment and unsubscribe outcomes come back through PayManager and presenter callbacks and end in
 * showPayErrorDialog. In play-game mode a countdown is paused in onPause, resumed in onResume, and
 * a PayResultEvent is posted when the screen is left or paid for.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.base.BaseFragment;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryRightsByOrderBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.model.pay.WebPaySubscribeRspBean;
import cn.telvebex.gamehall.ui.activity.user.CustomerServiceActivity;
import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;
import cn.telvebex.gamehall.ui.adapter.vipadapter.MemberOpenTypeAdapter;
import cn.telvebex.gamehall.ui.adapter.vipadapter.MemberOpenTypeLongLagAdapter;
import cn.telvebex.gamehall.ui.adapter.vipadapter.VipViewPagerAdapter;
import cn.telvebex.gamehall.ui.fragment.vip.VipMemberComboFragment;
import cn.telvebex.gamehall.ui.fragment.vip.VipMemberLongLagFragment;
import cn.telvebex.gamehall.util.AESSecretUtil;
import cn.telvebex.gamehall.widget.scrollview.NoScrollViewPager;
import cn.telvebex.gamehall.widget.textview.RecordTime;
import cn.telvebex.gamehall.widget.title.TitleView;

import lib.app.core.account.login.LoginTask;
import lib.app.core.config.AppConfig;
import lib.app.core.event.PayResultDialogEvent;
import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.event.pay.PaySuccessEvent;
import lib.app.core.event.vip.AlipayReturnEvent;
import lib.app.core.event.vip.VipPackageListEvent;
import lib.app.core.event.vip.VipTypeListEvent;
import lib.app.core.model.request.user.UserVipStatusTask;
import lib.app.core.model.request.vip.VipPayPresenter;
import lib.app.core.net.ApiClient;
import lib.app.core.pay.PayManager;
import lib.gamehall.core.ui.activity.vip.CancelRetryListener;
import lib.gamehall.core.ui.activity.vip.CustomerServiceCallback;
import lib.gamehall.core.ui.activity.vip.PackageClickListener;
import lib.gamehall.core.ui.activity.vip.PayDialogAction;
import lib.gamehall.core.ui.activity.vip.RecordTimeListener2;
import lib.gamehall.core.ui.activity.vip.RetryCallback;
import lib.gamehall.core.ui.activity.vip.ThirdPayCallback;
import lib.gamehall.core.ui.activity.vip.WebSubscribeCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.SpanUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;
import lib.app.core.view.callback.VipPayCallback;
import lib.app.core.widget.dialog.CommonDialog;
import lib.app.core.view.dialog.LoadingDialog;
import lib.app.core.view.dialog.MemberOpenTypeCallback;
import lib.app.core.view.dialog.PayDialog;
import lib.app.core.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as PayManager callback, presenter view and click listener for the open-type lists, so
 * results from all of them land on this one activity and read or write the same selection state.
 */
public class VipActivity extends BaseActivity implements PayManager.PayManagerCallback, MemberOpenTypeAdapter.OnOpenTypeClickListener, VipPayPresenter.VipPayView, MemberOpenTypeCallback.MemberOpenTypeItemCallback, MemberOpenTypeLongLagAdapter.OnLongLagTypeClickListener {
    private static final String TAG = "VipActivity";
    /**
     * Rebuilt by each showLoadingDialog call and closed by dismissLoading, so only the latest
     * instance is ever tracked.
     */
    public LoadingDialog progressDialog;
    public TextView goToGetVip;
    public RecordTime time_record;
    /**
     * Set to true in initBeforeLayout; apart from that it is read and written only through the
     * static isAllowLoading and setAllowLoading helpers.
     */
    public boolean allowLoading;
    public TextView recordTitle;
    public VipMemberLongLagFragment laglongFragment;
    public TitleView topRel;
    public View rel_layout;
    /**
     * Created in initBeforeLayout with this activity as its view; initData and requestPackageList
     * return early while it is null.
     */
    public VipPayPresenter vipPayPresen;
    //验证码兑换类型
    private static final String TYPE_CODE_OPEN = "code_open";
    //积分兑换
    private static final String exchangeCode = "creditsExchange";
    /**
     * Page 0 of the pager. Besides showing combos it receives discount codes, user VIP info and
     * the pay-lock flag, and its selectedPayType is used while currentTab is 0.
     */
    public VipMemberComboFragment vipRedeemCodeFragment;
    public NoScrollViewPager comboVip;
    //当前item
    public int currentTab;
    /**
     * Stored by onUserVipInfoLoaded. onVipTypeListLoaded reads its expireTime, so the VIP info
     * must arrive before the package list does.
     */
    public UserVipInfoBeen.ResultDataBean.MemberRightsBean memberRights;//包月状态信息
    /**
     * Rebuilt on every onVipTypeListLoaded from items whose packageType is "0"; items of any other
     * type go to longLagList.
     */
    public List<QueryUerVipTypeListBeen.ResultDataBean> comboList;
    public List<QueryUerVipTypeListBeen.ResultDataBean> longLagList;
    /**
     * The order here sets the pager positions: index 0 is the combo fragment and index 1 the
     * long-lag fragment, which switchTab and the targetMeal 105 jump depend on.
     */
    public ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Prefix string; updatePriceText appends the price and the pay_money_end suffix to it.
     */
    public String payMoneyAll;
    public MemberOpenTypeCallback memberOpenTypeCallback;
    /**
     * Set only in selectPackage. The dialogs and BI calls read its name and price, so they expect
     * a package to have been selected first.
     */
    public QueryUerVipTypeListBeen.ResultDataBean selBeen;
    public VipPayCallback vipPayCallback = new VipPayCallback();
    public QueryUerVipTypeListBeen mData;
    public String mSelCode;
    /**
     * Replaced each time showPayDialog runs; dismissPayDialog and the cancel and unsubscribe
     * dialogs close it when it is showing.
     */
    public PayDialog payDialog;
    //订阅的套餐
    public HashMap<String, Boolean> mUnSubscribeCodes = new HashMap<>();
    //订阅状态记录
    public HashMap<String, Boolean> orderStatusMap = new HashMap<>();
    /**
     * True exactly when the "combo" extras contain a "playGame" key.
     */
    public boolean isPlayGameMode;
    public Bundle extras;
    /**
     * Set to true when a success dialog is acknowledged in play-game mode, just before a
     * PaySuccessEvent is posted.
     */
    public boolean needPlayGameRefresh;
    /**
     * Set by updateRecordTime once the remaining time is not positive; copied into
     * PayResultEvent.isTimeOut on payment success or back press.
     */
    public boolean isTimeUp;
    /**
     * Milliseconds of countdown left. It is written only through setTotalTime; onResume subtracts
     * the paused span from it.
     */
    public int totalTime;
    //暂停界面时的时间戳，onResume时通过该值计算应该继续倒计时到几
    public long recordTiming;
    /**
     * True from onResume until onPause; needCloseActivity acts only while this is false.
     */
    public boolean isResumed;

    /**
     * onResume reads this together with mPendingPayType and mIsPending. A non-empty id triggers
     * one pay or query call, after which it is set to the empty string so that a later resume does
     * not repeat it.
     */
    public String mPendingChargeId;
    public String mPendingPayType;
    public boolean mIsPending;
    public boolean mIsRedirectQuery;

    /**
     * These static helpers take the activity as an argument and expose or change its fields and
     * dialogs. The setters return the value they store.
     */
    public static int getTotalTime(VipActivity activity) {
        return activity.totalTime;
    }

    public static int setTotalTime(VipActivity activity, int totalTime) {
        activity.totalTime = totalTime;
        return totalTime;
    }

    public static void openOperateDialog(VipActivity activity, int type, boolean isFinish) {
        activity.showOperateDialog(type, isFinish);
    }

    public static void choosePackage(VipActivity activity, QueryUerVipTypeListBeen.ResultDataBean bean) {
        activity.selectPackage(bean);
    }

    public static boolean setAllowLoading(VipActivity activity, boolean allowLoading) {
        activity.allowLoading = allowLoading;
        return allowLoading;
    }

    public static boolean isTimeUp(VipActivity activity) {
        return activity.isTimeUp;
    }

    public static boolean setTimeUp(VipActivity activity, boolean isTimeUp) {
        activity.isTimeUp = isTimeUp;
        return isTimeUp;
    }

    public static boolean isAllowLoading(VipActivity activity) {
        return activity.allowLoading;
    }

    /**
     * Returns the selected package selBeen, not the memberRights field.
     */
    public static QueryUerVipTypeListBeen.ResultDataBean getMemberRights(VipActivity activity) {
        return activity.selBeen;
    }

    /**
     * Returns the live map held by the activity, so changes made through the result are visible to
     * selectPackage.
     */
    public static HashMap getUnsubscribedCodes(VipActivity activity) {
        return activity.mUnSubscribeCodes;
    }

    public static int getCurrentTab(VipActivity activity) {
        return activity.currentTab;
    }

    public static void openPayDialog(VipActivity activity) {
        activity.showPayDialogNow();
    }

    public static boolean isPlayGameMode(VipActivity activity) {
        return activity.isPlayGameMode;
    }

    public static boolean isNeedPlayGameRefresh(VipActivity activity) {
        return activity.needPlayGameRefresh;
    }

    public static HashMap getOrderStatusMap(VipActivity activity) {
        return activity.orderStatusMap;
    }

    /**
     * Reads the optional "combo" bundle, resets flags, registers with PayManager and builds the
     * two page fragments that vipViewpager later hands to the pager adapter.
     */
    @Override
    public void initBeforeLayout() {
        if (getIntent().hasExtra("combo")) {
            extras = getIntent().getBundleExtra("combo");
        }
        allowLoading = true;
        comboList = new ArrayList<>();
        longLagList = new ArrayList<>();
        payMoneyAll = getString(R.string.vip_pay_money);
        needPlayGameRefresh = false;
        isTimeUp = false;
        vipPayPresen = new VipPayPresenter(this);
        // The callback is set before init, and both calls get this activity, so pay results come
        // back to onPayResult and the third-pay methods.
        PayManager.getInstance().setCallback(this);
        PayManager.getInstance().init(this, this);
        //初始化fragment
        vipRedeemCodeFragment = new VipMemberComboFragment();
        laglongFragment = new VipMemberLongLagFragment();
        // Both fragments get the same bundle, so play-game and target parameters reach both pages.
        if (extras != null) {
            vipRedeemCodeFragment.setArguments(extras);
            laglongFragment.setArguments(extras);
        }
        fragmentList.add(vipRedeemCodeFragment);
        fragmentList.add(laglongFragment);
        // Only the presence of the "playGame" key matters; its value is never read.
        if (extras != null) {
            isPlayGameMode = extras.containsKey("playGame");

        } else {
            isPlayGameMode = false;
        }
    }

    /**
     * findViews must run first because vipViewpager and the timer setup below use the view fields
     * it fills.
     */
    @Override
    public void initViews() {
        findViews();
        vipViewpager();
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        String oldMobileNum = UserManager.getInstance().getUserInfo().phone;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The countdown row is shown only in play-game mode when "IsNeedShowRecordTime" is passed;
        // in every other case the row is hidden and the timer is never started here.
        if (isPlayGameMode && extras != null && extras.containsKey("IsNeedShowRecordTime")) {
            rel_layout.setVisibility(View.VISIBLE);
            time_record.setmDownTime(new RecordTimeListener2(this));
            recordTitle.setText(extras.getString("recomendDialog"));
            // Falls back to 300000 ms when the extra is missing. The value is stored in
            // AppConfig.runningGameTime, which updateRecordTime later checks for zero.
            AppConfig.getInstance().runningGameTime = extras.getInt("user_runging_game_time", 300000);
            time_record.setmCurrentTotaltime(AppConfig.getInstance().runningGameTime);
            time_record.start();
        } else {
            rel_layout.setVisibility(View.GONE);
        }
        // The shared order/unsubscribe button; its click handling is delegated to
        // PackageClickListener, which gets this activity twice and the flag false.
        goToGetVip.setOnClickListener(new PackageClickListener(this, this, false));
        topRel.setOnBackClickListener(this::onBackClick);
    }

    public final void findViews() {
        time_record = (RecordTime) findViewById(R.id.time_record);
        topRel = (TitleView) findViewById(R.id.top_rel);
        goToGetVip = (TextView) findViewById(R.id.go_to_get_vip);
        comboVip = (NoScrollViewPager) findViewById(R.id.vip_combo_recy);
        recordTitle = (TextView) findViewById(R.id.record_title);
        rel_layout = findViewById(R.id.tab_rel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.migu_activity_vip;
    }

    /**
     * Clears both subscription maps before reloading so codes from an earlier load cannot keep the
     * button in unsubscribe state. It is also called again after an unsubscribe succeeds.
     */
    @Override
    public void initData() {
        if (vipPayPresen != null) {
            if (!mUnSubscribeCodes.isEmpty()) {
                mUnSubscribeCodes.clear();
            }
            if (!orderStatusMap.isEmpty()) {
                orderStatusMap.clear();
            }
            vipPayPresen.loadData();
        }
    }

    /**
     * Ignores results that arrive after destroy or that carry no items. For valid data it rebuilds
     * both lists, resets the order status of payType 2 and 4 items, refreshes renewal status,
     * makes sure each list has one recommended item, and publishes both lists.
     */
    @Override
    public void onVipTypeListLoaded(QueryUerVipTypeListBeen data, boolean isFromThirdDialog) {
        if (isDestroyed) {
            return;
        }
        if (data == null || data.resultData == null || data.resultData.isEmpty()) {
            return;
        }
        mData = data;
        if (!comboList.isEmpty()) {
            comboList.clear();
        }
        if (!longLagList.isEmpty()) {
            longLagList.clear();
        }
        boolean isRecommendedCombo = false;
        boolean isRecommendedLongLag = false;
        for (QueryUerVipTypeListBeen.ResultDataBean item : data.resultData) {
            // These entries start as not subscribed; only a later write of true makes
            // selectPackage show unsubscribe for them.
            if (item.payType == 2 || item.payType == 4) {
                orderStatusMap.put(item.businessCode, false);
            }
            if (TextUtils.equals(item.packageType, "0")) {
                comboList.add(item);
                TextUtils.equals(item.isYearCard, "1");
                if (item.recommend == 1) {
                    isRecommendedCombo = true;
                }
            } else {
                if (item.recommend == 1) {
                    isRecommendedLongLag = true;
                }
                longLagList.add(item);
            }
        }
        Logger.log(TAG, "查询用户包月状态信息");
        // Runs right after mData is assigned, because refreshRenewalStatus builds its code list
        // from mData. memberRights must already be set by onUserVipInfoLoaded.
        refreshRenewalStatus(memberRights.expireTime);
        // Falls back to the first item when no item is marked. Example: long-lag items with
        // recommend 0 and 0 make the first one recommend 1 with mIsFromDefaultSelect true; if any
        // item had recommend 1, nothing changes.
        if (!isRecommendedLongLag && !longLagList.isEmpty()) {
            QueryUerVipTypeListBeen.ResultDataBean resultDataBean = longLagList.get(0);
            resultDataBean.recommend = 1;
            resultDataBean.mIsFromDefaultSelect = true;

        }
        if (!isRecommendedCombo && !comboList.isEmpty()) {
            QueryUerVipTypeListBeen.ResultDataBean resultDataBean = comboList.get(0);
            resultDataBean.recommend = 1;
            resultDataBean.mIsFromDefaultSelect = true;
        }
        // Posted after the default recommendation is applied, so subscribers receive lists that
        // already carry the default flags. The long-lag list travels in VipPackageListEvent and
        // the combo list in VipTypeListEvent.
        EventBus.getDefault().post(new VipPackageListEvent(longLagList));
        EventBus.getDefault().post(new VipTypeListEvent(comboList));
    }

    /**
     * Replaces the subscribed-code map and re-runs selectPackage for the current selection so the
     * button reflects the new data. A null map leaves the map empty and the button unchanged.
     */
    @Override
    public void onBusinessMapLoaded(Map<String, Boolean> businessToCanOrderMap) {
        if (!mUnSubscribeCodes.isEmpty()) {
            mUnSubscribeCodes.clear();
        }
        if (businessToCanOrderMap != null) {
            mUnSubscribeCodes.putAll(businessToCanOrderMap);
            selectPackage(selBeen);
        }
    }

    @Override
    public void onComboNamesLoaded(ArrayList<String> discountCodes) {
        vipRedeemCodeFragment.setDiscountCodes(discountCodes);
    }

    /**
     * Stores memberRights, then requests the package list with its vipFlag as the renewal flag,
     * which continues the loading chain into onVipTypeListLoaded.
     */
    @Override
    public void onUserVipInfoLoaded(UserVipInfoBeen data) {
        if (isDestroyed) {
            return;
        }
        if (data == null || data.resultData == null || data.resultData.memberRights == null) {
            return;
        }
        memberRights = data.resultData.memberRights;
        requestPackageList(memberRights.vipFlag);
        vipRedeemCodeFragment.onUserVipInfo(data);
    }

    /**
     * Error 1 is only logged. Error 3 additionally shows a tip dialog that cannot be cancelled,
     * with a retry listener. Any other code is only logged.
     */
    @Override
    public void onQueryError(int errorCode) {
        if (isDestroyed) {
            return;
        }
        dismissLoading();
        if (errorCode == 1) {
            Logger.log(TAG, "获取用户可订购套餐失败");
        } else {
            if (errorCode == 3) {
                TipDialog firstDialog = new TipDialog(this, "系统忙，请稍后再试");
                firstDialog.show();
                firstDialog.setCancelable(false);
                firstDialog.setCanceledOnTouchOutside(false);
                firstDialog.setListener(new CancelRetryListener(this));
            }
            Logger.log(TAG, "根据订单查询套餐失败");
        }
    }

    public void onPlaceholderAction() {
    }

    /**
     * PayManager is reset before either branch. A failure goes straight to the pay-error dialog; a
     * success shows the loading dialog while the presenter confirms the charge through
     * vipPayCallback.
     */
    @Override
    public void onPayResult(String chargeId, boolean isSuccess, String payType) {
        if (isDestroyed) {
            return;
        }
        dismissPayDialog();
        PayManager.getInstance().reset();
        if (!isSuccess) {
            showPayErrorDialog(SUBSCRIB_PAY_ERROR, true, "", true, payType, "", "", chargeId);
            return;
        }
        showLoadingDialog();
        vipPayPresen.queryPayResult(chargeId, vipPayCallback, false, isSuccess, payType);
    }

    /**
     * Three outcomes: success shows the plain success dialog without the SMS tip, showRetryTip
     * shows the same dialog type with the SMS tip, and in all other cases it shows the discount
     * success dialog with the order's expiry time. That last branch reads data.resultData, so data
     * must be non-null there.
     */
    @Override
    public void onThirdPayResult(QueryRightsByOrderBeen data, boolean isSuccess, boolean showRetryTip, String thirdBusinessCode, String orderId) {
        dismissLoading();
        if (isSuccess) {
            showPayErrorDialog(SUBSCRIB_SUCCESS, true, "", false, thirdBusinessCode, "", "", orderId);
        } else if (showRetryTip) {
            showPayErrorDialog(SUBSCRIB_SUCCESS, true, "", true, thirdBusinessCode, "", "", orderId);
        } else {
            Logger.log(TAG, "thirdPaySuccess");
            showPayErrorDialog(SUBSCRIB_DISCOUNT_SUCCESS, true, data.resultData.expireTime, false, thirdBusinessCode, "", "", orderId);
        }
    }

    /**
     * Resets PayManager so a new payment can start, then shows the pay-error dialog with isFinish
     * false so the screen stays open.
     */
    @Override
    public void onThirdPayFailed(String msg, String chargeId, String payType, String failtype) {
        if (isDestroyed) {
            return;
        }
        PayManager.getInstance().reset();
        Logger.log(TAG, "thirdPayFail");
        showPayErrorDialog(SUBSCRIB_PAY_ERROR, false, "", false, failtype, msg, chargeId, payType);//三方支付异常
    }

    /**
     * On success, initData reloads packages and codes so the button drops its unsubscribe state.
     * isThirdPay is passed as true, which hides the SMS tip on success and picks the retry text on
     * failure.
     */
    @Override
    public void onUnsubscribeResult(boolean isSuccess) {
        if (isDestroyed) {
            return;
        }
        int dialogType;
        if (isSuccess) {
            new SimpleBIInfo.Creator("ordermeber_19", "会员订购页面").rese8("退订成功弹窗").rese5(selBeen.name).submit();
            initData();
            dialogType = UN_SUBSCRIB_SUCCESS;
        } else {
            new SimpleBIInfo.Creator("ordermeber_20", "会员订购页面").rese8("退订失败弹窗").rese5(selBeen.name).submit();
            dialogType = UN_SUBSCRIB_FAIL;
        }
        showPayErrorDialog(dialogType, false, "", true, "", "", "", "");
    }

    public final void onCreditsExchange() {

    }

    /**
     * 获取套餐列表数据，并标记是否移动号码
     */
    public final void requestPackageList(boolean isRenewal) {
        if (vipPayPresen == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        boolean isTelecomUser = UserManager.getInstance().getUserInfo() != null
                && Pattern
                .compile(!TextUtils.isEmpty(AppConfig.getInstance().phoneRegex) ? AppConfig.getInstance().phoneRegex : "^((13[4-9])|(147)|(15[0,1,2,7,8,9])|(18[2,3,4,7,8])|(17[2,8])|(198))\\d{8}$")
                .matcher(UserManager.getInstance().getUserInfo().phone).matches();
        params.put("clientType", 1);
        params.put("isChinaMobile", isTelecomUser ? 1 : 0);
        vipPayPresen.requestPackages(params, isRenewal);
    }

    /**
     * Order of checks: a package code found in mUnSubscribeCodes (thirdBusinessCode for payType 4,
     * businessCode otherwise) gives unsubscribe; a true orderStatusMap entry gives unsubscribe;
     * otherwise orderAllowable picks the enabled button with price text or the disabled one. The
     * text colour is reset first because the unsubscribe state sets a grey colour.
     */
    @SuppressLint("SetTextI18n")
    public final void selectPackage(QueryUerVipTypeListBeen.ResultDataBean bean) {
        if (isDestroyed || bean == null) return;
        goToGetVip.setTextColor(getResources().getColor(R.color.color_333333));
        selBeen = bean;
        if (selBeen.payType == 4) {
            if (!mUnSubscribeCodes.isEmpty() && mUnSubscribeCodes.containsKey(selBeen.thirdBusinessCode)) {
                Logger.log(TAG, "三方支付连续包月退订");
                updatePayButton(VipActivity.PAY_TYPE_UNSUBSCRIBE);
                return;
            }
        } else {
            if (!mUnSubscribeCodes.isEmpty() && mUnSubscribeCodes.containsKey(selBeen.businessCode)) {
                Logger.log(TAG, "三方支付连续包月退订");
                updatePayButton(VipActivity.PAY_TYPE_UNSUBSCRIBE);
                return;
            }
        }
        // Updated only when the code check above did not return, so it can still hold an earlier
        // code while the button shows unsubscribe.
        mSelCode = bean.businessCode;
        if (orderStatusMap.containsKey(mSelCode) && orderStatusMap.get(mSelCode)) {
            updatePayButton(VipActivity.PAY_TYPE_UNSUBSCRIBE);
            return;
        }
        if (selBeen.orderAllowable) {
            updatePayButton(VipActivity.PAY_TYPE_CAN);
            updatePriceText();
        } else {
            updatePayButton(VipActivity.PAY_TYPE_NO);
        }

    }

    /**
     * Example: with showDiscountPrice true and pay type "alipay" the discount price is shown; with
     * pay type "huafei" or showDiscountPrice false the full price is shown.
     */
    @SuppressLint("SetTextI18n")
    public void updatePriceText() {
        String selPayType = getCurrentPrice();
        if (selBeen.showDiscountPrice == true && !TextUtils.equals(selPayType, "huafei")) {
            goToGetVip.setText(payMoneyAll + selBeen.discountPrice + getString(R.string.pay_money_end));
        } else {
            goToGetVip.setText(payMoneyAll + selBeen.price + getString(R.string.pay_money_end));
        }
    }

    /**
     * Closes any loading dialog still showing before creating a new one, so two spinners cannot
     * stack. The new dialog cannot be dismissed by the user.
     */
    public final void showLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.show();
        progressDialog.setMessage("查询中");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Logger.log(TAG, "显示dialog");

    }

    /**
     * 取消支付确认
     */
    public void showCancelDialog() {
        showOperateDialog(0, false);
    }

    /**
     * 取消支付确认
     */
    public void showConfirmDialog() {
        showOperateDialog(2, false);
    }

    /**
     * 显示退订确认框（type 1）或取消支付确认框（type 0、2）
     */
    public final void showOperateDialog(int type, boolean isFinish) {
        if (type != 0) {
            if (type == 1) {
                String content = "即将帮您退订乐玩连续包月会员（" + selBeen.price + "元/月），是否确定退订？";
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
                builder.setLayout(R.layout.dialog_double_btntip_layout);
                builder.setContext(this);
                builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
                builder.setText(R.id.dialog_button1_id, "取消");
                builder.setSecondaryText(R.id.dialog_button2_id, "确定");
                builder.setText(R.id.dialog_content_id, content);
                CommonDialog dialog = builder.build();
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // isFinish is carried into the click handler; when it is true, confirming only
                // closes the dialog and no unsubscribe is sent.
                dialog.setClickListener(which -> onUnsubscribeDialogClick(isFinish, dialog, which));
                return;
            }
            if (type != 2) {
                return;
            }
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setContext(this);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setText(R.id.dialog_button1_id, "再想想");
        builder.setSecondaryText(R.id.dialog_button2_id, "确定");
        builder.setText(R.id.dialog_content_id, "确定取消支付么？");
        CommonDialog dialog = builder.build();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(which -> onCancelPayDialogClick(dialog, which));
    }

    /**
     * which 1 is the first button ("再想想") and only closes this dialog. Any other value counts as
     * confirming the cancel and also closes the open-type and pay dialogs. The BI event id depends
     * on currentTab.
     */
    private void onCancelPayDialogClick(CommonDialog dialog, int which) {
        if (which == 1) {
            if (currentTab == 0) {
                new SimpleBIInfo.Creator("ordermeber_9", "会员订购页面").rese8("点击 会员订购页-取消支付弹窗-再想想").rese5(selBeen.name).submit();
            } else {
                new SimpleBIInfo.Creator("timepacket_8", "时长包订购页面").rese8("点击 时长包订购页-取消支付弹窗-再想想").rese5(selBeen.name).submit();
            }
            dialog.dismiss();
        } else {
            if (currentTab == 0) {
                new SimpleBIInfo.Creator("ordermeber_8", "会员订购页面").rese8("点击 会员订购页-取消支付弹窗-确定").rese5(selBeen.name).submit();
            } else {
                new SimpleBIInfo.Creator("timepacket_7", "时长包订购页面").rese8("点击 时长包订购页-取消支付弹窗-确定").rese5(selBeen.name).submit();
            }
            dialog.dismiss();
            if (memberOpenTypeCallback != null && memberOpenTypeCallback.isShowing()) {
                memberOpenTypeCallback.dismiss();
            }
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }
    }

    /**
     * which 2 is the second button. It sends the unsubscribe using thirdBusinessCode for payType 4
     * and businessCode otherwise, the same key choice as selectPackage. Any other button closes
     * the related dialogs as well.
     */
    private void onUnsubscribeDialogClick(boolean isFinish, CommonDialog dialog, int which) {
        if (which == 2) {
            new SimpleBIInfo.Creator("ordermeber_12", "会员订购页面").rese8("点击 会员订购页-退订确认页-确定").rese5(selBeen.name).submit();
            if (!isFinish) {
                vipPayPresen.unsubscribe(selBeen.payType == 4 ? selBeen.thirdBusinessCode : selBeen.businessCode);
            }
            dialog.dismiss();
        } else {
            new SimpleBIInfo.Creator("ordermeber_13", "会员订购页面").rese8("点击 会员订购页-退订确认页-取消").rese5(selBeen.name).submit();
            dialog.dismiss();
            if (memberOpenTypeCallback != null && memberOpenTypeCallback.isShowing()) {
                memberOpenTypeCallback.dismiss();
            }
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }
    }

    public final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            Logger.log(TAG, "关闭dialog");
            progressDialog.dismiss();
        }
    }

    /**
     * Only logs the return from the payment app; it does not query any result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alPayScuuess(AlipayReturnEvent event) {
        Logger.log(TAG, "---------------------->支付宝返回");
    }

    /**
     * 切换viewpager
     *
     * @param position position
     */
    public void switchTab(int position) {
        comboVip.setCurrentItem(position);
        currentTab = position;
        if (position == 0) {
            topRel.setTitle(getString(R.string.vip_order));
        } else {
            new SimpleBIInfo.Creator("enter", "时长包订购页面").rese8("进入 时长包订购页面").submit();
            topRel.setTitle(getString(R.string.vip_order_long_lag));
        }

    }

    /**
     * Swiping is turned off, so pages change only through switchTab. An offscreen limit of 3 keeps
     * both fragments alive, and a targetMeal of 105 in the extras opens page 1.
     */
    public final void vipViewpager() {
        VipViewPagerAdapter homePagerAdapter = new VipViewPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        comboVip.setScanScroll(false);
        comboVip.setAdapter(homePagerAdapter);
        comboVip.setOffscreenPageLimit(3);
        if (extras != null) {
            if (extras.containsKey("targetMeal")) {
                if (extras.getInt("targetMeal") == 105) {//跳转长连包
                    switchTab(1);
                }
            }
        }
    }

    /**
     * When the screen was opened from the base-loading flow it just closes. In play-game mode it
     * posts a successful PayResultEvent carrying the time-up flag and then closes. Otherwise
     * nothing is done beyond logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessEvent(PaySuccessEvent event) {
        if (extras != null && extras.containsKey("vip_activity_from_baseLoading")) {
            finishActivity();
            return;
        }
        if (!isDestroyed && isPlayGameMode) {
            PayResultEvent paymuchEvents = new PayResultEvent();
            paymuchEvents.isPaySuccess = true;
            paymuchEvents.isTimeOut = isTimeUp;
            EventBus.getDefault().post(paymuchEvents);
            finishActivity();
        } else {
            Logger.log(TAG, "不需要发送事件");
        }
    }

    /**
     * Closes the screen only in play-game mode while it is not in the foreground and not yet
     * destroyed; the timer is zeroed first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needCloseActivity(PayResultEvent event) {
        if (isPlayGameMode && !isResumed && !isDestroyed) {
            if (time_record != null) {
                time_record.resetToZero();
            }
            finish();
            overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
        }
    }

    /**
     * The timer is stopped only in play-game mode; in other modes it was never started by
     * initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isPlayGameMode) {
            if (time_record != null) {
                time_record.stop();
            }
        }
    }

    /**
     * Example: on page 1 reached through switchTab, back returns to page 0; if the screen was
     * opened with targetMeal 105, back leaves instead. In play-game mode leaving posts a
     * PayResultEvent with isPaySuccess false.
     */
    public final void onBackClick() {
        if (currentTab == 1 && (extras == null || !extras.containsKey("targetMeal") || extras.getInt("targetMeal") != 105)) {
            switchTab(0);
        } else if (isPlayGameMode) {
            PayResultEvent paymuchEvents = new PayResultEvent();
            paymuchEvents.isPaySuccess = false;
            paymuchEvents.isTimeOut = isTimeUp;
            EventBus.getDefault().post(paymuchEvents);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The back key is routed to onBackClick so that it follows the same page and play-game rules
     * as the title back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pause timestamp is taken and the timer stopped only when it is running and the countdown
     * was requested, so onResume can tell how long the screen was away.
     */
    @Override
    public void onPause() {
        new SimpleBIInfo.Creator("exit", "会员订购页面").rese8("退出 会员订购页面").submit();
        super.onPause();
        isResumed = false;
        if (time_record != null && time_record.isRunning()) {
            if (extras != null && extras.containsKey("IsNeedShowRecordTime")) {
                //记录下界面暂停的时间戳
                recordTiming = System.currentTimeMillis();
                time_record.stop();
            }
        }

    }

    /**
     * Example: with totalTime 300000 and a pause of 20000 ms, updateRecordTime gets 280000. Next,
     * a non-empty pending charge id is either paid through PayManager (not pending, or type "WX")
     * or confirmed through the presenter, and the id is then cleared.
     */
    @Override
    public void onResume() {
        if (isPlayGameMode && time_record != null && !time_record.isRunning()) {
            if (extras != null && extras.containsKey("IsNeedShowRecordTime")) {
                //计算时间差，并继续倒计时
                int pausedTime = (int) (System.currentTimeMillis() - recordTiming);
                updateRecordTime(totalTime - pausedTime);
            }
        }
        new SimpleBIInfo.Creator("enter", "会员订购页面").rese8("进入 会员订购页面").submit();
        isResumed = true;
        super.onResume();
        if (!TextUtils.isEmpty(mPendingChargeId)) {
            if (!mIsPending || mPendingPayType.equals("WX")) {
                PayManager.getInstance().pay(mPendingChargeId, mPendingPayType);
            } else {
                vipPayPresen.queryPayResult(mPendingChargeId, vipPayCallback, false, true, mPendingPayType);
            }
            mPendingChargeId = "";
        }
    }

    /**
     * 更新订购按钮状态
     *
     * @param state 0:退订/1:可点击/2:不可点击/
     */
    public final void updatePayButton(int state) {
        boolean isDisableByState = (state == VipActivity.PAY_TYPE_UNSUBSCRIBE||state==VipActivity.PAY_TYPE_NO);
        if (state == VipActivity.PAY_TYPE_UNSUBSCRIBE) {
            goToGetVip.setBackgroundResource(R.drawable.vip_unsubscribe_btn);
            goToGetVip.setText(R.string.buy_vip_unsub);
            goToGetVip.setTextColor(Color.parseColor("#666666"));
        } else if (state == VipActivity.PAY_TYPE_CAN) {
            goToGetVip.setBackgroundResource(R.drawable.vip_pay_round_bg);
        } else {
            goToGetVip.setBackgroundResource(R.drawable.vip_pay_round_bg_gray);
            goToGetVip.setText(getString(R.string.has_pay));
        }
        vipRedeemCodeFragment.setPayLocked(isDisableByState);
    }

    /**
     * 显示订购、退订结果提示框
     */
    public final void showPayErrorDialog(int dialogType, boolean isFinish, String expireTime, boolean isThirdPay, String payType, String failType, String failReason, String chargeId) {
        Logger.log("bugs", "dialogType----:" + dialogType);
        SpannableStringBuilder style = new SpannableStringBuilder();
        EventBus.getDefault().post(new PayResultDialogEvent());
        CharSequence tips1Str = "";
        String tips2Str = "";
        String title = "";
        boolean isSuccess = true;
        switch (dialogType) {
            case VipActivity.SUBSCRIB_SUCCESS:
                if (currentTab == 0) {
                    new SimpleBIInfo.Creator("ordermeber_17", "会员订购页面").rese8("订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                } else {
                    new SimpleBIInfo.Creator("timepacket_9", "时长包订购页面").rese8("时长包订购页-订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                }
                title = "订购成功！";
                if (!isThirdPay) {
                    tips1Str = "具体以您收到的短信为准";
                }
                break;
            case VipActivity.SUBSCRIB_ERROR:
                if (currentTab == 0) {
                    new SimpleBIInfo.Creator("ordermeber_18", "会员订购页面").rese8("订购失败弹窗").rese5(selBeen.name).rese4(chargeId).rese6(failType).reason(failReason).rese9(payType).submit();
                } else {
                    new SimpleBIInfo.Creator("timepacket_10", "时长包订购页面").rese8("时长包订购页-订购失败弹窗").rese5(selBeen.name).rese6(failType).reason(failReason).rese4(chargeId).rese9(payType).submit();
                }
                isSuccess = false;
                style.append("订购失败,详询当地99999");
                break;
            case VipActivity.SUBSCRIB_PAY_ERROR:
                if (currentTab == 0) {
                    new SimpleBIInfo.Creator("ordermeber_18", "会员订购页面").rese8("订购失败弹窗").rese5(selBeen.name).rese4(chargeId).rese6(failType).reason(failReason).rese9(payType).submit();
                } else {
                    new SimpleBIInfo.Creator("timepacket_10", "时长包订购页面").rese8("时长包订购页-订购失败弹窗").rese5(selBeen.name).rese6(failType).reason(failReason).rese4(chargeId).rese9(payType).submit();
                }
                isSuccess = false;
                style.append("订购失败,请稍后再试");
                break;
            case VipActivity.UN_SUBSCRIB_SUCCESS://退订成功
                new SimpleBIInfo.Creator("ordermeber_19", "会员订购页面").rese8("退订成功弹窗").rese5(selBeen.name).submit();
                title = "退订成功！";
                if (!isThirdPay) {
                    tips1Str = "具体以您收到的短信为准";
                }
                break;
            case VipActivity.UN_SUBSCRIB_FAIL://退订失败
                new SimpleBIInfo.Creator("ordermeber_20", "会员订购页面").rese8("退订失败弹窗").rese5(selBeen.name).submit();
                isSuccess = false;
                style.append(isThirdPay ? "退订失败请稍后再试" : "退订失败详询当地99999");
                break;
            case VipActivity.SUBSCRIB_MEMBER_SUCCESS:
                if (currentTab == 0) {
                    new SimpleBIInfo.Creator("ordermeber_17", "会员订购页面").rese8("订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                } else {
                    new SimpleBIInfo.Creator("timepacket_9", "时长包订购页面").rese8("时长包订购页-订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                }
                // Used only for type 7; tips2Str stays empty for all other success types.
                tips1Str = SpanUtil.highlight("您的会员有效期至：", expireTime);
                tips2Str = "您已开通" + selBeen.price + "元连续包月业务，可联系当地99999退订";
                title = "订购成功！";
                break;
            case VipActivity.SUBSCRIB_DISCOUNT_SUCCESS:
                if (currentTab == 0) {
                    new SimpleBIInfo.Creator("ordermeber_17", "会员订购页面").rese8("订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                } else {
                    new SimpleBIInfo.Creator("timepacket_9", "时长包订购页面").rese8("时长包订购页-订购成功弹窗").rese5(selBeen.name).rese4(chargeId).rese9(payType).submit();
                }
                tips1Str = SpanUtil.highlight("有效期至：", expireTime);
                title = "订购成功！";
                break;
            case VipActivity.SUBSCRIB_TRIAL_SUCCESS:
                tips1Str = SpanUtil.highlight("体验有效期至：", expireTime);
                title = "领取成功！";
                break;
            default:
                break;
        }
        // Both dialogs cannot be dismissed by the user, so the only way out is a button, which
        // onPayResultDialogClick handles.
        CommonDialog dialog;
        if (isSuccess) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            builder.setLayout(R.layout.pay_result_dialog);
            builder.setText(R.id.dialog_content_id, title);
            builder.setSecondaryText(R.id.dialog_content2_id, tips1Str);
            builder.setTertiaryText(R.id.dialog_content3_id, tips2Str);
            builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_success);
            builder.setContext(this);
            builder.setText(R.id.dialog_button1_id, "我知道了");
            dialog = builder.build();
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            builder.setLayout(R.layout.dialog_double_btntip_layout);
            builder.setText(R.id.dialog_content_id, style);
            builder.setImage(R.id.dialog_big_img_sing_id, R.mipmap.migu_error_tip);
            builder.setContext(this);
            builder.setText(R.id.dialog_button1_id, "我知道了");
            builder.setSecondaryText(R.id.dialog_button2_id, "求助");
            dialog = builder.build();
        }
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        CommonDialog finalDialog = dialog;
        dialog.setClickListener(which -> onPayResultDialogClick(finalDialog, dialogType, isFinish, which));
    }

    /**
     * which 1 is "我知道了". From the base-loading flow it shows loading and re-runs LoginTask, then
     * stops. Otherwise success types in play-game mode post PaySuccessEvent, isFinish closes the
     * screen, and an unsubscribe success reloads the data. Any other button opens customer
     * service, but only with a network connection; without one the dialog stays open and a toast
     * is shown.
     */
    private void onPayResultDialogClick(CommonDialog dialog, int dialogType, boolean isFinish, int which) {
        if (which == 1) {
            dialog.dismiss();
            if (extras != null && extras.containsKey("vip_activity_from_baseLoading")) {
                LoadingUtil.show(this);
                new LoginTask().execute(new RetryCallback(this));
                return;
            }
            if ((dialogType == SUBSCRIB_SUCCESS || dialogType == SUBSCRIB_MEMBER_SUCCESS || dialogType == SUBSCRIB_DISCOUNT_SUCCESS || dialogType == SUBSCRIB_TRIAL_SUCCESS) && isPlayGameMode) {
                needPlayGameRefresh = true;
                PaySuccessEvent paySuccessEvent = new PaySuccessEvent();
                EventBus.getDefault().post(paySuccessEvent);
            }
            if (isFinish) {
                finish();
            } else if (dialogType == UN_SUBSCRIB_SUCCESS) {
                initData(); //重新查询
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.show(getString(R.string.net_disconnect_check));
                return;
            }
            Intent intent = new Intent(VipActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
            dialog.dismiss();
        }
    }

    //刷新包月续订和连续包月状态
    public final void refreshRenewalStatus(String expireTime) {
        if (mData != null && mData.resultData != null && !mData.resultData.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (QueryUerVipTypeListBeen.ResultDataBean bean : mData.resultData) {
                if (bean.payType == 4) {
                    sb.append(bean.thirdBusinessCode).append(",");
                } else if (bean.payType == 3) {
                    if (TextUtils.equals(bean.monthlyContinuous, "1")) {
                        sb.append(bean.businessCode).append(",");
                    }
                }
            }
            // Removes the trailing comma the loop leaves after the last code.
            if (!TextUtils.isEmpty(sb) && sb.toString().endsWith(",")) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (!TextUtils.isEmpty(sb)) {
                vipPayPresen.updateUnsubscribeCodes(sb.toString());
            }
        }
        new UserVipStatusTask(new CustomerServiceCallback(this)).execute();
    }

    /**
     * Routes by item id: the code-redeem id opens the redeem page, the credits id goes to
     * onCreditsExchange, and every other id opens the item's web page.
     */
    @Override
    public void onOpenTypeClick(MemberOpenTypeListBean item) {
        if (TextUtils.equals(item.id, TYPE_CODE_OPEN)) {
            openRedeemCode();
        } else if (TextUtils.equals(item.id, exchangeCode)) {
            onCreditsExchange();
        } else {
            openWebPage(item);
        }
    }

    /**
     * Entry point for a package tap; null data or a destroyed activity is ignored before
     * selectPackage runs.
     */
    public void onPackageSelected(QueryUerVipTypeListBeen.ResultDataBean data) {
        if (isDestroyed) {
            return;
        }
        if (data == null) {
            return;
        }
        selectPackage(data);
    }


    /**
     * Opens the in-app browser on the item's appUrl, with the item name as the share name.
     */
    public void openWebPage(MemberOpenTypeListBean item) {
        Intent intentActivity = new Intent(this, WebBrowserAty.class);
        intentActivity.putExtra("WEB_URL", item.appUrl);
        intentActivity.putExtra("WEB_TITLE_SWITCH", true);
        intentActivity.putExtra("WEB_SHARE_NAME", item.name);
        startActivity(intentActivity);
    }

    /**
     * The code-redeem id opens the redeem page and forwards the play-game extras when "playGame"
     * is present. The credits id does nothing. Any other id opens the web page.
     */
    @Override
    public void onLongLagTypeClick(MemberOpenTypeListBean item) {
        if (TextUtils.equals(item.id, TYPE_CODE_OPEN)) {
            //打开兑换入口
            Intent intent = new Intent(VipActivity.this, VipRedeemCodeActivity.class);
            intent.putExtra("vipActivity", true);
            if (extras != null && extras.containsKey("playGame")) {
                Logger.log(TAG, "----------");
                intent.putExtra("combo", extras);//用户玩游戏界面跳转的参数
            }
            new SimpleBIInfo.Creator("timepacket_2", "时长包订购页面").rese8("点击 时长包订购页-兑换码兑换").submit();
            startActivity(intent);
        } else if (!TextUtils.equals(item.id, exchangeCode)) {
            openWebPage(item);
        }
    }

    /**
     * 前往兑换码兑换页面
     */
    public final void openRedeemCode() {
        new SimpleBIInfo.Creator("ordermeber_10", "会员订购页面").rese8("点击 会员订购页-兑换码兑换").rese5("兑换码兑换").submit();
        Intent intent = new Intent(this, VipRedeemCodeActivity.class);
        intent.putExtra("vipActivity", true);
        if (isPlayGameMode && extras != null) {
            Logger.log(TAG, "----------");
            intent.putExtra("combo", extras);//用户玩游戏界面跳转的参数
        }
        startActivity(intent);
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }

    /**
     * 展示订购弹窗
     */
    public final void showPayDialog() {
        Logger.log(TAG, "显示支付界面");
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        payDialog = new PayDialog(this, new PayDialogAction(this), selBeen, getCurrentPrice());
        payDialog.show();
    }

    public final void showPayDialogNow() {
        showPayDialog();
    }

    public final void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    //不可订购
    private static final int PAY_TYPE_NO = 2;
    //退订
    private static final int PAY_TYPE_UNSUBSCRIBE = 0;
    //可订购
    private static final int PAY_TYPE_CAN = 1;

    //订购成功
    private static final int SUBSCRIB_SUCCESS = 1;
    //订购失败
    private static final int SUBSCRIB_ERROR = 2;
    //三方支付异常
    private static final int SUBSCRIB_PAY_ERROR = 3;
    //退订成功
    private static final int UN_SUBSCRIB_SUCCESS = 5;
    //退订失败
    private static final int UN_SUBSCRIB_FAIL = 6;
    //会员订购成功，显示有效期
    private static final int SUBSCRIB_MEMBER_SUCCESS = 7;
    //订购成功，显示有效期
    private static final int SUBSCRIB_DISCOUNT_SUCCESS = 8;
    //体验领取成功
    private static final int SUBSCRIB_TRIAL_SUCCESS = 9;


    /**
     * Returns the pay type name selected on the visible page, not a price; updatePriceText
     * compares it with "huafei".
     */
    public final String getCurrentPrice() {
        String payType;
        if (currentTab == 0) {
            payType = vipRedeemCodeFragment.selectedPayType;
        } else {
            payType = laglongFragment.selectedPayType;
        }
        return payType;
    }

    /**
     * Encrypts a fixed string with AESSecretUtil on each call; the result is sent as the "cipher"
     * parameter of the web-subscribe requests.
     */
    public final String getCipher() {
        String s1 = "YOUR_APP_ID/YOUR_CHANNEL_ID";
        String signstr = AESSecretUtil.encryption(s1);
        return signstr;
    }


    /**
     * Posts the charge id, pay type and cipher to the web-subscribe endpoint; ThirdPayCallback
     * receives the response together with this activity and the pay type.
     */
    public void requestWebSubscribe(String chargeId, String payType) {
        Map<String, String> params = new HashMap<>();
        String sign = getCipher();

        params.put("cipher", sign);
        params.put("chargeId", chargeId);
        params.put("payType", payType);
        ApiClient.getInstance().post("member/thirdpay/v1.0.0.9/webSubscribeSDK", params, WebPaySubscribeRspBean.class, new ThirdPayCallback(this, payType));

    }

    /**
     * Sends the same request as requestWebSubscribe, but the response goes to WebSubscribeCallback
     * instead.
     */
    public void requestWebSubscribeRetry(String chargeId, String payType) {
        Map<String, String> params = new HashMap<>();
        String sign = getCipher();

        params.put("cipher", sign);
        params.put("chargeId", chargeId);
        params.put("payType", payType);
        ApiClient.getInstance().post("member/thirdpay/v1.0.0.9/webSubscribeSDK", params, WebPaySubscribeRspBean.class, new WebSubscribeCallback(this, payType));


    }

    public final void updateRecordTime(int time) {
        // This guard marks the time as up when either totalTime or time is not positive, and the
        // timer is then left untouched.
        if (totalTime <= 0 || time <= 0) {
            isTimeUp = true;
            return;
        }
        // A running timer is left as it is, so a repeated resume cannot restart it.
        if (time_record.isRunning()) {
            return;
        }
        // When AppConfig.runningGameTime is 0 the timer is set to 0 and not started; otherwise it
        // is set to the remaining time and started.
        time_record.setmCurrentTotaltime(AppConfig.getInstance().runningGameTime == 0 ? 0 : time);
        if (time > 0 && AppConfig.getInstance().runningGameTime != 0) {
            time_record.start();
        }
    }
}
