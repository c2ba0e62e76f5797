/*
 * Tracks how far the first page's list has scrolled and turns that into the tab background's alpha
 * and the parent's light style.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class FirstScrollListener extends RecyclerView.OnScrollListener {
    public final FastGameFirstFragment fragment;

    public FirstScrollListener(FastGameFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollY is summed from the dy deltas rather than read from the view, so it depends on
        // every scroll event arriving.
        FastGameFirstFragment.setScrollY(fragment, FastGameFirstFragment.getScrollY(fragment) + dy);
        // Runs only while the page is visible and once the banner listener has stored a positive
        // saved position.
        if (fragment.getUserVisibleHint() && FastGameFirstFragment.getSavedPosition(fragment) > 0) {
            // e.g. scrollY 140 over a saved position of 280 gives alpha 0.5, so the background is
            // half opaque and the light style stays on; at 300 the ratio exceeds 1, the background
            // goes fully opaque and the light style turns off.
            float alpha = FastGameFirstFragment.getScrollY(fragment) / (float) FastGameFirstFragment.getSavedPosition(fragment);
            if (alpha <= 1) {
                FastGameFirstFragment.setInMarginTop(fragment, true);
                FastGameFirstFragment.getTabBgView(fragment).setAlpha(alpha);
                FastGameFirstFragment.setTabBgAlpha(fragment, alpha);
                Log.d("setStyle", "onScrolled--: true");
                FastGameFirstFragment.getParentTabFragment(fragment).setLightStatus(true);
            } else {
                FastGameFirstFragment.setInMarginTop(fragment, false);
                // The view's alpha is written only when the stored value is not already 1.
                if (FastGameFirstFragment.getTabBgAlpha(fragment) != 1) {
                    FastGameFirstFragment.getTabBgView(fragment).setAlpha(1);
                }
                FastGameFirstFragment.setTabBgAlpha(fragment, 1);
                Log.d("setStyle", "onScrolled--: false" + alpha);
                FastGameFirstFragment.getParentTabFragment(fragment).setLightStatus(false);
            }
        }
    }
}
