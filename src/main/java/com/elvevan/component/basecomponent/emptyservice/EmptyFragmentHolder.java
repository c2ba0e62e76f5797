/*
 * FragmentHolder whose getFragment always returns null.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.FragmentHolder;

public class EmptyFragmentHolder implements FragmentHolder{
    @Override
    public Fragment getFragment() {
        return null;
    }
}
