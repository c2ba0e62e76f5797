/*
 * Takes the banner's measured top margin and stores it, minus the tab layout height, as the first
 * fragment's saved position, the scroll distance FirstScrollListener fades over.
 */
package com.elvevan.component.fastGame.ui.fragment;

import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.item_view.BlurBannerView;

public class FirstBannerListener implements BlurBannerView.MeasureMarginTopListener {
    public final FastGameFirstFragment fragment;

    public FirstBannerListener(FastGameFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarginTopChanged(int marginTop) {
        // e.g. a 400 px margin with a 120 px tab height stores 280.
        FastGameFirstFragment.setSavedPosition(fragment, marginTop - (int) fragment.getResources().getDimension(R.dimen.fast_game_tab_layout_height));
    }
}
