/*
 * Opens VipActivity for a logged-in user, and otherwise the activity's own login flow.
 */
package hall.app.core.ui.activity.detail;

import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.util.user.UserManager;

/**
 * 开通会员：未登录先登录，已登录打开会员订购页
 */
public class OpenVipClickListener implements View.OnClickListener {

    private final GameDetailActivity activity;

    public OpenVipClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The BI event goes out before the login check, so clicks by logged-out users are counted
        // too.
        new SimpleBIInfo.Creator("detail_17", "游戏详情终端页面")
                .rese8("点击 游戏详情终端页-开通会员按钮")
                .gameId(activity.gameId).submit();
        if (!UserManager.getInstance().isLogin()) {
            // This goes through the activity's openLogin, not through a ClickListener as the other
            // detail listeners do.
            activity.openLogin();
            return;
        }
        activity.startActivity(new Intent(activity, VipActivity.class));
    }
}
