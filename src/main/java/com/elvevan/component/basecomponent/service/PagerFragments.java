/*
 * Contract supplying two Fragments, a primary one and a secondary one.
 */
package com.elvevan.component.basecomponent.service;

import android.support.v4.app.Fragment;

public interface PagerFragments {

    Fragment getPrimaryFragment();

    Fragment getSecondaryFragment();
}
