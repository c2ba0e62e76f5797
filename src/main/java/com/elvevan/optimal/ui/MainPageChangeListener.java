/*
 * Keeps MainActivity's status bar style in step with the selected ViewPager page and notifies the
 * activity when a page other than the first is chosen. Scroll callbacks are ignored.
 */
package com.elvevan.optimal.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity mainActivity;
    public final FragmentPagerAdapter adapter;

    public MainPageChangeListener(MainActivity mainActivity, FragmentPagerAdapter adapter) {
        this.mainActivity = mainActivity;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the type of the adapter's item is checked; the light-status value comes from the
        // fast game fragment that MainActivity holds. Any other page sets shown to false.
        if (adapter.getItem(position) instanceof FastGameFragment) {
            Log.d("setStyle", "mainOnPageSelected:" + MainActivity.accessFastGameFragment(mainActivity).isLightStatus());
            mainActivity.setShown(MainActivity.accessFastGameFragment(mainActivity).isLightStatus());
        } else {
            Log.d("setStyle", "mainOnPageSelected: ");
            mainActivity.setShown(false);
        }

        // Page 0 is skipped. Selecting position 2 calls accessShowCha with 2, but returning to
        // position 0 calls nothing.
        if (position > 0) {
            MainActivity.accessShowCha(mainActivity, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
