/*
 * Application hook that, when BaseApp asks for business modules, registers the analytics service
 * implementations with ServiceManager and then initializes BpointManager with the package name and
 * version name.
 */
package com.elvevan.bpoint;

import android.app.Application;
import android.util.Log;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ServiceManager;
import com.elvevan.component.basecomponent.utils.SystemUtils;

public class BpointApp extends BaseApp {


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void initBusinessModules(Application application) {
        Log.d("","initModuleApp BpointApp " + SystemUtils.getVersionName(application));
        // getInstance keeps only the first context it receives, here the Application.
        ServiceManager.getInstance().registerService(BpointServiceImpl.getInstance(application));
        ServiceManager.getInstance().registerService(AnalyticsService.initialize(application));
        BpointManager.getInstance().init(application, application.getPackageName(), SystemUtils.getVersionName(application));

    }

    @Override
    public void initOptionalModules(Application application) {

    }
}
