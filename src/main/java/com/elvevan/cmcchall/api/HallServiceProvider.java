/*
 * Offers the hall screen to other components through BackNavigator as a lazily created singleton.
 * getFragment creates one HallFragment on its first call and returns that same instance
 * afterwards. canGoBack and goBack defer to its web history, and they return false or do nothing
 * until getFragment has run.
 */
package com.elvevan.cmcchall.api;

import android.support.v4.app.Fragment;

import com.elvevan.cmcchall.fragment.HallFragment;
import com.elvevan.component.basecomponent.service.BackNavigator;

public class HallServiceProvider implements BackNavigator {
    private static final class InstanceHolder {
        public static final HallServiceProvider INSTANCE = new HallServiceProvider();

        public static HallServiceProvider getInstance() {
            return INSTANCE;
        }
    }

    public static HallServiceProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public HallFragment hallFragment;

    @Override
    public Fragment getFragment() {
        if (hallFragment == null) {
            hallFragment = new HallFragment();
        }
        return hallFragment;
    }

    @Override
    public boolean canGoBack() {
        return hallFragment != null && hallFragment.canGoBackWeb();
    }

    @Override
    public void goBack() {
        if (hallFragment != null) {
            hallFragment.goBackWeb();
        }
    }
}
