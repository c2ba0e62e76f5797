/*
 * Handles a click on the game list's action item: on page 1 it reloads the whole layout, and on
 * later pages it shows the last group's loading state and schedules the next page.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;

import java.util.ArrayList;

public class GameAllActionClickListener implements View.OnClickListener {

    public final GameAllFragment context;

    public GameAllActionClickListener(GameAllFragment context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (context.pageIndex == 1) {
            context.showLoading();
            context.loadGameLayout();
            return;
        }
        // setGroups receives a new list holding the same groups.
        ArrayList<GameGroup> groups = new ArrayList<>();
        groups.addAll(context.adapter.getGroups());
        // The last group changes only when it has type 6 and is a RefreshItem; with no groups
        // nothing is shown, but the next page is still scheduled below.
        if (groups.size() > 0) {
            GameGroup group = groups.get(groups.size() - 1);
            if (group.getType() == 6 && group instanceof RefreshItem) {
                RefreshItem item = (RefreshItem) group;
                item.setLoading(true);
                item.setVisible(true);
                context.adapter.setGroups(groups);
            }
        }

        if (!context.handler.hasMessages(0)) {
            // 触发加载下一页数据
            context.scheduleDelayedMessage();
        }
    }
}
