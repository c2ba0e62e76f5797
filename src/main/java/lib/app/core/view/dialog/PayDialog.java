/*
 * Shows an order confirmation with the plan's name, the price to pay and the payment method,
 * inflated from a layout when first shown. Confirm passes the same plan and pay type back to the
 * caller. Close, back and cancel all report onClose. The buttons do not dismiss the dialog
 * themselves, so the caller decides when to close it.
 */
package lib.app.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

/**
 * 支付确认框：套餐名、应付金额与支付方式，确认后下单
 */
public class PayDialog extends Dialog {

    public interface Action {
        void onConfirm(QueryUerVipTypeListBeen.ResultDataBean bean, String payType);

        void onClose();
    }

    private final Action action;
    private final QueryUerVipTypeListBeen.ResultDataBean bean;
    private final String payType;

    public PayDialog(Context context, Action action, QueryUerVipTypeListBeen.ResultDataBean bean, String payType) {
        super(context);
        this.action = action;
        this.bean = bean;
        this.payType = payType;
    }

    /**
     * The label shown for a pay type: "WX" WeChat, "AP" Alipay, anything else the phone bill.
     */
    public static String payTypeName(String payType) {
        if (TextUtils.equals(payType, "WX")) {
            return "微信支付";
        }
        if (TextUtils.equals(payType, "AP")) {
            return "支付宝支付";
        }
        // Any type not matched above, including null, shows the phone-bill label.
        return "话费支付";
    }

    /**
     * The discounted price applies unless the bill goes to the phone ("huafei").
     */
    public static String priceOf(QueryUerVipTypeListBeen.ResultDataBean bean, String payType) {
        // All three conditions must hold. With showDiscountPrice true, payType "WX" and
        // discountPrice "9.9", the price is 9.9. With "huafei" or an empty discountPrice, the full
        // price is shown.
        if (bean.showDiscountPrice && !TextUtils.equals(payType, "huafei") && !TextUtils.isEmpty(bean.discountPrice)) {
            return bean.discountPrice;
        }
        return String.valueOf(bean.price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_gamehall);
        // Tapping outside does not close it, while back still cancels and so reports onClose.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.pay_dialog_title)).setText(bean == null ? "" : bean.name);
        ((TextView) findViewById(R.id.pay_dialog_price)).setText(bean == null ? "" : "¥" + priceOf(bean, payType));
        ((TextView) findViewById(R.id.pay_dialog_method)).setText(payTypeName(payType));
        findViewById(R.id.pay_dialog_confirm).setOnClickListener(v -> action.onConfirm(bean, payType));
        findViewById(R.id.pay_dialog_close).setOnClickListener(v -> action.onClose());
        setOnCancelListener(d -> action.onClose());
    }
}
