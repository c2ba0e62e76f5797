/*
 * Click handler bound to one game item of the coming-up adapter. On click it passes the stored
 * context and game to GameHelper.openGameDetail.
 */
package app.main.core.ui.adapter.vip;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipCommingUpGamesAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目：打开游戏详情
 */
public class GameItemClickListener implements View.OnClickListener {

    private final VipCommingUpGamesAdapter adapter;
    private final Context context;
    private final GameDetail item;

    public GameItemClickListener(VipCommingUpGamesAdapter adapter, Context context, GameDetail item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the GameDetail captured when the listener was created, so the click opens the game
        // the row was bound with.
        GameHelper.openGameDetail(context, item);
    }
}
