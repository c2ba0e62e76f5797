/*
 * A click on a no-queue game suggested during queueing passes its GameDetail to the adapter's
 * listener through onGameClick.
 */
package app.core.lib.ui.adapter.vip;

import android.view.View;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.vipadapter.OtherNoQueueGameAdapter;

/**
 * 排队时推荐的其它免排队游戏：交给排队页切换到这个游戏
 */
public class OtherGameClickListener implements View.OnClickListener {

    private final OtherNoQueueGameAdapter adapter;
    private final GameDetail item;

    public OtherGameClickListener(OtherNoQueueGameAdapter adapter, GameDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time and skipped when null.
        if (adapter.listener != null) {
            adapter.listener.onGameClick(item);
        }
    }
}
