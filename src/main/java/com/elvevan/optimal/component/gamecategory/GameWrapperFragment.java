/*
 * Hosts two game pages in a ViewPager under a tab bar. initViews builds the page fragments and
 * attaches them through a FragmentPagerAdapter on the child fragment manager. It then hands the
 * pager to GameTabView with tab titles in the same order as the pages. onCreateView runs initViews
 * before returning, so the pager and tabs are ready when the view is shown.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.BaseFragment;
import com.elvevan.optimal.component.gamecategory.views.GameTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏包装fragment，主要用于添加导航栏
 */
public class GameWrapperFragment extends BaseFragment {
    private GameTabView mTabView;

    private ViewPager mViewPager;

    public final void initViews(View parent) {
        mViewPager = parent.findViewById(R.id.game_viewpager);

        List<Fragment> fragmentList = new ArrayList<>();
        // Order matters: index 0 is the cloud page and index 1 the download page, matching the tab
        // texts added below.
        fragmentList.add(new GameFragment());
        fragmentList.add(new GameDownloadFragment());

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        WrapperPagerAdapter adapter = new WrapperPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With two pages, a limit of 1 keeps the page that is not shown alive instead of
        // destroying its view.
        mViewPager.setOffscreenPageLimit(1);

        mTabView = parent.findViewById(R.id.game_tabview);
        List<String> datas = new ArrayList<>();
        datas.add(getResources().getString(R.string.game_cloud));
        datas.add(getResources().getString(R.string.game_download));
        mTabView.setTexts(datas);
        mTabView.setupViewPager(mViewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_wrapper_fragment, null);
        initViews(view);
        return view;
    }

    private class WrapperPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public WrapperPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragmentList) {
            super(supportFragmentManager);
            fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return fragments == null || position < 0 || position >= fragments.size() ? null : fragments.get(position);
        }
    }
}
