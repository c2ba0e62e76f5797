/*
 * Drives the search result pager. The constructor first builds one title per configured category
 * key, then removes any fragments already held by the manager, then builds one fragment per key in
 * the same order. The titles list alone sets the page count. refreshPage sends a result to the
 * page at an index, but only when that page is a SearchVideoFragment, and then rewrites that tab's
 * title with the fragment's current list count.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the search result tabs. The tab set and order follow AppConfigs.categoryKeys, and each
 * title carries a result count in parentheses.
 */
public class SearchFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Built in the same key order as titles. A key that matches none of the four known values adds
     * neither a fragment nor a title, so the indexes of the two lists stay aligned.
     */
    public List<Fragment> fragments;
    public ArrayList<String> titles = new ArrayList<>();
    public Context context;
    public long lastRefresh = 0l;

    public SearchFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        // Must run after context is assigned, because titles for unnamed categories come from
        // string resources formatted through context.
        initTitles();
        // Drop fragments left over in the manager before creating new ones
        if (fm.getFragments().size() > 0) {
            for (int i = 0; i < fm.getFragments().size(); i++) {
                fm.beginTransaction().remove(fm.getFragments().get(i)).commit();
            }
        }
        initFragments();
    }

    /**
     * newexperience and game take their fragments from the game component, app from the app
     * component, and video gets a fresh SearchVideoFragment bound to the host context.
     */
    public final void initFragments() {
        fragments = new ArrayList<>();
        for (String s : AppConfigs.categoryKeys) {
            if (s.equals("newexperience")) {
                fragments.add(ComponentManager.getInstance().getGameComponent().getFragment());
            } else if (s.equals("game")) {
                fragments.add(ComponentManager.getInstance().getGameComponent().getDetailFragment());
            } else if (s.equals("video")) {
                fragments.add(new SearchVideoFragment().setHostContext(context));
            } else if (s.equals("app")) {
                fragments.add(ComponentManager.getInstance().getAppComponent().getPrimaryFragment());
            }
        }
    }

    /**
     * Every title starts at a count of 0. If no name is configured for the key, a string resource
     * is formatted with 0; otherwise the title is the configured name plus "(0)", for example
     * "Video(0)".
     */
    public final void initTitles() {
        for (String s : AppConfigs.categoryKeys) {
            if (s.equals("newexperience")) {
                if (TextUtils.isEmpty(AppConfigs.categoryNames.get("newexperience"))) {
                    titles.add(context.getString(R.string.base_app_collect, 0));
                } else {
                    titles.add(AppConfigs.categoryNames.get("newexperience") + "(0)");
                }
            } else if (s.equals("game")) {
                if (TextUtils.isEmpty(AppConfigs.categoryNames.get("game"))) {
                    titles.add(context.getString(R.string.base_cloud_collect,0));
                } else {
                    titles.add(AppConfigs.categoryNames.get("game") + "(0)");
                }
            } else if (s.equals("video")) {
                if (TextUtils.isEmpty(AppConfigs.categoryNames.get("video"))) {
                    titles.add(context.getString(R.string.base_video_collect,0));
                } else {
                    titles.add(AppConfigs.categoryNames.get("video") + "(0)");
                }
            } else if (s.equals("app")) {
                if (TextUtils.isEmpty(AppConfigs.categoryNames.get("app"))) {
                    titles.add(context.getString(R.string.base_app_search,0));
                } else {
                    titles.add(AppConfigs.categoryNames.get("app") + "(0)");
                }
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows titles, not fragments. getItem returns null for any index outside
        // the fragments list, or when fragments has not been built.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || position < 0 || position >= fragments.size())
            return null;

        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * A null result during load-more is dropped. A null first-page result still goes through with
     * a count of 0, so the fragment can show an empty state. Pages that are not
     * SearchVideoFragment are left unchanged.
     */
    public void refreshPage(Context context, Object resultBean, int pageIndex, boolean hasNewData, boolean loadMore) {
        if ((resultBean == null) && (loadMore == true)) {
            return;
        }

        Fragment fragment = getItem(pageIndex);
        if (fragment instanceof SearchVideoFragment) {
            int count = 0;
            // A result that is not a PageListBean also leaves count at 0.
            if ((resultBean != null) && (resultBean instanceof PageListBean)) {
                count = ((PageListBean)resultBean).getData().getList().size();
            }
            // Marks the end of paging only when a load-more request came back with an empty list.
            boolean searchNoMore = (loadMore == true) && (count == 0);
            SearchVideoFragment f = (SearchVideoFragment)fragment;
            f.updateSearchContent(context, resultBean, pageIndex, hasNewData, loadMore, searchNoMore);
            // The title shows the fragment's total after the update, not the size of this page.
            // For example, 20 rows held after appending 10 gives "(20)".
            updateTitle(pageIndex, f.getListItemCount());
        }
    }

    /**
     * pageIndex indexes AppConfigs.categoryKeys and titles alike. This matches only when every tab
     * type is one of the four known keys.
     */
    public void updateTitle(int pageIndex, int count) {
        // If the key at this index matches none of the four known values, pageTitle stays null and
        // null is stored as the title.
        String pageTitle = null;
        if (AppConfigs.categoryKeys.get(pageIndex).equals("newexperience")) {
            if (TextUtils.isEmpty(AppConfigs.categoryNames.get("newexperience"))) {
                pageTitle = context.getString(R.string.base_app_collect, count);
            } else {
                pageTitle = AppConfigs.categoryNames.get("newexperience") + "(" + count + ")";
            }
        } else if (AppConfigs.categoryKeys.get(pageIndex).equals("game")) {
            if (TextUtils.isEmpty(AppConfigs.categoryNames.get("game"))) {
                pageTitle = context.getString(R.string.base_cloud_collect, count);
            } else {
                pageTitle = AppConfigs.categoryNames.get("game") + "(" + count + ")";
            }
        } else if (AppConfigs.categoryKeys.get(pageIndex).equals("video")) {
            if (TextUtils.isEmpty(AppConfigs.categoryNames.get("video"))) {
                pageTitle = context.getString(R.string.base_video_collect, count);
            } else {
                pageTitle = AppConfigs.categoryNames.get("video") + "(" + count + ")";
            }
        } else if (AppConfigs.categoryKeys.get(pageIndex).equals("app")) {
            if (TextUtils.isEmpty(AppConfigs.categoryNames.get("app"))) {
                pageTitle = context.getString(R.string.base_app_search, count);
            } else {
                pageTitle = AppConfigs.categoryNames.get("app") + "(" + count + ")";
            }
        }

        // Removing and then adding at the same index replaces the title in place.
        // notifyDataSetChanged makes the pager read the titles again.
        titles.remove(pageIndex);
        titles.add(pageIndex, pageTitle);
        this.notifyDataSetChanged();
    }
}
