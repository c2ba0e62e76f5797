/*
 * Robolectric tests of the download manager screen opened by its action: the upgrades tab and its
 * row binding, the downloads tab with delete, and the install extra. open() checks that the action
 * resolves to DownloadManagerActivity in this package before building it, while click() and row()
 * drive the UI. DownloadTesting supplies start-up, a finished download and polling. Task state is
 * read back from ThreadDaoImpl, and files from DownloaderUtil.downloadDir.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.downloader.adapter.UpdateTaskAdapter;
import com.elvevan.downloader.bean.AppDetail;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.fragment.UpdateFragment;
import com.elvevan.downloader.uitls.DownloaderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = DownloadTesting.start();
    }

    private DownloadManagerActivity open(Intent intent) {
        // Restricting the intent to this app's package keeps resolution inside the app, and the
        // assertion fails if the action maps to another activity.
        intent.setPackage(app.getPackageName());
        assertEquals(DownloadManagerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<DownloadManagerActivity> controller =
                Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup();
        // Idling after setup runs work posted during creation before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void click(View view) {
        // The looper clock moves 600 ms forward before each click, so clicks made back to back are
        // still 600 ms apart. performClick must report a handled click, and idling afterwards runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String name) {
        // Measuring with 0 specs, which means unspecified, and laying out at 1080 by 1920 makes
        // the list create rows. Only laid-out rows are searched, so a row beyond that height ends
        // in the AssertionError.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.app_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void upgradesTabListsNewerVersionsAndUpdatesOne() throws Exception {
        // The weather app is installed at version 300 so that a newer version from the server
        // makes it an upgrade.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.weather";
        installed.versionCode = 300;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);

        DownloadManagerActivity activity = open(new Intent("optimal.action.downloader.manager"));
        UpdateFragment updates = (UpdateFragment) activity.fragments.get(1);
        // updateList stays null until the upgrade list has loaded.
        DownloadTesting.await(() -> updates.updateList != null);
        TabLayout tabs = activity.findViewById(R.id.download_manager_tl);
        // The tab title carries the size of the list in parentheses.
        assertEquals("应用升级(" + updates.updateList.size() + ")", tabs.getTabAt(1).getText().toString());
        ((ViewPager) activity.findViewById(R.id.download_manager_vp)).setCurrentItem(1);
        View row = row(updates.recyclerView, "天气通");
        assertEquals("新增15天天气趋势，空气质量提醒更及时。",
                ((TextView) row.findViewById(R.id.app_description)).getText().toString());

        // The wait holds until the weather task is recorded as downloaded and an install of the
        // APK named after the app has started.
        click(row.findViewById(R.id.update_btn));
        File apk = new File(DownloaderUtil.downloadDir, "天气通.apk");
        DownloadTesting.await(() -> ThreadDaoImpl.getInstance(app).getTaskByPackage("com.example.weather") != null
                && ThreadDaoImpl.getInstance(app).getTaskByPackage("com.example.weather").getState() == DownloaderManager.STATE_DOWNLOADED
                && DownloadTesting.installStarted(apk.getPath()));
        assertTrue(apk.exists());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // once the new version is in place the app leaves the list
        int listed = updates.updateList.size();
        // Raising the installed version to 320 and broadcasting the replacement must drop this app
        // from the list, leaving one row fewer.
        installed.versionCode = 320;
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The broadcast carries the package: URI that identifies the replaced app.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.weather")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listed - 1, updates.adapter.getItemCount());
    }

    @Test
    public void reboundUpgradeRowIgnoresItsOldPackage() throws Exception {
        DownloadManagerActivity activity = open(new Intent("optimal.action.downloader.manager"));
        UpdateFragment updates = (UpdateFragment) activity.fragments.get(1);
        DownloadTesting.await(() -> updates.updateList != null && !updates.updateList.isEmpty());
        ((ViewPager) activity.findViewById(R.id.download_manager_vp)).setCurrentItem(1);
        UpdateTaskAdapter.ViewHolder holder = (UpdateTaskAdapter.ViewHolder) updates.recyclerView
                .getChildViewHolder(row(updates.recyclerView, updates.updateList.get(0).getAppName()));
        // The callback registered for the holder's first package is kept before the holder is
        // rebound.
        PlayerService.PlayerListener old = DownloaderManager.getInstance().getCallback(holder.packageName);
        AppDetail other = new AppDetail();
        other.setPackageName("com.example.weather");
        updates.updateList.add(other);
        // Binding at the last index reuses the same holder for the added entry of another package.
        updates.adapter.onBindViewHolder(holder, updates.updateList.size() - 1);

        old.onStateChanged(DownloaderManager.STATE_INSTALLED);
        // The old callback's installed event must not reach the rebound holder, whose state is
        // expected to be not downloaded.
        assertEquals(DownloaderManager.STATE_NOT_DOWNLOADED, holder.state);
    }

    @Test
    public void downloadsTabShowsFinishedTaskAndDeletesItAfterThePrompt() throws Exception {
        // A finished download of this package is set up before the screen opens.
        DownloadTesting.download("com.example.tetris", "方块消消乐");
        DownloadManagerActivity activity = open(new Intent("optimal.action.downloader.manager"));
        RecyclerView list = activity.findViewById(R.id.download_task_rv);
        View row = row(list, "方块消消乐");
        assertEquals("已下载（1）", ((TextView) row.findViewById(R.id.download_count_tv)).getText().toString());
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.download_rate)).getText().toString());

        click(row.findViewById(R.id.download_delete_btn));
        // The delete prompt is found by the tag DownloadTaskAdapter.
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DownloadTaskAdapter");
        click(prompt.getDialog().findViewById(R.id.ok_btn));
        // Confirming removes the task record, deletes the APK and shows the empty-list note.
        assertNull(ThreadDaoImpl.getInstance(app).getTaskByPackage("com.example.tetris"));
        assertFalse(new File(DownloaderUtil.downloadDir, "方块消消乐.apk").exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_download_task_tv).getVisibility());
    }

    @Test
    public void installExtraInstallsOnlyApksOfTheDownloadDirectory() throws Exception {
        DownloaderUtil.ensureDownloadDir();
        File inside = new File(DownloaderUtil.downloadDir, "a.apk");
        // exists() covers a file already in place; otherwise the file is created.
        assertTrue(inside.exists() || inside.createNewFile());
        // The path climbs out of the download directory with .., so no install may start for it;
        // the file inside the directory must start one.
        Intent outside = new Intent("optimal.action.downloader.manager")
                .putExtra("install", true).putExtra("path", DownloaderUtil.downloadDir + "/../a.apk");
        open(outside);
        assertNull(shadowOf(app).getNextStartedActivity());

        open(new Intent("optimal.action.downloader.manager").putExtra("install", true).putExtra("path", inside.getPath()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
