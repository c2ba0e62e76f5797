package com.elvevan.optimal.component.gamecategory.views;

import android.view.View;
import android.widget.TextView;

/**
 * Listener to handle tab click events in {@link GameTabView}.
 *
 */
public class GameTabClickListener implements View.OnClickListener {

    public final GameTabView tabView;

    /**
     * Constructor.
     *
     * @param tabView associated {@link GameTabView} instance
     */
    public GameTabClickListener(GameTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {
        // Finds the tab by its position in the tab list. The view must be a TextView, and a view
        // not in the list yields -1.
        int index = GameTabView.getTabViewsOf(tabView).indexOf((TextView) view);
        GameTabView.selectTabOf(tabView, index);
        GameTabView.moveIndicatorOf(tabView, index, 0.0F);
        // The pager is optional, and the selection and indicator update without it.
        if (GameTabView.getViewPagerOf(tabView) != null) {
            GameTabView.getViewPagerOf(tabView).setCurrentItem(index);
        }
    }

}
