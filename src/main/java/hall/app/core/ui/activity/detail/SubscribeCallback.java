/*
 * Handles the reply to a subscribe request. On success it marks the detail as subscribed with the
 * text 1 and switches the view; on failure it shows the server message or a network toast.
 */
package hall.app.core.ui.activity.detail;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.net.ResponseCallback;
import lib.app.core.util.ToastUtil;

/**
 * 预约结果：成功后显示为已预约
 */
public class SubscribeCallback implements ResponseCallback {

    private final GameDetailActivity activity;

    public SubscribeCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data) {
        // A reply that arrives after the screen is destroyed changes neither the model nor the
        // view and shows no toast.
        if (activity.isDestroyed) {
            return;
        }
        if (activity.gameDetail != null) {
            activity.gameDetail.isSubscribe = "1";
        }
        activity.updateSubscribeView(true);
        ToastUtil.show("预约成功，上架后将通知您");
    }

    @Override
    public void fail(String code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void connectFail(String code) {
        ToastUtil.show("网络异常，请稍后再试");
    }
}
