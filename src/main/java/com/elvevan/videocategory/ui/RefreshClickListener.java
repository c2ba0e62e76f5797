/*
 * Click handler that updates the fragment's load-state display and then reloads the first page,
 * passing the same true argument the pull-to-refresh path uses.
 */
package com.elvevan.videocategory.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final RecommendFragment fragment;

    public RefreshClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        RecommendFragment.doShowLoadState(fragment, true, false);
        RecommendFragment.doLoadFirstPage(fragment, true);
    }
}
