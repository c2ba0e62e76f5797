/*
 * Starts DownloadService directly with an ACTION_START intent that carries a FileInfo. The test
 * checks that the file arrives whole, that the registered Listener hears a failed state first and
 * a downloaded state later, and that a single thread record is stored for the package. A second
 * test checks that creating and then destroying DownloaderService leaves the NetworkMonitor's
 * listener count where it was.
 */
package com.elvevan.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.elvevan.component.basecomponent.monitor.NetworkMonitor;
import com.elvevan.downloader.bean.FileInfo;
import com.elvevan.downloader.db.ThreadDaoImpl;
import com.elvevan.downloader.service.DownloadService;
import com.elvevan.downloader.service.DownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void startIntentDownloadsTheFileInOnePieceAndReportsStates() throws Exception {
        Application app = DownloadTesting.start();
        String url = "http://update-server.example:8099/ws/apk/com.example.tetris.apk";
        byte[] served = DownloadTesting.fetch(url);
        DownloadManagerTest.Listener listener = new DownloadManagerTest.Listener();
        // The callback is registered under the package name that the FileInfo also carries, before
        // the service starts, so no state is missed.
        DownloaderManager.getInstance().putCallback("com.example.tetris", listener);

        Intent start = new Intent(app, DownloadService.class).setAction("ACTION_START")
                .putExtra("fileInfo", new FileInfo(url, "", "方块消消乐", "com.example.tetris", served.length, 185));
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        DownloadTesting.await(() -> listener.path != null
                && listener.states.contains(DownloaderManager.STATE_DOWNLOADED));

        assertArrayEquals(served, Files.readAllBytes(new File(listener.path).toPath()));
        // The test expects STATE_FAILED to be the first state recorded, ahead of the finished
        // download.
        assertEquals(DownloaderManager.STATE_FAILED, (int) listener.states.get(0));
        // Started this way the download runs as one range, so one thread record is kept, against
        // three for the manager's download.
        assertEquals(1, ThreadDaoImpl.getInstance(app).getThreadsByPackage("com.example.tetris").size());
    }

    @Test
    public void aDestroyedServiceNoLongerHearsNetworkChanges() throws Exception {
        DownloadTesting.start();
        // Counted after start, so the listeners the helper adds are excluded; a listener added on
        // create must be gone again after destroy.
        int listeners = NetworkMonitor.getInstance().listeners.size();
        Robolectric.buildService(DownloaderService.class).create().destroy();
        assertEquals(listeners, NetworkMonitor.getInstance().listeners.size());
    }
}
