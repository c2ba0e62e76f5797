/*
 * Checks DownloadNotifier and the bottom install bar after a download that
 * DownloadTesting.download completed. Notification id 3 holds the completed summary, and its click
 * reopens the manager with "install" and the APK path. A package-added broadcast removes it and
 * posts an "open" notification with id 4, tagged with the package name, and the app sends its own
 * broadcast naming the app. The bar is added to a container on the first attach and not on the
 * next one.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.downloader.notification.BottomNotifyView;
import com.elvevan.downloader.uitls.DownloaderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = DownloadTesting.start();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void finishedDownloadIsNotifiedThenOfferedToOpenOnceInstalled() throws Exception {
        DownloadTesting.download("com.example.tetris", "方块消消乐");
        // Id 3 is the completed-downloads notification; it must already exist because download()
        // waits for the install to start.
        Notification complete = notifications.getNotification(3);
        // The title counts completed apps; DownloadTesting.start zeroes the counter, so one
        // download reads as one app.
        assertEquals("方块消消乐等1个应用", complete.extras.getString(Notification.EXTRA_TITLE));
        Intent install = shadowOf(complete.contentIntent).getSavedIntent();
        assertTrue(install.getBooleanExtra("install", false));
        assertEquals(DownloaderUtil.downloadDir + "/方块消消乐.apk", install.getStringExtra("path"));

        // Sent through the global broadcast path; idling delivers it to the receiver the module
        // registered.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tetris")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(3));
        // The open notification is looked up by tag and id, with the package name as tag and 4 as
        // id.
        Notification open = notifications.getNotification("com.example.tetris", 4);
        assertEquals("安装完成，点击打开", open.extras.getString(Notification.EXTRA_TEXT));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The app's own broadcast is expected to be the last one sent.
        Intent added = sent.get(sent.size() - 1);
        assertEquals("com.elvevan.optimal.action.MY_PACKAGE_ADDED", added.getAction());
        assertEquals("方块消消乐", added.getStringExtra("appName"));
    }

    @Test
    public void installBarShowsFinishedDownloadsOnceADay() throws Exception {
        DownloadTesting.download("com.example.tetris", "方块消消乐");
        // the bar is added to a screen's content frame (the game and fast-game tabs attach it)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare FrameLayout takes the place of a screen's content frame; the bar becomes its
        // first child.
        FrameLayout screen = new FrameLayout(activity);
        ComponentManager.getInstance().getDownloadManager().attachToContainer(screen);
        BottomNotifyView bar = (BottomNotifyView) screen.getChildAt(0);
        assertEquals("方块消消乐等1个应用已下载完成，可立即安装", bar.contentView.getText().toString());
        // The frame is never attached to a window, so onAttachedToWindow is called by hand; the
        // test then expects the install text to be clickable 2600 ms later.
        bar.onAttachedToWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        TextView install = bar.findViewById(R.id.install_tv);
        assertTrue(install.isClickable());
        assertTrue(install.performClick());
        // The bar's context is the activity, so the start is recorded on the activity's shadow.
        Intent manager = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(DownloaderUtil.downloadDir + "/方块消消乐.apk", manager.getStringExtra("path"));

        FrameLayout later = new FrameLayout(activity);
        // A second container right after the first gets no bar.
        ComponentManager.getInstance().getDownloadManager().attachToContainer(later);
        assertEquals(0, later.getChildCount());
    }
}
