/*
 * Start button of a member-exclusive row. A missing game is ignored, and a PLAY_NONE source type
 * only shows a coming-soon toast. Otherwise the adapter's playHelper loads the game and passes its
 * result to adapter.onGameDetailLoaded.
 */
package app.core.base.ui.adapter.vip;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ToastUtil;

/**
 * 会员专享的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class GameIconClickListener implements View.OnClickListener {

    private final VipChooseGameAdapter adapter;
    private final Activity activity;
    private final String sourceType;
    private final VipChooseGameBeen.ResultDataBean item;

    public GameIconClickListener(VipChooseGameAdapter adapter, Activity activity, String sourceType, VipChooseGameBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.sourceType = sourceType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final GameDetail detail = item.gameInfoResp;
        if (detail == null) {
            return;
        }
        // Putting the constant first in equals keeps a null sourceType from throwing; a null value
        // falls through to the load.
        if (LoadingUtil.PLAY_NONE.equals(sourceType)) {
            ToastUtil.show("游戏即将上架，敬请期待");
            return;
        }
        // Unlike the hot-game start button, no selected game is recorded before loading.
        adapter.playHelper.load(detail, true, rights -> adapter.onGameDetailLoaded(detail, rights), true);
    }
}
