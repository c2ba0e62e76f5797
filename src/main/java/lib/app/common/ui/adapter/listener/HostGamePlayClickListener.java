/*
 * Starts the game of one HostGameAdapter row when its start button is tapped, forwarding the
 * captured context and game to GameHelper.play without any check of its own.
 */
package lib.app.common.ui.adapter.listener;

import android.content.Context;
import android.view.View;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.HostGameAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 游戏条目的开始按钮：取会员权益后启动云游戏（未上架只提示）
 */
public class HostGamePlayClickListener implements View.OnClickListener {

    private final HostGameAdapter adapter;
    private final Context context;
    private final GameDetail item;
    private final String whatToShow;

    public HostGamePlayClickListener(HostGameAdapter adapter, Context context, GameDetail item, String whatToShow) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.whatToShow = whatToShow;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls GameHelper.play again; nothing here blocks a second tap while a launch is
        // under way.
        GameHelper.play(context, item);
    }
}
