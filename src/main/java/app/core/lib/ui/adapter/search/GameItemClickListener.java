/*
 * Row click in the developer's game list. It opens the detail of the GameDetail captured at bind
 * time via GameHelper.openGameDetail.
 */
package app.core.lib.ui.adapter.search;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.search.GameDeveloperAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目：打开游戏详情
 */
public class GameItemClickListener implements View.OnClickListener {

    private final GameDeveloperAdapter adapter;
    private final Context context;
    private final boolean fromDeveloper;
    private final GameDetail item;

    public GameItemClickListener(GameDeveloperAdapter adapter, Context context, boolean fromDeveloper, GameDetail item) {
        this.adapter = adapter;
        this.context = context;
        this.fromDeveloper = fromDeveloper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is the one bound to this row, so the click doesn't depend on the list's current
        // contents.
        GameHelper.openGameDetail(context, item);
    }
}
