/*
 * Registers this module's config provider with the shared component manager and sets up size
 * values when business modules start. Optional modules need no setup here.
 */
package com.elvevan.optimal.component.newexperience;

import android.app.Application;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;

/**
 * classDesc: 5g新用法入口application
 */
public class NewExperienceCategoryApp extends BaseApp {


    @Override
    public void initOptionalModules(Application app) {

    }

    @Override
    public void initBusinessModules(Application app) {
        ComponentManager.getInstance().register(ModuleConfigProvider.create(app));
        ExperienceSizes.initSizes(app);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
