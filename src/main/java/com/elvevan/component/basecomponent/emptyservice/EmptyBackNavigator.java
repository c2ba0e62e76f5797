/*
 * BackNavigator that never reports a back step, ignores goBack and supplies no fragment, returning
 * null.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.BackNavigator;

public class EmptyBackNavigator implements BackNavigator{
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void goBack() {

    }

    @Override
    public Fragment getFragment() {
        return null;
    }
}
