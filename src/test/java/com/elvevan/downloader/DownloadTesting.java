/*
 * Shared setup and waiting for the downloader tests. start() prepares the Robolectric application
 * as a Wi-Fi device with storage permission and resets the module's static state, so each test
 * begins empty. It then binds DownloaderService and runs the downloader module's init. await
 * drains the main looper until a condition holds, download() drives one complete download through
 * the manager, installStarted reads the last started activity, and fetch reads a URL's bytes.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.notification.DownloadNotifier;
import com.elvevan.downloader.service.DownloadManager2;
import com.elvevan.downloader.service.DownloaderService;
import com.elvevan.downloader.uitls.DownloadPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the downloader tests: the device, the module start, waiting. */
public final class DownloadTesting {

    /**
     * A device on Wi-Fi with storage permission, the downloader's service bound as Android binds
     * it, and DownloaderApp started as MainApp starts it (by its name in AppConfigs).
     */
    public static Application start() throws Exception {
        // Every test calls start(), so StubServer.start runs once per test.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The active network is a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        // the singletons outlive a test's application in Robolectric's class loader
        DownloadManager2.instance = null;
        ThreadDaoImpl.instance = null;
        DownloadPrefs.prefs = null;
        DownloaderManager.getInstance().service = null;
        DownloaderManager.getInstance().pendingIntent = null;
        // tasks may still be null if no service ran in this class loader; when it exists it is
        // cleared, not replaced.
        if (DownloaderService.tasks != null) {
            DownloaderService.tasks.clear();
        }
        DownloadNotifier notifier = DownloadNotifier.getInstance();
        // The chained assignments zero all three counters and empty all three package names, so a
        // title such as the one DownloadNotifierTest checks counts only this test's downloads.
        notifier.downloadingCount = notifier.failedCount = notifier.completeCount = 0;
        notifier.downloadingPkg = notifier.failedPkg = notifier.completePkg = "";
        // Zeroed so the first click of a test is measured from zero rather than from a click in an
        // earlier test.
        NoMultiClickListener.lastClickTime = 0;
        // the binder is handed over before create() runs the main looper: a task that an earlier
        // test left there may bind the service, and a bind takes the binder there is at that time
        ServiceController<DownloaderService> service = Robolectric.buildService(DownloaderService.class);
        // Maps the service's ComponentName to the binder from onBind on this same built instance,
        // so any bindService gets that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloaderService.class), service.get().onBind(null));
        // create() comes after the mapping; see the note above.
        service.create();
        // Only downloader module classes are created, by reflection through their no-argument
        // constructor, and initialised with the application.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.downloader.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        // Runs the work that module init posted to the main looper before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Runs the main looper until the condition holds (download callbacks arrive on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 20 s, idling the looper and sleeping 20 ms per pass; the final idle after the
        // condition holds runs callbacks posted during the last pass.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Downloads a catalogue app of the stand-in through the download manager, as a list cell of
     * another part starts it, and waits until it is complete; returns the listener.
     */
    public static DownloadManagerTest.Listener download(String pkg, String name) throws Exception {
        // Same URL pattern as DownloadManagerTest.URL, so any catalogue package name gives a URL
        // StubServer serves.
        String url = "http://update-server.example:8099/ws/apk/" + pkg + ".apk";
        DownloadManagerTest.Listener listener = new DownloadManagerTest.Listener();
        // The size comes from fetching the URL first, and the version code is 1, the value tests
        // pass to getIntSetting after calling this.
        ComponentManager.getInstance().getDownloadManager().reportPlayProgress(url, "", name, pkg,
                fetch(url).length, 1, listener, "10001", "r-" + pkg);
        // Returns only after the installer started, the last step of a finished download.
        await(() -> listener.path != null && installStarted(listener.path));
        return listener;
    }

    /**
     * Whether the installer was last started for this APK. A finished download hands the APK to
     * the installer as its last step, on the download's thread, after the listener has the file
     * and the task is stored as downloaded.
     */
    public static boolean installStarted(String apkPath) {
        // peek leaves the intent queued, so a test can still take it with getNextStartedActivity;
        // the match is on file name only, so the same name in another directory also counts.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return last != null && Intent.ACTION_VIEW.equals(last.getAction()) && last.getData() != null
                && new File(apkPath).getName().equals(last.getData().getLastPathSegment());
    }

    /** The bytes the stand-in serves at a URL. */
    public static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // Reads until read returns -1; read returns 0 only for an empty buffer, which never
            // happens with this 8192-byte one.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
