/*
 * Handles the reply to a redeem code query sent by RedeemClickListener. Every outcome first clears
 * the activity's submitting flag so a new query can be sent. Then, if the page is alive, a result
 * with a business code is stored and a confirm dialog is opened; anything else opens a failure
 * result dialog.
 */
package lib.shared.core.ui.activity.vip;

import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.rsp.vip.RedeemCodeBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;

import lib.app.core.net.ResponseCallback;
import lib.app.core.util.SpanUtil;

/**
 * 兑换码查询结果：有效则记下业务码并请用户确认（显示兑换后的到期时间），无效则提示失败
 */
public class CdkExpireTimeCallback implements ResponseCallback {

    private final VipRedeemCodeActivity activity;

    public CdkExpireTimeCallback(VipRedeemCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data) {
        // Cleared before the destroyed check, so the flag is reset on every reply.
        VipRedeemCodeActivity.setSubmitting(activity, false);
        if (activity.isDestroyed) {
            return;
        }
        RedeemCodeBeen.ResultDataBean result = ((RedeemCodeBeen) data).resultData;
        // Missing result data and an empty business code both count as an invalid code.
        if (result == null || TextUtils.isEmpty(result.businessCode)) {
            VipRedeemCodeActivity.openResultDialog(activity, false, "兑换码无效");
            return;
        }
        VipRedeemCodeActivity.setBusinessCode(activity, result.businessCode);
        // With an expire time, the dialog shows that time highlighted after the label. Without one
        // it asks for confirmation using the rights name; a null name gives "确定兑换吗？".
        CharSequence content = TextUtils.isEmpty(result.expireTime)
                ? "确定兑换" + (result.rightsName == null ? "" : result.rightsName) + "吗？"
                : SpanUtil.highlight("兑换后有效期至：", result.expireTime);
        VipRedeemCodeActivity.openConfirmDialog(activity, content);
    }

    @Override
    public void fail(String code, String msg) {
        VipRedeemCodeActivity.setSubmitting(activity, false);
        if (!activity.isDestroyed) {
            VipRedeemCodeActivity.openResultDialog(activity, false, TextUtils.isEmpty(msg) ? "兑换码无效" : msg);
        }
    }

    @Override
    public void connectFail(String code) {
        VipRedeemCodeActivity.setSubmitting(activity, false);
        if (!activity.isDestroyed) {
            VipRedeemCodeActivity.openResultDialog(activity, false, "网络异常，请稍后再试");
        }
    }
}
