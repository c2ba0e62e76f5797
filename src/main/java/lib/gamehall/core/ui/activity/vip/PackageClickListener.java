/*
 * Handles the order button for the package currently chosen on VipActivity. After checking there
 * is a package and a network, it logs an unsubscribe event and opens the operate dialog with type
 * 1 when the package counts as ordered. Otherwise, if ordering is allowed, it logs a tab-specific
 * click event and opens the pay dialog.
 */
package lib.gamehall.core.ui.activity.vip;

import android.content.Context;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;

import java.util.HashMap;

/**
 * 订购按钮：已订购的连续包月套餐走退订确认，可订购的套餐打开支付框
 */
public class PackageClickListener implements View.OnClickListener {

    private final VipActivity activity;
    private final Context context;
    private final boolean isFinish;

    public PackageClickListener(VipActivity activity, Context context, boolean isFinish) {
        this.activity = activity;
        this.context = context;
        this.isFinish = isFinish;
    }

    @Override
    public void onClick(View v) {
        QueryUerVipTypeListBeen.ResultDataBean bean = VipActivity.getMemberRights(activity);
        if (bean == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("网络异常，请检查网络");
            return;
        }
        // Pay type 4 packages are looked up in the unsubscribe map by thirdBusinessCode, all
        // others by businessCode. The order-status lookup always uses businessCode.
        String code = bean.payType == 4 ? bean.thirdBusinessCode : bean.businessCode;
        HashMap unsubscribe = VipActivity.getUnsubscribedCodes(activity);
        HashMap orderStatus = VipActivity.getOrderStatusMap(activity);
        // Boolean.TRUE.equals treats a missing or null status as not ordered.
        if (unsubscribe.containsKey(code) || Boolean.TRUE.equals(orderStatus.get(bean.businessCode))) {
            new SimpleBIInfo.Creator("ordermeber_11", "会员订购页面").rese8("点击 会员订购页-退订").rese5(bean.name).submit();
            VipActivity.openOperateDialog(activity, 1, isFinish);
            return;
        }
        // A package that is neither ordered nor allowed to order ends here with no message.
        if (!bean.orderAllowable) {
            return;
        }
        // Tab 0 logs the member event and any other tab logs the time-package event; both then
        // open the same pay dialog.
        if (VipActivity.getCurrentTab(activity) == 0) {
            new SimpleBIInfo.Creator("ordermeber_6", "会员订购页面").rese8("点击 会员订购页-立即开通").rese5(bean.name).submit();
        } else {
            new SimpleBIInfo.Creator("timepacket_5", "时长包订购页面").rese8("点击 时长包订购页-立即购买").rese5(bean.name).submit();
        }
        VipActivity.openPayDialog(activity);
    }
}
