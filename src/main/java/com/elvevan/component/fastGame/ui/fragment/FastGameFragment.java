/*
 * Hosts the fast-game screen: a tab bar over a ViewPager whose pages come from a modular bean
 * loaded by ModularPresenter. onCreateView wires the views and then either rebuilds the pager from
 * the bean restored in onCreate or starts a load. The presenter answers through showModular, which
 * stores the bean and builds the pager, or through the error callbacks, which show the retry
 * state. lightStatus is shared with the activity host and the tab styling: setLightStatus changes
 * it, tells the host and restyles every tab. Visibility changes are passed on to the pages so they
 * start or stop auto play.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.WebFragment;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.FastGameCallback;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.net.contract.ModularView;
import com.elvevan.component.fastGame.net.presenter.ModularPresenter;

import java.util.List;

/**
 * 小游戏模块Fragment
 */
public class FastGameFragment extends Fragment implements ModularView {
    public NetworkDataStateView loadingView;
    public ViewPager viewPager;
    public View contentView;
    public ModularPresenter presenter;
    /**
     * Set only when the hosting activity implements FastGameCallback; it is told of this fragment
     * and of each light-status change.
     */
    public FastGameCallback host;
    /**
     * Loaded tab and module data; it survives recreation under the "data" key of the saved state
     * and feeds TabPagerAdapter.
     */
    public GameModularBean modularBean;
    /**
     * Whether the light tab style is in use (white indicator, light text styles); saved under
     * "mIsLightStatus".
     */
    public boolean lightStatus;
    public TabLayout tabLayout;
    /**
     * Kept so updateTabStyle can remove the previous listener before it adds one with the new
     * style flag.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * First page fragment, registered through setFirstFragment; PageChangeListener reads it to
     * fade that page and to check its margin-top state.
     */
    public FastGameFirstFragment firstFragment;

    /**
     * Static accessors through which the listener classes in this package reach this fragment's
     * state.
     */
    public static void retry(FastGameFragment fragment) {
        fragment.loadData();
    }

    public static FastGameFirstFragment getFirstFragment(FastGameFragment fragment) {
        return fragment.firstFragment;
    }

    public static FastGameCallback getHost(FastGameFragment fragment) {
        return fragment.host;
    }

    public static GameModularBean getModularBean(FastGameFragment fragment) {
        return fragment.modularBean;
    }

    public static void updateTab(FastGameFragment fragment, TabLayout.Tab tab, boolean selected, boolean showLight) {
        fragment.updateTab(tab, selected, showLight);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the bean and the style lets onCreateView rebuild the pager without a new
        // request.
        if (savedInstanceState != null) {
            modularBean = savedInstanceState.getParcelable("data");
            lightStatus = savedInstanceState.getBoolean("mIsLightStatus");
        }
        FragmentActivity parent = getActivity();
        // Register with the activity only when it implements FastGameCallback; setupViewPager and
        // setLightStatus later call host.setShown.
        if (parent instanceof FastGameCallback) {
            host = (FastGameCallback) parent;
            host.setFragment(this);
        }
        presenter = new ModularPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fast_game, container, false);
        FrameLayout layout = root.findViewById(R.id.content_fl);
        contentView = root.findViewById(R.id.content_view);
        loadingView = root.findViewById(R.id.loading_view);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        loadingView.setReconnectAction(true, new RetryListener(this));
        // With setupWithViewPager, tabs are rebuilt from the page titles whenever an adapter is
        // set later in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The presenter is attached before loadData so that its callbacks have a view to reach.
        presenter.attachView(this);
        ComponentManager.getInstance().getViewService().attachToContainer(layout);
        // A restored bean skips the network load; otherwise the pager is built once showModular
        // arrives.
        if (modularBean != null) {
            setupViewPager();
        } else {
            loadData();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Child pages are reached only once the fragment is added; before that the hint is just
        // stored.
        if (isAdded()) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Each first or child page starts auto play when this tab becomes visible and stops it
            // when hidden; other pages, such as web pages, are skipped.
            for (Fragment fragment : fragments) {
                if (fragment instanceof FastGameFirstFragment) {
                    if (isVisibleToUser)
                        ((FastGameFirstFragment) fragment).startAutoPlay();
                    else
                        ((FastGameFirstFragment) fragment).stopAutoPlay();
                } else if (fragment instanceof FastGameChildFragment) {
                    if (isVisibleToUser)
                        ((FastGameChildFragment) fragment).startAutoPlay();
                    else
                        ((FastGameChildFragment) fragment).stopAutoPlay();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView.
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", modularBean);
        outState.putBoolean("mIsLightStatus", lightStatus);
    }

    /**
     * Needs modularBean with its tab list and a host. Shows the content, installs the adapter,
     * pushes the current style to the host and the tabs, then opens index 1 without animation; the
     * page listener added in onCreateView reports that selection, so setLightStatus(false)
     * follows.
     */
    public final void setupViewPager() {
        showContent();
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        host.setShown(lightStatus);
        updateTabStyle(lightStatus);
        viewPager.setCurrentItem(1, false);
    }

    public final void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public final void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The first flag is the only difference from showError; the other three stay false in
        // both.
        loadingView.updateState(true, false, false, false);
    }

    public final void showError() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.updateState(false, false, false, false);
    }

