/*
 * FragmentPagerAdapter over fragments and titles supplied by the caller. The titles array sets the
 * page count, and setTitle edits it in place. setPrimaryItem records which page is shown, and
 * setFragmentEditMode forwards an edit-mode switch to that page only, casting it to the fragment
 * class expected at its index.
 */
package com.elvevan.usercenter.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.elvevan.usercenter.fragment.AppGameFragment;
import com.elvevan.usercenter.fragment.CloudGameFragment;
import com.elvevan.usercenter.fragment.Video5GFragment;

import java.util.ArrayList;

public class MyCollectionPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least titles.length fragments, since getItem indexes it with every position
     * below getCount.
     */
    public final ArrayList<Fragment> fragments;
    public final String[] titles;
    public int currentPosition;

    public MyCollectionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 用于更新指定位置的标题
     *
     * @param position
     *     标题修改的位置
     * @param title
     *     新的标题
     */
    public void setTitle(int position, String title) {
        // Writes into the array passed to the constructor, so the caller's array changes too;
        // position must lie within its bounds.
        titles[position] = title;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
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

    public void setFragmentEditMode(boolean editMode) {
        // Index 0 must be a Video5GFragment, 1 a CloudGameFragment and 2 an AppGameFragment; a
        // current page of 3 or more gets no call.
        if (currentPosition == 0) {
            ((Video5GFragment) fragments.get(currentPosition)).setEditMode(editMode);
        } else if (currentPosition == 1) {
            ((CloudGameFragment) fragments.get(currentPosition)).setEditMode(editMode);
        } else if (currentPosition == 2) {
            ((AppGameFragment) fragments.get(currentPosition)).setEditMode(editMode);
        }
    }
}
