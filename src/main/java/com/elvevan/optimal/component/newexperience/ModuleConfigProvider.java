/*
 * Supplies the module's tab fragment to the component framework. create ignores the Application it
 * receives and returns a new provider on every call.
 */
package com.elvevan.optimal.component.newexperience;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.FragmentProvider;

/**
 * The new-experience module's provider in ComponentManager: the main screen's "5G新用法" tab
 * takes its fragment from here.
 */
public class ModuleConfigProvider implements FragmentProvider {

    public static ModuleConfigProvider create(Application app) {
        return new ModuleConfigProvider();
    }

    /**
     * A new tab fragment on each call.
     */
    @Override
    public Fragment getFragment() {
        return new NewExperienceFragment();
    }
}
