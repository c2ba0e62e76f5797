/*
 * Pull-to-refresh listener that answers each refresh by calling scheduleLoadingMessage, without
 * the showLoadingState call the click listener makes.
 */
package com.elvevan.optimal.component.appprogram;

import com.baoyz.widget.PullRefreshLayout;

public class AppProgramRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final AppProgramFragment fragment;

    public AppProgramRefreshListener(AppProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.scheduleLoadingMessage();
    }
}
