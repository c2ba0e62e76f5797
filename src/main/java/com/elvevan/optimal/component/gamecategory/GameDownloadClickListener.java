/*
 * Handles a retry click on the game download page. On page 1 it shows loading and requests the
 * layouts; on later pages a trailing type-6 RefreshItem is switched to a visible loading state and
 * the delayed load message is sent, unless message 0 is already queued on the handler.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;

import java.util.ArrayList;

public class GameDownloadClickListener implements View.OnClickListener {

    public final GameDownloadFragment fragment;

    public GameDownloadClickListener(GameDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentPage == 1) {
            GameDownloadFragment.accessShowLoading(fragment);
            GameDownloadFragment.accessRequestLayouts(fragment);
        } else {
            ArrayList<GameGroup> newItems = new ArrayList<>();
            newItems.addAll(fragment.adapter.getGroups());
            if (newItems.size() > 0) {
                GameGroup gameGroup = newItems.get(newItems.size() - 1);
                if (gameGroup.getType() == 6 && gameGroup instanceof RefreshItem) {
                    RefreshItem refreshItem = (RefreshItem) gameGroup;
                    refreshItem.setLoading(true);
                    refreshItem.setVisible(true);
                    fragment.adapter.setGroups(newItems);
                }
            }
            // The hasMessages(0) check keeps repeated clicks from queueing more than one page
            // load.
            if (!fragment.messageHandler.hasMessages(0)) {
                GameDownloadFragment.accessSendDelayedLoadMessage(fragment);
            }
        }
    }
}
