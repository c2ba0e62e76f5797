/*
 * Registers the hall module's shared HallServiceProvider with ComponentManager when business
 * modules start; optional module setup does nothing.
 */
package com.elvevan.cmcchall;

import android.app.Application;

import com.elvevan.cmcchall.api.HallServiceProvider;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;

public class HallServiceApp extends BaseApp {

    @Override
    public void initBusinessModules(Application app) {
        ComponentManager.getInstance().registerHallService(HallServiceProvider.getInstance());
    }

    @Override
    public void initOptionalModules(Application app) {
        
    }
}
