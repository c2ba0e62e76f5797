/*
 * Sets up the app and category component at business-module init: it loads shared device
 * parameters, registers the AppProgramServiceImpl singleton with ComponentManager, and fills the
 * static view sizes in AppProgramLayoutSizes.
 */
package com.elvevan.optimal.component.appprogram;

import android.app.Application;
import android.util.Log;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.CommonParams;

/**
 * Title: 应用与分类模块
 */
public class AppProgramCategoryApp extends BaseApp {

    public String logTag = "AppProgramCategoryApp";

    @Override
    public void initBusinessModules(Application application) {
        // A failure while loading device parameters is only logged, so service registration and
        // size computation still run.
        try {
            CommonParams.initCommonParams(application);
        } catch (Exception e) {
            Log.d(logTag, "initModuleApp: 设备参数获取异常");
        }
        ComponentManager.getInstance().registerService(AppProgramServiceImpl.getInstance(application));
        AppProgramLayoutSizes.computeSizes(application);
    }

    @Override
    public void initOptionalModules(Application application) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
