/*
 * Receives bind results for DownloaderManager. On connect it casts the binder to
 * DownloaderService.LocalBinder, stores the service on the manager and replays the manager's
 * pending intent if one is set. On disconnect it clears the service, so later requests bind again.
 */
package com.elvevan.downloader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elvevan.downloader.service.DownloaderService;

public class DownloaderServiceConnection implements ServiceConnection {
    public final DownloaderManager manager;

    public DownloaderServiceConnection(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast only works for the local binder of a same-process DownloaderService; any other
        // binder throws ClassCastException.
        DownloaderService.LocalBinder localBinder = (DownloaderService.LocalBinder) binder;
        DownloaderManager.setService(manager, localBinder.getService());
        // The pending intent is not cleared here; it stays set until the next request made while
        // the service is bound.
        if (DownloaderManager.getPendingIntent(manager) != null) {
            DownloaderManager.getService(manager).handleIntent(DownloaderManager.getPendingIntent(manager));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        DownloaderManager.setService(manager, null);
    }
};
