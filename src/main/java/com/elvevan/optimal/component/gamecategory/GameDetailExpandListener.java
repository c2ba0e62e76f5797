package com.elvevan.optimal.component.gamecategory;

import android.view.View;

public class GameDetailExpandListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailExpandListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameDetailActivity.getGameDescription(activity).setMaxLines(1000);
        GameDetailActivity.getGameMore(activity).setVisibility(View.GONE);
    }
}
