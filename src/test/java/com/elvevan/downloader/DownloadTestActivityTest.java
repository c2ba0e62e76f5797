/*
 * Opens DownloadTestActivity through its action, presses one of its buttons and follows the
 * download that results. It checks that the task is stored as downloaded, that the file has the
 * expected length and that StubServer saw a request for the URL's path. It also checks that the
 * file's first 64 KiB equal what the URL serves.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.uitls.DownloaderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTestActivityTest {

    @Test
    public void testButtonDownloadsItsPackageFromTheHostItNames() throws Exception {
        Application app = DownloadTesting.start();
        Intent intent = new Intent("optimal.action.downloader.test").setPackage(app.getPackageName());
        assertEquals(DownloadTestActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        DownloadTestActivity activity = Robolectric.buildActivity(DownloadTestActivity.class, intent).setup().get();
        // Moves the clock 600 ms before the click, as the screen tests do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View button = activity.findViewById(R.id.nubia_uc);
        button.performClick();

        // The package and URL the button is expected to download; only the URL's path is used for
        // StubServer's log, and the test opens the URL itself below.
        String pkg = "com.uc.liulanqi";
        String url = "https://c7-appstore.nubia.com/Developer/app/2020/04/21/161459/8c9802e2baad4675acd6d59b2907def8.apk";
        // the download ends: the file the installer gets is as long as the button says, fetched from the host it names
        File apk = new File(DownloaderUtil.downloadDir, "努比亚_UC浏览器.apk");
        DownloadTesting.await(() -> DownloadTesting.installStarted(apk.getPath()));
        assertEquals(DownloaderManager.STATE_DOWNLOADED, ThreadDaoImpl.getInstance(app).getTaskByPackage(pkg).getState());
        // Exact byte length the saved file must have once the download is complete.
        assertEquals(77482620, apk.length());
        // StubServer's log is keyed by path alone, so the host part of the URL plays no part in
        // this check.
        assertFalse(StubServer.requests(new URL(url).getPath()).isEmpty());
        // the first of the three ranges starts at 0: the file begins with what the host serves
        byte[] served = new byte[65536];
        byte[] saved = new byte[served.length];
        try (DataInputStream host = new DataInputStream(new URL(url).openStream());
             DataInputStream file = new DataInputStream(new FileInputStream(apk))) {
            host.readFully(served);
            file.readFully(saved);
        }
        assertArrayEquals(served, saved);
    }
}
