/*
 * Opens the package detail screen for one app of a game-rank module through an implicit intent
 * with a custom action. The extras carry an ad flag, the module id, the app id and the package
 * name. The view's context starts the activity, so NEW_TASK is added for contexts that are not
 * Activities.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

public class GameRankPackageDetailSecondListener extends NoMultiClickListener {
    public final GameRankSearchBean.ModularBean modular;
    public final GameRankSearchBean.AppListBean appItem;
    public final GameRankAdView gameRankView;

    public GameRankPackageDetailSecondListener(GameRankAdView gameRankView, GameRankSearchBean.ModularBean modular, GameRankSearchBean.AppListBean appItem) {
        this.gameRankView = gameRankView;
        this.modular = modular;
        this.appItem = appItem;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PackageDetailActivity");
        intent.putExtra("is_ad", true);
        intent.putExtra("modular_id", modular.getModular_id());
        intent.putExtra("item_id", appItem.getApp_id());
        intent.putExtra("detail_id", appItem.getPackage_name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no activity handles the action, and
        // nothing here catches it.
        gameRankView.getContext().startActivity(intent);
    }
}
