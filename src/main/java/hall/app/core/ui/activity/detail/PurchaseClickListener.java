/*
 * Runs a buy-then-play flow in two stages. onClick asks the hall server to create an order for the
 * game and, on success, hands the order id to PayManager with this object as its callback.
 * onPayResult then resets PayManager and starts the game only when payment succeeded. A logged-out
 * user is sent to login instead, and request failures show a toast.
 */
package hall.app.core.ui.activity.detail;

import android.view.View;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.pay.WebPaySubscribeRspBean;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.feature.game.detail.ClickListener;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.user.UserManager;
import lib.app.core.pay.PayManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 买断制游戏（类型 5、6）：未登录先登录；已登录向大厅服务端下单并支付，支付成功才开始游戏
 */
public class PurchaseClickListener implements View.OnClickListener, PayManager.PayManagerCallback {

    private final GameDetailActivity activity;
    private final ClickListener loginListener;
    private final GameDetail detail;

    public PurchaseClickListener(GameDetailActivity activity, ClickListener loginListener, GameDetail detail) {
        this.activity = activity;
        this.loginListener = loginListener;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            loginListener.openLogin();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", detail.gameId);
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("payType", "AP");
        ApiClient.getInstance().post("game/purchase/v1.0.0/createOrder", params, WebPaySubscribeRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                WebPaySubscribeRspBean rsp = (WebPaySubscribeRspBean) data;
                // A reply without resultData, or one that arrives after the activity is destroyed,
                // ends the flow with no message.
                if (rsp.resultData == null || activity.isDestroyed) {
                    return;
                }
                // init passes this listener to PayManager before pay starts, and onPayResult is
                // where the outcome arrives.
                PayManager.getInstance().init(activity, PurchaseClickListener.this);
                PayManager.getInstance().pay(rsp.resultData.orderId, "AP");
            }

            @Override
            public void fail(String code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void connectFail(String code) {
                ToastUtil.show("网络异常，请稍后再试");
            }
        });
    }

    @Override
    public void onPayResult(String chargeId, boolean isSuccess, String payType) {
        // The reset runs before the destroyed check, so PayManager is reset on every result, even
        // when the screen is gone.
        PayManager.getInstance().reset();
        if (activity.isDestroyed) {
            return;
        }
        if (!isSuccess) {
            ToastUtil.show("支付未完成");
            return;
        }
        GameHelper.play(activity, detail);
    }
}
