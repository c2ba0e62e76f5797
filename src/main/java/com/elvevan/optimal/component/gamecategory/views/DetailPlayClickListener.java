/*
 * Starts WebViewController in game mode for the history detail item it was built with, copying
 * that item's data fields into intent extras on each click; the clicked view is ignored.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

/**
 * Opens the game of a history detail item in the web view.
 */
public class DetailPlayClickListener extends NoMultiClickListener {
    public final HistoryDetailItemView itemView;

    public DetailPlayClickListener(HistoryDetailItemView view) {
        super();
        itemView = view;
    }

    @Override
    public void onNoMultiClick(View v) {

        // The intent uses the item view's own context and adds no FLAG_ACTIVITY_NEW_TASK, so the
        // launch relies on that context being an Activity.
        Intent intent = new Intent(itemView.getContext(), WebViewController.class);
        intent.putExtra("game", true);
        // The extras map getters to keys as they stand: getName goes to game_id and getRating to
        // score, both as strings, while getSize goes to url and getTag to detail_url.
        intent.putExtra("game_id", String.valueOf(HistoryDetailItemView.getDataOf(itemView).getName()));
        intent.putExtra("url", HistoryDetailItemView.getDataOf(itemView).getSize());
        intent.putExtra("detail_url", HistoryDetailItemView.getDataOf(itemView).getTag());
        intent.putExtra("icon_url", HistoryDetailItemView.getDataOf(itemView).getIconUrl());
        intent.putExtra("name",  HistoryDetailItemView.getDataOf(itemView).getSummary());
        intent.putExtra("description", HistoryDetailItemView.getDataOf(itemView).getDescription());
        intent.putExtra("score",  String.valueOf(HistoryDetailItemView.getDataOf(itemView).getRating()));
        itemView.getContext().startActivity(intent);

    }
}
