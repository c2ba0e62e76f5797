/*
 * Handles the server reply to a third-party order for one pay type. A reply with result data
 * starts payment through PayManager with its order id. A reply without data, a server failure or a
 * connection failure goes to onThirdPayFailed with the message and code. Nothing runs once the
 * page is destroyed.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.model.pay.WebPaySubscribeRspBean;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.net.ResponseCallback;
import lib.app.core.pay.PayManager;

/**
 * 三方支付下单结果：下单成功即拉起支付，失败交给订购页提示
 */
public class ThirdPayCallback implements ResponseCallback {

    private final VipActivity activity;
    private final String payType;

    public ThirdPayCallback(VipActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void success(Object data) {
        if (activity.isDestroyed) {
            return;
        }
        WebPaySubscribeRspBean rsp = (WebPaySubscribeRspBean) data;
        // A success reply can still carry no order; its resultMsg and resultCode are then reported
        // as a failure.
        if (rsp.resultData == null) {
            activity.onThirdPayFailed(rsp.resultMsg, "", payType, rsp.resultCode);
            return;
        }
        // orderId is used when not null, otherwise chargeId.
        String chargeId = rsp.resultData.orderId != null ? rsp.resultData.orderId : rsp.resultData.chargeId;
        PayManager.getInstance().pay(chargeId, payType);
    }

    @Override
    public void fail(String code, String msg) {
        if (!activity.isDestroyed) {
            activity.onThirdPayFailed(msg, "", payType, code);
        }
    }

    @Override
    public void connectFail(String code) {
        if (!activity.isDestroyed) {
            activity.onThirdPayFailed("网络异常", "", payType, code);
        }
    }
}
