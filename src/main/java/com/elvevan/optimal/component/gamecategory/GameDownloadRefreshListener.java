/*
 * Reacts to a pull-to-refresh gesture on the game download page by logging the event and calling
 * the fragment's restart-loading entry point.
 */
package com.elvevan.optimal.component.gamecategory;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.utils.LogUtils;

public class GameDownloadRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final GameDownloadFragment fragment;

    public GameDownloadRefreshListener(GameDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("onRefresh...refreshFirstPage");
        GameDownloadFragment.accessRestartLoading(fragment);
    }
}
