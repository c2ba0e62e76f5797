/*
 * Handles the reply to a repeat order. A reply with data stores the order id, pay type and pending
 * flag in VipActivity fields, so the page can check the order later. Missing data and failures go
 * to onThirdPayFailed. Unlike ThirdPayCallback, it neither checks isDestroyed nor starts payment
 * itself.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.model.pay.WebPaySubscribeRspBean;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.net.ResponseCallback;

/**
 * 再次下单的结果：订单记为待处理，订购页回到前台时查询它的结果
 */
public class WebSubscribeCallback implements ResponseCallback {

    private final VipActivity activity;
    private final String payType;

    public WebSubscribeCallback(VipActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void success(Object data) {
        WebPaySubscribeRspBean rsp = (WebPaySubscribeRspBean) data;
        if (rsp.resultData == null) {
            activity.onThirdPayFailed(rsp.resultMsg, "", payType, rsp.resultCode);
            return;
        }
        // Same id rule as ThirdPayCallback: orderId if not null, else chargeId.
        activity.mPendingChargeId = rsp.resultData.orderId != null ? rsp.resultData.orderId : rsp.resultData.chargeId;
        activity.mPendingPayType = payType;
        // Set last, so the pending flag goes up only after both the id and the pay type are
        // filled.
        activity.mIsPending = true;
    }

    @Override
    public void fail(String code, String msg) {
        activity.onThirdPayFailed(msg, "", payType, code);
    }

    @Override
    public void connectFail(String code) {
        activity.onThirdPayFailed("网络异常", "", payType, code);
    }
}
