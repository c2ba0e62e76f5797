/*
 * Lazily created singleton that supplies the pager's two fragments: an AppsSearchFragment as the
 * primary one and an AppProgramFragment as the secondary one. Each getter builds a new fragment on
 * every call.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.PagerFragments;

public class AppProgramServiceImpl implements PagerFragments {
    public static AppProgramServiceImpl instance = null;
    public Context context = null;

    public AppProgramServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return that same instance and ignore
     * their argument.
     */
    public static PagerFragments getInstance(Context context) {
        if (null == instance) {
            synchronized (AppProgramServiceImpl.class) {
                if (null == instance) {
                    instance = new AppProgramServiceImpl(context);
                }
            }
        }

        return instance;
    }

    @Override
    public Fragment getPrimaryFragment() {
        return new AppsSearchFragment();
    }

    @Override
    public Fragment getSecondaryFragment() {
        return new AppProgramFragment();
    }


}
