/*
 * Application subclass that, during business-module setup, registers the DownloadManager2
 * singleton with the component registry. It also initializes the download notifier and the
 * downloader preferences with the application context. Optional modules need no setup here, and
 * onCreate adds nothing beyond the base class.
 */
package com.elvevan.downloader;

import android.app.Application;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.downloader.notification.DownloadNotifier;
import com.elvevan.downloader.service.DownloadManager2;
import com.elvevan.downloader.uitls.DownloadPrefs;

public class DownloaderApp extends BaseApp {
    @Override
    public void initBusinessModules(Application application) {
        ComponentManager.getInstance().register(DownloadManager2.getInstance(application));
        DownloadNotifier.getInstance().init(application);
        DownloadPrefs.init(application);
    }

    @Override
    public void initOptionalModules(Application application) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
