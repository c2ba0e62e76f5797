/*
 * Handles the reply to activating redeemed rights. Success sets redeemSuccess, posts a
 * PaySuccessEvent for other pages and shows a success dialog. A server failure shows its message,
 * or a default text when the message is empty; a connection failure shows a network message. A
 * destroyed page gets none of these.
 */
package lib.shared.core.ui.activity.vip;

import android.text.TextUtils;

import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;

import lib.app.core.net.ResponseCallback;
import lib.app.core.event.pay.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通兑换的权益：成功后通知各页面刷新并提示成功，失败提示原因
 */
public class MemberRightsCallback implements ResponseCallback {

    private final VipRedeemCodeActivity activity;

    public MemberRightsCallback(VipRedeemCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data) {
        if (activity.isDestroyed) {
            return;
        }
        activity.redeemSuccess = true;
        EventBus.getDefault().post(new PaySuccessEvent());
        VipRedeemCodeActivity.openResultDialog(activity, true, "兑换成功！");
    }

    @Override
    public void fail(String code, String msg) {
        if (!activity.isDestroyed) {
            VipRedeemCodeActivity.openResultDialog(activity, false, TextUtils.isEmpty(msg) ? "兑换失败" : msg);
        }
    }

    @Override
    public void connectFail(String code) {
        if (!activity.isDestroyed) {
            VipRedeemCodeActivity.openResultDialog(activity, false, "网络异常，请稍后再试");
        }
    }
}
