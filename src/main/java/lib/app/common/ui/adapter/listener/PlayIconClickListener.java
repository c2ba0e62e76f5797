/*
 * Launches the game of one GameClassifyBaseAdapterForGameAttachFragment row from its play icon,
 * passing the stored context and game to GameHelper.play.
 */
package lib.app.common.ui.adapter.listener;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.GameClassifyBaseAdapterForGameAttachFragment;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class PlayIconClickListener implements View.OnClickListener {

    private final GameClassifyBaseAdapterForGameAttachFragment adapter;
    private final Context context;
    private final String whatToShow;
    private final GameDetail item;

    /**
     * Takes whatToShow before item, unlike the other play listeners, so arguments given in the
     * order adapter, context, item, text will not compile here.
     */
    public PlayIconClickListener(GameClassifyBaseAdapterForGameAttachFragment adapter, Context context, String whatToShow, GameDetail item) {
        this.adapter = adapter;
        this.context = context;
        this.whatToShow = whatToShow;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GameHelper.play(context, item);
    }
}
