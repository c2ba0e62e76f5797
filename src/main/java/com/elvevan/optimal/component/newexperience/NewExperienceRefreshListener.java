/*
 * On pull-to-refresh, resets the fragment's paging to the first page and schedules the delayed
 * loading check, which the fragment's handler looks at two seconds later while page is still 1.
 */
package com.elvevan.optimal.component.newexperience;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.utils.LogUtils;

public class NewExperienceRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final NewExperienceFragment fragment;

    public NewExperienceRefreshListener(NewExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("NewExperienceFragment...onRefresh...refreshFirstPage");
        fragment.pageOffset = 0;
        fragment.page = 1;
        fragment.scheduleLoadingCheck();
    }
}
