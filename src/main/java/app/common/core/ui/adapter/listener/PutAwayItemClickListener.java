/*
 * Row click in the newest-games list. It opens the detail of the GameDetail captured when the
 * listener was built, through GameHelper.openGameDetail with the given context.
 */
package app.common.core.ui.adapter.listener;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipNewestUpGamesAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目：打开游戏详情
 */
public class PutAwayItemClickListener implements View.OnClickListener {

    private final VipNewestUpGamesAdapter adapter;
    private final Context context;
    private final GameDetail item;

    public PutAwayItemClickListener(VipNewestUpGamesAdapter adapter, Context context, GameDetail item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // There is no position lookup, so list changes after binding don't affect which game
        // opens.
        GameHelper.openGameDetail(context, item);
    }
}
