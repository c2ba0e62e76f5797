/*
 * Validates and sends a redeem code query on click. It trims the input and stops with a toast on
 * empty input or no network. It ignores the click while a query is in flight; otherwise it sets
 * the submitting flag and requests the expire time.
 */
package lib.shared.core.ui.activity.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;

import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;

/**
 * 立即兑换：校验输入后查询兑换码（结果由 CdkExpireTimeCallback 处理），查询中不重复提交
 */
public class RedeemClickListener implements View.OnClickListener {

    private final VipRedeemCodeActivity activity;
    private final Context context;

    public RedeemClickListener(VipRedeemCodeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The click event is logged first, so rejected clicks are counted too.
        new SimpleBIInfo.Creator("exchanmeber_0", "兑换码兑换页面").rese8("点击 兑换码兑换页面-立即兑换").submit();
        // Null text becomes "" and surrounding spaces are trimmed, so input of only spaces counts
        // as empty.
        String code = activity.codeEdit.getText() == null ? "" : activity.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入兑换码");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("网络异常，请检查网络");
            return;
        }
        if (VipRedeemCodeActivity.isSubmitting(activity)) {
            return;
        }
        // Set before the request, and CdkExpireTimeCallback clears it on every reply. Until then a
        // second click returns at the check above.
        VipRedeemCodeActivity.setSubmitting(activity, true);
        VipRedeemCodeActivity.requestCdkExpireTime(activity, code);
    }
}
