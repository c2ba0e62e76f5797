/*
 * Opens the game detail page for one row of the HostGameAdapter list. The row's game and a context
 * are fixed at construction, and each click passes them to GameHelper.openGameDetail.
 */
package lib.app.common.ui.adapter.listener;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.HostGameAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目：打开游戏详情
 */
public class DeveloperItemClickListener implements View.OnClickListener {

    private final HostGameAdapter adapter;
    private final Context context;
    private final GameDetail item;

    public DeveloperItemClickListener(HostGameAdapter adapter, Context context, GameDetail item) {
        this.adapter = adapter;
        this.context = context;
        // The game is final, so a row rebound to another game needs a new listener.
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GameHelper.openGameDetail(context, item);
    }
}
