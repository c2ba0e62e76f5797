/*
 * Forwards a pull-to-refresh gesture on the game list page to the fragment's reloadFirstPage after
 * logging it.
 */
package com.elvevan.optimal.component.gamecategory;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.utils.LogUtils;

public class GameRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final GameFragment fragment;

    public GameRefreshListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("onRefresh...refreshFirstPage");
        fragment.reloadFirstPage();
    }
}
