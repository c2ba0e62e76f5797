package com.elvevan.videocategory.searchview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.api.RetrofitClient;

/**
 *  Implementation of SearchListener for processing user actions, determining if search should
 *  be implemented and initializing the ViewPager for result display
 */
public class SearchActionListener implements SearchListener {

    /**
     * The activity's search flag and keyword are read and written through this field.
     */
    public final SearchActivity activity; // the hosting SearchActivity

    /**
     * Constructor of SearchActionListener
     * @param activity SearchActivity
     */
    public SearchActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Implement the real time search procedure when user makes an input
     * @param keyword The searching keyword
     */
    @Override
    public void onThinking(String keyword) {
        // Real-time search is skipped while the activity's search flag is set. The flag is set to
        // true before the request goes out, so later keystrokes send nothing until it is cleared.
        if (!activity.searchFlag) {
            activity.searchFlag = !activity.searchFlag;
            RetrofitClient.getInstance().search("api/appModular/search",
                    CommonParams.buildKeywordBody(activity.getApplicationContext(), keyword),activity);
        }
    }

    /**
     * Process the procedures when user tend to trigger a search action
     * @param keyword The searching keyword
     */
    @Override
    public void onSearch(String keyword) {
        Log.d("SearchActivity", "SearchAciton "+keyword);
        // The keyword is stored on the activity before searching because RefreshClickListener
        // reads this field to repeat the search.
        activity.keyword = keyword;
        activity.hideKeyboard();
        activity.searchView.showResultLayout(activity, null, true, false, false);
        activity.search(keyword);
    }

    /**
     * Embed ViewPager and its adapter into SearchActivity
     * @param temp Unused; the ViewPager is looked up from the search view
     * @param tabLayout Unused; the TabLayout is looked up from the search view
     */
    @Override
    public void onTabsReady(ViewPager temp, TabLayout tabLayout) {
        // The views come from the search view's layout, not from the parameters. The adapter must
        // be set before setupWithViewPager so the tabs are built from its pages.
        activity.viewPager = (ViewPager)activity.searchView.findViewById(R.id.tab_searchviewpager);
        activity.fragmentAdapter = new SearchFragmentAdapter(activity,activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.fragmentAdapter);
        activity.tabLayout = (TabLayout)activity.searchView.findViewById(R.id.tabSearchLayout);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.tabLayout.addOnTabSelectedListener(activity.new TabSelectionListener());
        // Keeps three pages on each side alive, so switching tabs does not recreate their
        // fragments.
        activity.viewPager.setOffscreenPageLimit(3);
    }
}
