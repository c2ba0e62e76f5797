package com.elvevan.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvevan.downloader.bean.ThreadInfo;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.uitls.DownloaderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View button = activity.findViewById(R.id.nubia_uc);
        button.performClick();

        String pkg = "com.uc.liulanqi";
        DownloadTesting.await(() -> {
            ThreadInfo task = ThreadDaoImpl.getInstance(app).getTaskByPackage(pkg);
            return task != null && task.getState() == DownloaderManager.STATE_DOWNLOADING
                    && !StubServer.requests("/Developer/app/2020/04/21/161459/8c9802e2baad4675acd6d59b2907def8.apk").isEmpty();
        });
        // the first of the three ranges starts at 0: the part file begins with what the host served
        byte[] served = DownloadTesting.fetch("https://c7-appstore.nubia.com/Developer/app/2020/04/21/161459/8c9802e2baad4675acd6d59b2907def8.apk");
        File part = new File(DownloaderUtil.downloadDir, "努比亚_UC浏览器.apk");
        DownloadTesting.await(() -> part.length() >= served.length);
        assertArrayEquals(served, Arrays.copyOf(Files.readAllBytes(part.toPath()), served.length));

        DownloaderManager.getInstance().stopDownload(app, pkg);
        DownloadTesting.await(() -> ThreadDaoImpl.getInstance(app).getTaskByPackage(pkg).getState() == DownloaderManager.STATE_PAUSED);
    }
}
