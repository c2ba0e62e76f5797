/*
 * Handles a tap on a history item: a selected item is deselected and its delete button hidden;
 * otherwise the selection is cleared and the game opens, either as a web page or in
 * GameDetailActivity. Both launches add FLAG_ACTIVITY_NEW_TASK, so the item's context need not be
 * an Activity.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.optimal.component.gamecategory.GameDetailActivity;
import com.zalrovik.advsdk.fuse.view.WebViewController;

/**
 * Clears the selection of a history item or opens its game.
 */
public class ItemClickListener extends NoMultiClickListener {
    public final HistoryItemView itemView;

    public ItemClickListener(HistoryItemView view) {
        super();
        itemView = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        if (itemView.selected) {
            itemView.selected = false;
            itemView.deleteView.setVisibility(View.GONE);
            if (itemView.stateCallback != null) {
                itemView.stateCallback.onSelectionChanged(itemView.game, itemView.selected);
            }
        } else {
            if (itemView.stateCallback != null) {
                // With SelectionChangeListener, null with true sets the adapter's selection to
                // null and refreshes it whenever some game was selected, so no item stays
                // selected.
                itemView.stateCallback.onSelectionChanged(null, true);
            }
            // Label 3 items open their getTag value in WebViewController; every other label, null
            // included, opens the detail screen by getName.
            if ("3".equals(itemView.game.getLabel())) {
                Intent intent = new Intent(itemView.context, WebViewController.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", itemView.game.getTag());
                intent.putExtra("game", false);
                itemView.context.startActivity(intent);
            } else {
                Intent intent = new Intent(itemView.context, GameDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("detail_id", itemView.game.getName());
                itemView.context.startActivity(intent);
            }
        }
    }
}
