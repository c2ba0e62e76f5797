/*
 * Applies the server reply to a cancel-reservation request on the game detail page. On success it
 * marks the page's cached detail and its reservation view as not reserved. Every outcome ends in a
 * toast.
 */
package hall.app.core.ui.activity.detail;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.net.ResponseCallback;
import lib.app.core.util.ToastUtil;

/**
 * 取消预约结果：成功后显示为未预约
 */
public class UnsubscribeCallback implements ResponseCallback {

    private final GameDetailActivity activity;

    public UnsubscribeCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data) {
        // The reply can arrive after the page is gone, so a destroyed page is left untouched.
        if (activity.isDestroyed) {
            return;
        }
        if (activity.gameDetail != null) {
            activity.gameDetail.isSubscribe = "0";
        }
        activity.updateSubscribeView(false);
        ToastUtil.show("已取消预约");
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
