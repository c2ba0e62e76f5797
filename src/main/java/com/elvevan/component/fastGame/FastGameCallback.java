/*
 * Callback contract for reporting a shown state and handing over a FastGameFragment.
 */
package com.elvevan.component.fastGame;

import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;

public interface FastGameCallback {

    void  setShown(boolean shown);
    void  setFragment(FastGameFragment fragment);
}
