/*
 * Restyles tabs as they gain or lose selection, using the light-style flag captured when
 * FastGameFragment created this listener; reselecting a tab changes nothing.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.support.design.widget.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final FastGameFragment fragment;
    /**
     * Holds the light-style flag rather than a selection state; it is passed on to updateTab as
     * showLight.
     */
    public final boolean selected;

    public TabSelectListener(FastGameFragment fragment, boolean selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FastGameFragment.updateTab(fragment, tab, true, selected);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        FastGameFragment.updateTab(fragment, tab, false, selected);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
