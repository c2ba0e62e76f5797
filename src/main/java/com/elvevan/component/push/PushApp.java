/*
 * Hooks push setup into BaseApp's module start-up: the push module initializer is initialized and
 * its service registered, in that order, and a PushNotificationManager is created for the
 * application. No optional modules are initialized.
 */
package com.elvevan.component.push;

import android.app.Application;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.push.notification.PushNotificationManager;

public class PushApp extends BaseApp {

    @Override
    public void initBusinessModules(final Application application) {
        LogUtils.debug("PushApp...initModuleApp");
        PushModuleInitializer.getInstance(application).initialize();
        PushModuleInitializer.getInstance(application).registerService();
        // Created for its side effect with the application, and not kept.
        new PushNotificationManager(application);
    }

    @Override
    public void initOptionalModules(Application application) {

    }

}
