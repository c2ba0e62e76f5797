package com.elvevan.videocategory.searchview;

import android.view.View;

import com.elvevan.videocategory.R;

/**
 * OnClickListener for the refresh button of the hot list
 */
public class ExpandToggleClickListener implements View.OnClickListener {

    // Specify the SearchView class of the ExpandToggleClickListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by ExpandToggleClickListener. The variable does not change with this ExpandToggleClickListener.
    public final SearchView searchView; // Assign original SearchView instance

    /**
     * Constructor of ExpandToggleClickListener
     * @param searchView Corresponding SearchView class
     */
    public ExpandToggleClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Determine which is the current page and implement action based on current page state
     * @param v Refresh button
     */
    @Override
    public void onClick(View v) {
        // On the last of several pages the button only flips the arrow state; otherwise, including
        // when there is only one page, it calls requestHotRecommend. For example, page 3 of 3
        // flips the arrow and page 2 of 3 triggers.
        if(searchView.hotGameTotalPage>1 &&searchView.hotGameCurrentPage==searchView.hotGameTotalPage){
            if(searchView.hotGameView.getRefreshUp()){
                searchView.hotGameView.setRefreshUp(false);
                searchView.hotGameView.getRefreshView().setImageResource(R.drawable.base_refresh_up);
            }else {
                searchView.hotGameView.setRefreshUp(true);
                searchView.hotGameView.getRefreshView().setImageResource(R.drawable.base_refresh_down);
            }
        }else {
            searchView.requestHotRecommend();
        }
    }
}
