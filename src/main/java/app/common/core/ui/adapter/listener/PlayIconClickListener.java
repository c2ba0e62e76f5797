/*
 * Start button of a newest-games row. A click passes the row's GameDetail, fixed at bind time, and
 * the context to GameHelper.play.
 */
package app.common.core.ui.adapter.listener;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipNewestUpGamesAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class PlayIconClickListener implements View.OnClickListener {

    private final VipNewestUpGamesAdapter adapter;
    private final Context context;
    private final GameDetail item;
    private final String playType;

    public PlayIconClickListener(VipNewestUpGamesAdapter adapter, Context context, GameDetail item, String playType) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.playType = playType;
    }

    @Override
    public void onClick(View v) {
        // The item is the bean captured at construction, so the game started is the one bound,
        // even if the list has changed since.
        GameHelper.play(context, item);
    }
}
