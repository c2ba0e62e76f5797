/*
 * Single-method contract for anything that can hand out a Fragment.
 */
package com.elvevan.component.basecomponent.service;

import android.support.v4.app.Fragment;

public interface FragmentHolder {

    Fragment getFragment();
}
