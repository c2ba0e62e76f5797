/*
 * Connects PayDialog buttons to VipActivity. Confirm places a web subscribe order for the chosen
 * package and pay type; close asks the activity to show its cancel dialog.
 */
package lib.gamehall.core.ui.activity.vip;

import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.view.dialog.PayDialog;

/**
 * 支付框的按钮：确认后向大厅服务端下单（连续包月三方套餐用 thirdBusinessCode），关闭则确认是否取消支付
 */
public class PayDialogAction implements PayDialog.Action {

    private final VipActivity activity;

    public PayDialogAction(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(QueryUerVipTypeListBeen.ResultDataBean bean, String payType) {
        // A null package or empty pay type drops the confirm without any message.
        if (bean == null || TextUtils.isEmpty(payType)) {
            return;
        }
        // Uses the same code rule as the order button: pay type 4 sends thirdBusinessCode, others
        // businessCode.
        activity.requestWebSubscribe(bean.payType == 4 ? bean.thirdBusinessCode : bean.businessCode, payType);
    }

    @Override
    public void onClose() {
        activity.showCancelDialog();
    }
}
