package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.view.View;

import com.elvevan.optimal.component.gamecategory.GameUtils;

/**
 * Hands every click to GameUtils.noOp with the context given at construction, and ignores the
 * clicked view.
 */
public class MiGuClickListener implements View.OnClickListener {
    public final MiGuGameView gameView;
    public final Context context;

    public MiGuClickListener(MiGuGameView gameView, Context context) {
        this.gameView = gameView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        GameUtils.noOp(context);
    }
}
