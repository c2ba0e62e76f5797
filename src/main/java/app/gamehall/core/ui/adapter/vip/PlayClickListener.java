/*
 * Click handler for a game item's start button in the VIP fragment adapter. On click it forwards
 * the stored context and game to GameHelper.play.
 */
package app.gamehall.core.ui.adapter.vip;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.BaseAdapterForVipFragment;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class PlayClickListener implements View.OnClickListener {

    private final BaseAdapterForVipFragment adapter;
    private final Context context;
    private final GameDetail item;
    private final String playStatus;

    public PlayClickListener(BaseAdapterForVipFragment adapter, Context context, GameDetail item, String playStatus) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.playStatus = playStatus;
    }

    @Override
    public void onClick(View v) {
        // The item captured when the listener was created is passed, so the game launched is the
        // one the row was bound to.
        GameHelper.play(context, item);
    }
}
