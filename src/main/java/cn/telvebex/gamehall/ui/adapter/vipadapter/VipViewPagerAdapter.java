/*
 * Pages through a list of BaseFragment instances supplied by the caller, returning the fragment at
 * each position and using the list's size as the page count.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.telvebex.gamehall.base.BaseFragment;

import java.util.ArrayList;

public class VipViewPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<BaseFragment> fragments;
    /**
     * The list is kept by reference, so getCount reads its current size on each call.
     */
    public VipViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
        super(fm);
        this.fragments =list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
