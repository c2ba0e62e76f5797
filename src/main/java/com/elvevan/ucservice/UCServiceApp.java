/*
 * Wires the user-center module into the host at startup. initBusinessModules keeps the Application
 * in a static field, then registers the login action and a collection service with
 * ComponentManager. getContext returns null until that has run, so it must happen before anything
 * reads it.
 */
package com.elvevan.ucservice;

import android.app.Application;
import android.content.Context;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;

public class UCServiceApp extends BaseApp {
    public static Application sApplication;

    @Override
    public void initBusinessModules(Application app) {
        // Stored before the registrations so anything they trigger can already reach the context
        // through getContext.
        sApplication = app;
        ComponentManager.getInstance().addContextAction(UCLoginService.getInstance());
        ComponentManager.getInstance().registerService(new UCCollectionService());
    }

    @Override
    public void initOptionalModules(Application app) {

    }

    public static Context getContext() {
        return sApplication;
    }
}
