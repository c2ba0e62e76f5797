/*
 * State pager adapter that serves a list of EmoJiFragment pages; the constructor does not set
 * fragments, so the list must be assigned before the pager asks for a count or an item.
 */
package com.elvevan.component.basecomponent.emoji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPager extends FragmentStatePagerAdapter {
    public List<EmoJiFragment> fragments;

    protected FragmentPager(FragmentManager fm) {
        super(fm);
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
