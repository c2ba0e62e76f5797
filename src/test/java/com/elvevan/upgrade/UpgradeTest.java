/*
 * Calls the upgrade library as the app's screens do and checks each stage against a local stub
 * server. The version check posts the package and version and passes the newest release, or an
 * error, to the listener Result. A background download is queued with the system DownloadManager
 * and its id is kept in the default preferences. finish() and broadcastComplete() then play the
 * system's part by writing the APK and announcing the download, after which the library starts the
 * installer or opens an install session. Every test sets a validated network and registers Result
 * on the UpgradeManager singleton first.
 */
package com.elvevan.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.interfaces.UpdateListener;
import com.elvevan.upgrade.receiver.InstallResultReceiver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The upgrade library as the app's screens call it: version check, background download, install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// the JDK's TLS serves the default checker (https) here; Robolectric's Conscrypt cannot set up its curves
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpgradeTest {
    /**
     * Check address on the stub server; the tests take the releases it answers with from the
     * catalogue's launch section.
     */
    static final String CHECK_URL = "http://upgrade-server.example:8099/5gmobile-ws/api/app/version/last";

    Application app;
    /**
     * JUnit creates a new test instance for every test, so each test starts with a fresh Result.
     */
    final Result result = new Result();

    @BeforeClass
    public static void startServer() {
        // Started once per class; its request log carries over between tests.
        StubServer.start();
    }

    @Before
    public void validatedNetwork() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Reports the active network as validated; the check is sent only when the network is
        // validated.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Set on the singleton before every test, so callbacks go to this test's Result.
        UpgradeManager.getInstance().setListener(result);
    }

    @Test
    public void checkHandsTheNewestReleaseToTheListener() throws Exception {
        UpgradeManager.getInstance().startUpdate(app, false, CHECK_URL);
        // The check answers from a background thread, so the test waits for either callback.
        waitFor(() -> result.done);

        assertTrue(result.hasUpgrade);
        assertEquals(210, result.info.getVersionCode());
        assertEquals("2.1.0", result.info.getVersionName());
        assertEquals("optimal-2.1.0.apk", result.info.getApkName());
        assertFalse(result.info.isForce());
        List<String> posted = StubServer.requests("/5gmobile-ws/api/app/version/last");
        // The last posted body is this check's JSON parameters, which carry the app's package
        // name.
        JsonObject params = new JsonParser().parse(posted.get(posted.size() - 1)).getAsJsonObject();
        assertEquals("com.elvevan.optimal", params.get("pkg_name").getAsString());
    }


    @Test
    public void noNewerReleaseDefaultCheckerAndNoNetwork() throws Exception {
        // a version above every release: nothing to offer, asked of the default checker
        JSONObject params = new JSONObject().put("pkg_name", app.getPackageName()).put("version_code", 999);
        // A null check address makes the library use its default checker, which the stub server
        // answers at /device/app.
        UpgradeManager.getInstance().checkUpdate(app, false, null, params);
        waitFor(() -> result.done);
        assertFalse(result.hasUpgrade);
        assertNull(result.info);
        assertEquals(1, StubServer.requests("/device/app").size());

        // no validated network: the check is not sent
        result.done = false;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fresh capabilities without VALIDATED make the network count as not validated.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        UpgradeManager.getInstance().startUpdate(app, false, CHECK_URL);
        // No wait is needed: without a validated network the error callback runs inside
        // startUpdate.
        assertTrue(result.done);
        assertEquals(1001, result.error);
    }

    @Test
    public void backgroundDownloadIsInstalledWhenComplete() throws Exception {
        VersionInfo info = release();
        UpgradeManager.getInstance().startBackgroundDownload(app, info, false);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The library stores the DownloadManager id under downloadId; -1 would mean no download
        // was queued.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadId", -1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(Uri.parse(info.getUrl()), shadowOf(request).getUri());
        // The file is saved under the release's APK name.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/optimal-2.1.0.apk"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, shadowOf(request).getNotificationVisibility());

        // the system's installer takes the finished APK
        finish(id);
        // Registers an activity for viewing the downloaded APK, so the install intent the library
        // starts can be resolved.
        Intent installer = new Intent(Intent.ACTION_VIEW).setDataAndType(
                downloads.getUriForDownloadedFile(id), "application/vnd.android.package-archive");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.android.packageinstaller";
        resolve.activityInfo.name = "InstallStart";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(installer, resolve);
        broadcastComplete(id);
        // The completion receiver starts the installer intent, so the test waits until an activity
        // has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
    }

    @Test
    public void silentDownloadIsHandedToThePackageInstaller() throws Exception {
        // Passing true queues the download with a hidden notification.
        UpgradeManager.getInstance().startBackgroundDownload(app, release(), true);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadId", -1);
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN,
                shadowOf(shadowOf(downloads).getRequest(id)).getNotificationVisibility());

        finish(id);
        broadcastComplete(id);
        // the APK goes into an install session whose result comes back to the result receiver
        waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpgradeManager")) {
                if (item.msg.startsWith("install result: ")) {
                    return true;
                }
            }
            return false;
        });

        // the installer asks the user to confirm: the result receiver shows its confirmation
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // Sends InstallResultReceiver the pending-user-action status with the confirmation intent,
        // as the system installer would.
        app.sendBroadcast(new Intent(app, InstallResultReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        ShadowLooper.idleMainLooper();
        // The receiver starts the confirmation intent it was given.
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
    }

    /** The newest release of the catalogue, as the version check hands it over. */
    static VersionInfo release() throws Exception {
        // Wraps the catalogue's first release in the rsp_code 0 envelope that parseFromJson reads.
        return VersionInfo.parseFromJson(new JSONObject().put("rsp_code", 0)
                .put("body", StubServer.catalogue("launch").getAsJsonArray("releases").get(0).toString()));
    }

    /** The system finishes the download: the APK is in place. */
    void finish(long id) throws Exception {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    void broadcastComplete(long id) {
        // Announces the finished download by its id, as the system does, then idles the main
        // looper so the registered receiver runs.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls the condition for up to 10 s, running the main looper's queued tasks and then sleeping
     * 20 ms each round; a timeout or an interrupt fails the test.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Records the library's callbacks. The fields are volatile because the callbacks can run on a
     * background thread while waitFor reads them on the test thread.
     */
    static class Result implements UpdateListener {
        volatile boolean done;
        volatile boolean hasUpgrade;
        volatile VersionInfo info;
        volatile int error;

        @Override
        public void onCheckResult(boolean hasUpgrade, VersionInfo versionInfo) {
            // The result fields are set before done, so once done is seen as true they are visible
            // too.
            this.hasUpgrade = hasUpgrade;
            this.info = versionInfo;
            done = true;
        }

        @Override
        public void onError(int errorCode) {
            // An error leaves hasUpgrade and info as they were and sets only the code and done.
            error = errorCode;
            done = true;
        }
    }
}
