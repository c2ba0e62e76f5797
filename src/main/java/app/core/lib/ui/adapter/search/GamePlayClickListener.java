/*
 * Start button in the developer's game list. Each click passes the bound GameDetail and the
 * context to GameHelper.play.
 */
package app.core.lib.ui.adapter.search;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.search.GameDeveloperAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class GamePlayClickListener implements View.OnClickListener {

    private final GameDeveloperAdapter adapter;
    private final Context context;
    private final boolean fromDeveloper;
    private final GameDetail item;
    private final String playType;

    public GamePlayClickListener(GameDeveloperAdapter adapter, Context context, boolean fromDeveloper, GameDetail item, String playType) {
        this.adapter = adapter;
        this.context = context;
        this.fromDeveloper = fromDeveloper;
        this.item = item;
        this.playType = playType;
    }

    @Override
    public void onClick(View v) {
        // The game played is the one captured when the row was bound, not the result of a position
        // lookup.
        GameHelper.play(context, item);
    }
}
