/*
 * Same shape as FragmentHolder: one method that returns a Fragment.
 */
package com.elvevan.component.basecomponent.service;

import android.support.v4.app.Fragment;

public interface FragmentProvider {

    Fragment getFragment();
}
