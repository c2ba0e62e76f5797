/*
 * Shows the user's collections in three tabs (5G video, cloud game, app game), each a fragment in
 * a pager, with an action-bar button that toggles edit mode. Fragments report item counts through
 * a Parcelable CollectionListener that holds the activity weakly. The listener writes each count
 * into its tab title and enables the button only when that tab is selected and has items. Changing
 * tabs leaves edit mode and re-reads the new tab's count. A local login-state receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.elvevan.usercenter.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.adapter.CollectionViewPager;
import com.elvevan.usercenter.adapter.MyCollectionListener;
import com.elvevan.usercenter.adapter.MyCollectionPagerAdapter;
import com.elvevan.usercenter.fragment.AppGameFragment;
import com.elvevan.usercenter.fragment.CloudGameFragment;
import com.elvevan.usercenter.fragment.Video5GFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Content:我的收藏界面
 */
public class MyCollectionActivity extends BaseActivity {
    public TextView doneView;
    public TabLayout tabLayout;
    public CollectionViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public MyCollectionPagerAdapter pagerAdapter;
    /**
     * False while browsing; true locks pager swiping and passes edit mode to the adapter.
     */
    public boolean editMode;
    /**
     * Created with the activity; registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver loginStateReceiver = new LoginStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initView();
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    public final void initView() {
        setStatusBarBlack();
        @SuppressLint("InflateParams")
        View actionBar = LayoutInflater.from(this).inflate(R.layout.uc_custom_action_bar, null);
        doneView = actionBar.findViewById(R.id.edit_done_tv);
        doneView.setText(R.string.edit_my_collection);
        doneView.setOnClickListener(new DoneClickListener());
        // Stays disabled until a count for the selected tab is reported or a tab with items is
        // selected.
        doneView.setEnabled(false);
        setCustomActionBar(actionBar);
        updateTitle(getString(R.string.my_collection));
        // Must run before setAdapter, which needs pagerAdapter already built.
        initFragments();
        viewPager = findViewById(R.id.collection_vp);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side alive, so all three fragments stay created and their counts
        // remain readable when tabs change.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.my_collection_tl);
        tabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager, so it does not run for the tab selected during setup.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
    }

    @SuppressLint("StringFormatInvalid")
    public final void initFragments() {
        // One listener is shared by all three fragments; the tab index passed to swapItems tells
        // them apart.
        MyCollectionListener myCollectionListener = new CollectionListener(MyCollectionActivity.this);
        fragments = new ArrayList<>();
        fragments.add(Video5GFragment.newInstance(myCollectionListener));
        fragments.add(CloudGameFragment.newInstance(myCollectionListener));
        fragments.add(AppGameFragment.newInstance(myCollectionListener));
        // Titles start with a count of 0 and swapItems rewrites them. Their order must match the
        // fragment order above and the tab indexes 0–2 used elsewhere.
        String[] titles = new String[3];
        titles[0] = getString(R.string.video_5G, 0);
        titles[1] = getString(R.string.cloud_game, 0);
        titles[2] = getString(R.string.app_game, 0);
        pagerAdapter = new MyCollectionPagerAdapter(getSupportFragmentManager(), fragments, titles);
    }

    public final void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent through LocalBroadcastManager in this process with this action
        // reach the receiver.
        filter.addAction("optimal.uc.login.state.changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStateReceiver, filter);
    }

    public final void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStateReceiver);
    }

    /**
     * 编辑按钮的点击监听
     */
    private class DoneClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.edit_done_tv) {
                toggleEditMode(MyCollectionActivity.this);
            }
        }
    }

    /**
     * TabLayout选中切换监听
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Any tab change first leaves edit mode, so the new tab opens in browse mode.
            if (isEditMode(MyCollectionActivity.this)) {
                toggleEditMode(MyCollectionActivity.this);
            }
            int position = tab.getPosition();
            // The casts depend on the fragment order from initFragments. The 5G video fragment
            // reports through getAdapterItemCount, and the other two through getCollectionCount.
            Object fragment = fragments.get(position);
            if (position == 0) {
                doneView.setEnabled(((Video5GFragment) fragment).getAdapterItemCount() > 0);
            } else if (position == 1) {
                doneView.setEnabled(((CloudGameFragment) fragment).getCollectionCount() > 0);
            } else if (position == 2) {
                doneView.setEnabled(((AppGameFragment) fragment).getCollectionCount() > 0);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    static class CollectionListener implements MyCollectionListener {
        public static final Parcelable.Creator<CollectionListener> CREATOR = new CollectionListenerCreator();
        /**
         * Weak, so a fragment holding this listener does not keep a closed activity in memory.
         */
        public WeakReference<MyCollectionActivity> activityRef;

        public CollectionListener() {
        }

        public CollectionListener(MyCollectionActivity myCollectionActivity) {
            activityRef = new WeakReference<>(myCollectionActivity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void swapItems(int currentTabIndex, int itemCount) {
            MyCollectionActivity activity = activityRef.get();
            // Skips updates once the activity is closing or destroyed, because its views may no
            // longer be in use.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (currentTabIndex == 0) {
                // getString formats the count into the title; for example, tab 1 with 3 items gets
                // the cloud_game string filled with 3.
                getPagerAdapter(activity).setTitle(currentTabIndex, activity.getString(R.string.video_5G, itemCount));
            } else if (currentTabIndex == 1) {
                getPagerAdapter(activity).setTitle(currentTabIndex, activity.getString(R.string.cloud_game, itemCount));
            } else if (currentTabIndex == 2) {
                getPagerAdapter(activity).setTitle(currentTabIndex, activity.getString(R.string.app_game, itemCount));
            }
            // Only the visible tab decides the button state; counts for other tabs change only
            // their titles.
            if (getTabLayout(activity).getSelectedTabPosition() == currentTabIndex) {
                getDoneView(activity).setEnabled(itemCount > 0);
            }
        }
    }

    /**
     * These static accessors let the static nested listener reach activity fields through an
     * explicit instance.
     */
    public static TextView getDoneView(MyCollectionActivity activity) {
        return activity.doneView;
    }

    public static MyCollectionPagerAdapter getPagerAdapter(MyCollectionActivity activity) {
        return activity.pagerAdapter;
    }

    public static TabLayout getTabLayout(MyCollectionActivity activity) {
        return activity.tabLayout;
    }

    public static boolean isEditMode(MyCollectionActivity activity) {
        return activity.editMode;
    }

    public static ArrayList getFragments(MyCollectionActivity activity) {
        return activity.fragments;
    }

    public static void toggleEditMode(MyCollectionActivity activity) {
        activity.switchEditMode();
    }

    /**
     * The label is chosen from the old state before flipping: leaving edit mode shows the edit
     * label, entering it shows cancel.
     */
    public final void switchEditMode() {
        if (editMode) {
            doneView.setText(R.string.edit_my_collection);
        } else {
            doneView.setText(R.string.base_cancel);
        }
        editMode = !editMode;
        // Pager swiping is turned off while editing, and the new mode is passed to the adapter.
        viewPager.setNoScroll(editMode);
        pagerAdapter.setFragmentEditMode(editMode);
    }
}
