/*
 * Exposes the small-game page to the component manager: one lazily created FastGameComponent
 * serves as the FragmentHolder, and each getFragment call builds a new FastGameFragment.
 */
package com.elvevan.component.fastGame;

import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.service.FragmentHolder;
import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;

/**
 * 小游戏组件：向组件管理器提供小游戏页
 */
public class FastGameComponent implements FragmentHolder {

    public static FastGameComponent instance;

    /**
     * Checked twice: the outer test skips the lock once an instance exists, and the inner one
     * stops two threads that both saw null from each making one.
     */
    public static FastGameComponent getInstance() {
        if (instance == null) {
            synchronized (FastGameComponent.class) {
                if (instance == null) {
                    instance = new FastGameComponent();
                }
            }
        }
        return instance;
    }

    @Override
    public Fragment getFragment() {
        // Each call returns a new fragment instance.
        return new FastGameFragment();
    }
}
