/*
 * Application subclass that hooks into BaseApp's module setup: it starts no optional modules, and
 * its business setup computes VideoLayout's screen-based sizes.
 */
package com.elvevan.videocategory;

import android.app.Application;

import com.elvevan.component.basecomponent.BaseApp;

public class VideoApp extends BaseApp {

    @Override
    public void initOptionalModules(Application application) {

    }

    @Override
    public void initBusinessModules(Application application) {
        VideoLayout.calculateLayout(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