    public final void loadData() {
        showLoading();
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        presenter.loadModular(requireContext(), 0);
    }

    /**
     * The indicator turns white in light mode and takes the theme color otherwise. Every tab is
     * first reset to unselected, then the selection listener is replaced so later switches use the
     * same style, and finally the selected tab is redrawn as selected.
     */
    public final void updateTabStyle(boolean showLight) {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), showLight ? R.color.base_white : R.color.base_theme_color));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTab(tab, false, showLight);
            }
        }
        // Removing the old listener stops a stale style flag from restyling tabs after a switch.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabSelectListener(this, showLight);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // getSelectedTabPosition returns -1 when nothing is selected; getTabAt(-1) then returns
        // null and this step is skipped.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            updateTab(tab, true, showLight);
        }
    }

    /**
     * On the first call a centered TextView, tagged with the tab text, becomes the custom view;
     * later calls find it again by that tag, so the tag must keep matching the tab text.
     */
    public final void updateTab(TabLayout.Tab tab, boolean selected, boolean showLight) {
        View view = tab.getCustomView();
        TextView tv;
        if (view == null) {
            tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(tab.getText());
            tv.setTag(tab.getText());
            tab.setCustomView(tv);
        } else {
            // findViewWithTag also matches the view itself, which here is the TextView set
            // earlier.
            tv = view.findViewWithTag(tab.getText());
        }
        // The style is picked from two flags, e.g. selected and light gives
        // TabLayoutTextSelectedLight, while unselected and not light gives
        // TabLayoutTextUnSelected.
        tv.setTextAppearance(selected ? (showLight ? R.style.TabLayoutTextSelectedLight : R.style.TabLayoutTextSelected) : (showLight ? R.style.TabLayoutTextUnSelectedLight : R.style.TabLayoutTextUnSelected));
    }

    @Override
    public void showModular(GameModularBean data) {
        modularBean = data;
        setupViewPager();
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showModularError(String msg, @Nullable GameModularBean data) {
        if (data != null && data.getData() != null && data.getData().getTabs() != null && data.getData().getModular_list() != null) {
            showError();
        } else {
            showError();
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        showError();
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    /**
     * Acts only on a real change: e.g. true while already true does nothing, so repeated scroll
     * callbacks neither notify the host again nor restyle the tabs.
     */
    public void setLightStatus(boolean lightStatus) {
        Log.d("setStyle", "setStyle--------------: " + lightStatus);
        if (lightStatus) {
            if (!this.lightStatus) {
                this.lightStatus = true;
                host.setShown(true);
                updateTabStyle(true);
            }
        } else {
            if (this.lightStatus) {
                this.lightStatus = false;
                host.setShown(false);
                updateTabStyle(false);
            }
        }
    }

    public void setFirstFragment(FastGameFirstFragment firstFragment) {
        this.firstFragment = firstFragment;
    }

    /**
     * Builds pages from the bean's tab list, which is read once in the constructor, so modularBean
     * must already be set. Position 0 is always the first fragment with the module list; later
     * tabs of type "h5" become web pages at the tab's URL, and the rest become child fragments for
     * the tab id.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public List<GameModularBean.DataBean.TabsBean> tabs;

        public TabPagerAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
            tabs = modularBean.getData().getTabs();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FastGameFirstFragment.newInstance(tabs.get(position).getTab_id(), modularBean.getData().getModular_list());
            } else {
                if (tabs.get(position).getType().equals("h5")) {
                    WebFragment fragment = new FastGameWebFragment();
                    fragment.setCurrentUrl(tabs.get(position).getUrl());
                    return fragment;
                } else {
                    return FastGameChildFragment.newInstance(tabs.get(position).getTab_id());
                }
            }
        }

        @Override
        public int getCount() {
            // The page count follows the size of the tab list, and through setupWithViewPager so
            // does the tab count.
            return tabs.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
