package com.elvevan.component.basecomponent.emptyservice;

import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.PagerFragments;

/**
 * PagerFragments whose primary and secondary fragment getters both return null.
 */
public class EmptyTabFragments implements PagerFragments {
    @Override
    public Fragment getPrimaryFragment() {
        return null;
    }

    @Override
    public Fragment getSecondaryFragment() {
        return null;
    }
}
