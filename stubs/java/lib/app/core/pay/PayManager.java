package lib.app.core.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the hall's payment front (WeChat and Alipay SDK calls), a billing service that is
 * not rebuilt here. Every payment answers unpaid.
 */
public class PayManager {

    /**
     * Told the outcome of each payment.
     */
    public interface PayManagerCallback {
        void onPayResult(String chargeId, boolean isSuccess, String payType);
    }

    private static final PayManager INSTANCE = new PayManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayManagerCallback callback;
    private boolean paying;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, PayManagerCallback callback) {
        this.callback = callback;
    }

    public void setCallback(PayManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts a payment for the charge; the answer comes back on the main thread.
     */
    public void pay(final String chargeId, final String payType) {
        if (paying) {
            return;
        }
        paying = true;
        handler.post(() -> {
            paying = false;
            if (callback != null) {
                callback.onPayResult(chargeId, false, payType);
            }
        });
    }

    public void reset() {
        paying = false;
        handler.removeCallbacksAndMessages(null);
    }
}
