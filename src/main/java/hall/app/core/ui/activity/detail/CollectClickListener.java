/*
 * Handles the collect toggle on the game detail screen, reading the activity's current gameDetail
 * at click time. A logged-out user is sent to login. Otherwise the click logs a BI event and posts
 * the opposite of the current state to the collect endpoint. Only a successful reply changes
 * detail.isCollect and the icon; failures show a toast and leave both as they were.
 */
package hall.app.core.ui.activity.detail;

import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.feature.game.detail.ClickListener;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏按钮：未登录先登录（登录后再收藏），已登录则收藏或取消收藏
 */
public class CollectClickListener implements View.OnClickListener {

    private final GameDetailActivity activity;
    private final ClickListener loginListener;
    private final boolean rememberWhenLoggedOut;

    public CollectClickListener(GameDetailActivity activity, ClickListener loginListener, boolean rememberWhenLoggedOut) {
        this.activity = activity;
        this.loginListener = loginListener;
        this.rememberWhenLoggedOut = rememberWhenLoggedOut;
    }

    @Override
    public void onClick(View v) {
        final GameDetail detail = activity.gameDetail;
        if (detail == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            if (rememberWhenLoggedOut) {
                // Only listeners built with rememberWhenLoggedOut record pendingAction 2 before
                // the login opens.
                activity.pendingAction = 2;
            }
            loginListener.openLogin();
            return;
        }
        // Only the text 1 counts as collected. So 1 leads to uncollect with type 0, while null, 0
        // or any other value leads to collect with type 1.
        final boolean collect = !"1".equals(detail.isCollect);
        new SimpleBIInfo.Creator(collect ? "detail_22" : "detail_23", "游戏详情终端页面")
                .rese8(collect ? "点击 游戏详情终端页-收藏按钮" : "点击 游戏详情终端页-取消收藏按钮")
                .gameId(detail.gameId).submit();
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", detail.gameId);
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("type", collect ? "1" : "0");
        ApiClient.getInstance().post("game/collect/v1.0.0/collect", params, BaseRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // The model is updated even when the activity is gone; only the icon update
                // depends on isDestroyed.
                detail.isCollect = collect ? "1" : "0";
                if (!activity.isDestroyed) {
                    activity.updateCollectIcon(collect);
                }
                ToastUtil.show(collect ? "收藏成功" : "已取消收藏");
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
}
