/*
 * On a pull-to-refresh gesture, logs a debug line and resets the game list to its first page
 * through the fragment.
 */
package com.elvevan.optimal.component.gamecategory;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.utils.LogUtils;

public class GameAllRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final GameAllFragment context;

    public GameAllRefreshListener(GameAllFragment context) {
        this.context = context;
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("onRefresh...refreshFirstPage");
        context.resetToFirstPage();
    }
}
