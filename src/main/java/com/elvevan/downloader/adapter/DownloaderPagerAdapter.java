/*
 * Supplies a fixed list of fragments and their tab titles to a fragment pager, lets one title be
 * replaced later, and records which page the pager last made primary.
 */
package com.elvevan.downloader.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DownloaderPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final String[] titles;
    public int currentPosition;

    public DownloaderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least titles.length entries
        // or getItem throws.
        return titles.length;
    }

    /**
     * 更新标题
     * @param index 索引
     * @param title 标题文本
     */
    public void updateTitle(int index, String title) {
        // Out-of-range indexes are ignored; a valid one replaces the entry in place, and
        // notifyDataSetChanged makes the pager read getPageTitle again.
        if (index < 0 || index >= titles.length) {
            return;
        }
        titles[index] = title;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
    }
}
