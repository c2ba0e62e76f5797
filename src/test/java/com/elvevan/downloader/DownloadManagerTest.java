/*
 * Checks the download manager end to end under Robolectric. A download started through the
 * component manager's PlayerService must produce a file that matches, byte for byte, what the stub
 * URL serves, while a Listener records the states, the last progress and the final path it is
 * told. The state query is checked first against installed package versions, then against the
 * stored task and its file. A third test drives two BufferedRandomAccessFile handles on one file
 * at different offsets. Each test begins from the application returned by DownloadTesting.start.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.service.DownloadManager2;
import com.elvevan.downloader.uitls.BufferedRandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * The first test reads this URL once directly, so the downloaded file can be compared with the
     * served bytes.
     */
    static final String URL = "http://update-server.example:8099/ws/apk/com.example.weather.apk";

    private Application app;

    /** What the download manager tells a caller, as the list cells of the other parts receive it. */
    static class Listener implements PlayerService.PlayerListener {
        /**
         * Every state is kept in the order it arrives, so a test can ask whether a state was
         * passed through, not only what the last one was.
         */
        final List<Integer> states = new ArrayList<>();
        /**
         * Only the latest progress is kept; the first test expects it to end at 100.
         */
        float progress;
        /**
         * Filled in through onError; the tests treat it as the downloaded file's path and wait for
         * it to become non-null.
         */
        String path;

        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }

        @Override
        public void onProgress(float progress) {
            this.progress = progress;
        }

        /**
         * Positions play no part in the download tests, so they are ignored.
         */
        @Override
        public void onPositionChanged(long position) {
        }

        @Override
        public void onError(String path) {
            this.path = path;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The manager, the DAO and the broadcast manager below are all obtained for this
        // application.
        app = DownloadTesting.start();
    }

    @Test
    public void downloadsAnApkInRangesAndInstallsIt() throws Exception {
        // The component manager must hand out the same DownloadManager2 singleton that getInstance
        // returns for this application, so the calls and DAO checks below all see one manager.
        PlayerService manager = ComponentManager.getInstance().getDownloadManager();
        assertSame(DownloadManager2.getInstance(app), manager);
        byte[] served = DownloadTesting.fetch(URL);
        List<String> broadcasts = new ArrayList<>();
        // Each status broadcast is kept as one "action package appId" string, so the checks below
        // match the action, package and app id together.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction() + " " + intent.getStringExtra("PackageName") + " " + intent.getStringExtra("ZqAppId"));
            }
        }, statusFilter());

        Listener listener = new Listener();
        // The display name "天气通" is the key getStringSetting later uses to find the file, and 320
        // is the version passed again to getIntSetting.
        manager.reportPlayCompletion(URL, "", "天气通", "com.example.weather", served.length, 320,
                "10001", "u301", "zq301", "key301", listener);
        // Waits for both the path and the start of installing, because the install intent checked
        // at the end must already have been started.
        DownloadTesting.await(() -> listener.path != null && DownloadTesting.installStarted(listener.path));

        // getStringSetting, given the display name, returns the saved file's path.
        File apk = new File(manager.getStringSetting("天气通"));
        assertEquals(apk.getPath(), listener.path);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertEquals(100f, listener.progress, 0f);
        assertTrue(listener.states.contains(DownloaderManager.STATE_DOWNLOADING));
        assertEquals(DownloaderManager.STATE_DOWNLOADED, ThreadDaoImpl.getInstance(app).getTaskByPackage("com.example.weather").getState());
        // With the same package and version 320, the query reports downloaded because the task is
        // finished and its file exists; the second test shows the file is required.
        assertEquals(DownloaderManager.STATE_DOWNLOADED, manager.getIntSetting("com.example.weather", 320));
        // three ranges were asked for, and an origin-1 download tells the ad module at each step
        assertEquals(3, ThreadDaoImpl.getInstance(app).getThreadsByPackage("com.example.weather").size());
        // each step names the ad's app id, by which the ad module finds the ad to report
        assertTrue(broadcasts.contains("com.elvevan.optimal.DOWNLOAD_STATUS_START com.example.weather zq301"));
        assertTrue(broadcasts.contains("com.elvevan.optimal.DOWNLOAD_STATUS_COMPLETE com.example.weather zq301"));
        assertTrue(broadcasts.contains("com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL com.example.weather zq301"));
        // The install is an ACTION_VIEW with the APK MIME type, started on the application
        // context.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void stateComesFromTheInstalledVersionThenFromTheTaskAndItsFile() throws Exception {
        PlayerService manager = ComponentManager.getInstance().getDownloadManager();
        assertEquals(DownloaderManager.STATE_NOT_DOWNLOADED, manager.getIntSetting("com.example.tetris", 185));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tetris";
        installed.versionCode = 180;
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertEquals(DownloaderManager.STATE_NEED_UPDATE, manager.getIntSetting("com.example.tetris", 185));
        assertEquals(DownloaderManager.STATE_INSTALLED, manager.getIntSetting("com.example.tetris", 180));

        // Runs a full download of the weather app, so that a finished task with a file exists.
        DownloadTesting.download("com.example.weather", "天气通");
        // Version 1 is asked, and the weather package is not installed in the shadow package
        // manager here, so the answer comes from the task.
        assertEquals(DownloaderManager.STATE_DOWNLOADED, manager.getIntSetting("com.example.weather", 1));
        // a finished task whose file is gone counts as not downloaded
        assertTrue(new File(manager.getStringSetting("天气通")).delete());
        assertEquals(DownloaderManager.STATE_NOT_DOWNLOADED, manager.getIntSetting("com.example.weather", 1));
    }

    @Test
    public void aRangeClosedWhileAnotherIsOpenKeepsItsBytes() throws Exception {
        // the later ranges have already made the file its full length, in zeros
        File apk = File.createTempFile("ranges", ".apk");
        // The file already holds 3000 zero bytes. The first range covers bytes 0 to 999 and the
        // second begins at 1000.
        Files.write(apk.toPath(), new byte[3000]);
        // Both handles are opened in rwd mode on the same file before either of them writes, so
        // each keeps its own position.
        BufferedRandomAccessFile second = new BufferedRandomAccessFile(apk.getPath(), "rwd", 20);
        second.seek(1000);
        BufferedRandomAccessFile first = new BufferedRandomAccessFile(apk.getPath(), "rwd", 20);
        first.seek(0);
        byte[] ones = new byte[1000];
        Arrays.fill(ones, (byte) 1);
        first.write(ones, 0, ones.length);
        // first is closed while second is still open and has not yet written anything.
        first.close();
        // second writes two bytes at offset 1000 only after first has closed, so its own close
        // must not write old zeros back over bytes 0 to 999.
        second.write(new byte[]{2, 2}, 0, 2);
        second.close();
        byte[] written = Files.readAllBytes(apk.toPath());
        // Bytes 0 and 999 are the two ends of the first range and byte 1000 is the start of the
        // second; each must hold what its own handle wrote.
        assertEquals(1, written[0]);
        assertEquals(1, written[999]);
        assertEquals(2, written[1000]);
    }

    /**
     * Builds the four status actions from the shared prefix plus START, COMPLETE, DELETE and
     * INSTILL, for the first test's receiver.
     */
    static IntentFilter statusFilter() {
        IntentFilter filter = new IntentFilter();
        for (String s : new String[]{"START", "COMPLETE", "DELETE", "INSTILL"}) {
            filter.addAction("com.elvevan.optimal.DOWNLOAD_STATUS_" + s);
        }
        return filter;
    }
}
