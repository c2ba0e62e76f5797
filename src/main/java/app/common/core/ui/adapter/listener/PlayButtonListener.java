/*
 * Start button of a hot-game row. It stops at a missing game or a PLAY_NONE play type. Otherwise
 * it records the game as the adapter's selection and asks the adapter's media helper to load it,
 * handing the result to adapter.onGameDetailLoaded.
 */
package app.common.core.ui.adapter.listener;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ToastUtil;

/**
 * 热门力作的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class PlayButtonListener implements View.OnClickListener {

    private final VipHotGameAdapter adapter;
    private final Activity activity;
    private final String playType;
    private final VipHotGameBeen.ResultDataBean item;

    public PlayButtonListener(VipHotGameAdapter adapter, Activity activity, String playType, VipHotGameBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.playType = playType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final GameDetail detail = item.gameInfoResp;
        if (detail == null) {
            return;
        }
        // PLAY_NONE is placed first in equals, so a null playType doesn't throw and goes on to the
        // load path.
        if (LoadingUtil.PLAY_NONE.equals(playType)) {
            ToastUtil.show("游戏即将上架，敬请期待");
            return;
        }
        // The selection is recorded before load is called, so it is already in place whenever the
        // rights callback runs.
        VipHotGameAdapter.setSelectedGame(adapter, detail);
        VipHotGameAdapter.getMediaHelper(adapter).load(detail, true, rights -> adapter.onGameDetailLoaded(detail, rights), true);
    }
}
