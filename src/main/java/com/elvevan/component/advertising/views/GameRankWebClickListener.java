/*
 * Opens a game-rank module's URL in a web screen through an implicit WEB_SHOW intent, using the
 * module title as the page name.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

public class GameRankWebClickListener extends NoMultiClickListener {
    public final GameRankSearchBean.ModularBean modular;
    public final GameRankAdView gameRankView;

    public GameRankWebClickListener(GameRankAdView gameRankView, GameRankSearchBean.ModularBean modular) {
        this.gameRankView = gameRankView;
        this.modular = modular;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.WEB_SHOW");
        // NEW_TASK lets the view's context start the activity even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_name", modular.getTitle());
        intent.putExtra("web_show_share", 0);
        intent.putExtra("web_url", modular.getModula_url());
        // startActivity throws when no activity handles the action, and nothing here catches it.
        gameRankView.getContext().startActivity(intent);
    }
}
