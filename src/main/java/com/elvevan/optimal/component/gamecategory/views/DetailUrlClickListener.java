/*
 * Opens WebViewController with game mode off, loading the getTag value of the history detail item
 * it was built with.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

/**
 * Opens the detail page of a history detail item in the web view.
 */
public class DetailUrlClickListener extends NoMultiClickListener {
    public final HistoryDetailItemView itemView;

    public DetailUrlClickListener(HistoryDetailItemView view) {
        super();
        itemView = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent(itemView.getContext(), WebViewController.class);
        // getTag is the value the play listener sends as detail_url; here it is the only page
        // address passed.
        intent.putExtra("url", HistoryDetailItemView.getDataOf(itemView).getTag());
        intent.putExtra("game", false);
        itemView.getContext().startActivity(intent);

    }
}
