/*
 * Logs a BI event and then starts the game for the captured detail through GameHelper.play, once
 * the device has a network. No login check happens here.
 */
package hall.app.core.ui.activity.detail;

import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.GameHelper;

/**
 * 开始游戏：取会员权益后启动云游戏
 */
public class PlayClickListener implements View.OnClickListener {

    private final GameDetailActivity activity;
    private final GameDetail detail;

    public PlayClickListener(GameDetailActivity activity, GameDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so an offline click neither logs the BI event nor starts anything; the
        // user sees a toast instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("网络异常，请检查网络");
            return;
        }
        new SimpleBIInfo.Creator("detail_16", "游戏详情终端页面")
                .rese8("点击 游戏详情终端页-开始游戏按钮")
                .gameId(detail.gameId).submit();
        GameHelper.play(activity, detail);
    }
}
