/*
 * Exposes a Fragment and lets callers check for a back step and trigger one.
 */
package com.elvevan.component.basecomponent.service;

import android.support.v4.app.Fragment;

public interface BackNavigator {

    Fragment getFragment();

    boolean canGoBack();

    void goBack();
}
