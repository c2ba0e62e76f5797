/*
 * Hosts two tabs in a ViewPager tied to a TabLayout: a download-task list and an app-upgrade list.
 * It installs an APK when an intent asks for one. Both fragments report task counts to one shared
 * listener, which rewrites the matching tab title through the pager adapter. An install path is
 * used only when its canonical form lies inside the downloader's download directory.
 */
package com.elvevan.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.downloader.adapter.DownloaderPagerAdapter;
import com.elvevan.downloader.adapter.TaskUpdateListener;
import com.elvevan.downloader.fragment.DownloadingFragment;
import com.elvevan.downloader.fragment.UpdateFragment;
import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DownloadManagerActivity extends BaseActivity {

    public ViewPager viewPager;
    /**
     * The list order fixes the tab indexes: 0 is the download list and 1 is the upgrade list.
     * onItemUpdated relies on this mapping.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>(2);
    public DownloaderPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    public final void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.download_manager));
        // The listener holds the activity weakly, so a fragment that keeps the listener does not
        // keep a finished activity alive.
        TabUpdateListener listener = new TabUpdateListener(this);
        DownloadingFragment downloading = new DownloadingFragment();
        downloading.setTaskCountListener(listener);
        UpdateFragment updateFragment = new UpdateFragment();
        updateFragment.setTaskCountListener(listener);

        fragments.add(downloading);
        fragments.add(updateFragment);
        // Titles must follow the same order as the fragments list, because the adapter pairs them
        // by position.
        String[] titles = new String[]{getString(R.string.download_task), getString(R.string.app_upgrade)};
        pagerAdapter = new DownloaderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager = (ViewPager) findViewById(R.id.download_manager_vp);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.download_manager_tl);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        initView();
        // onCreate handles the launching intent, and onNewIntent handles intents delivered to an
        // instance that already exists, so both routes share handleIntent.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A missing "install" extra defaults to false, so an ordinary launch installs nothing. A
        // null path is skipped as well.
        if (intent.getBooleanExtra("install", false)) {
            String path = intent.getStringExtra("path");
            if (path != null && isInDownloadDir(path))
                SystemUtils.installApk(this, path);
        }
    }

    private static boolean isInDownloadDir(String path) {
        try {
            // Canonical paths resolve ".." segments and symbolic links, so a path such as
            // "<dir>/../x.apk" resolves outside the directory and fails the prefix test.
            String base = new File(String.valueOf(DownloaderUtil.downloadDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as "/d/dl2/a.apk" from matching base
            // "/d/dl". A path equal to the base itself also fails the test.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory, so nothing is
            // installed.
            return false;
        }
    }

    public static DownloaderPagerAdapter getPagerAdapter(DownloadManagerActivity activity) {return activity.pagerAdapter;}

    private static class TabUpdateListener implements TaskUpdateListener {
        public WeakReference<DownloadManagerActivity> activityRef;
        public TabUpdateListener(DownloadManagerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUpdated() {
        }

        @Override
        public void onItemUpdated(int index, int total) {
            DownloadManagerActivity activity = activityRef.get();
            // Once the activity has been collected, the update is dropped.
            if (activity == null) {
                return;
            }
            String text = "";
            if (total > 0) {
                text = "(" + total + ")";
            }
            String title;
            if (index == 0) {
                title = activity.getString(R.string.download_task) + text;
            } else {
                title = activity.getString(R.string.app_upgrade) + text;
            }
            DownloadManagerActivity.getPagerAdapter(activity).updateTitle(index, title);
        }
    }
}
