/*
 * Finds which video section of the fragment is on screen, stores it as the pending state and sends
 * it to RefreshHandler, which acts only while that state is still current.
 */
package core.app.common.ui.vip;

import android.graphics.Rect;
import android.view.View;

import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 判断哪个带视频的栏目在屏幕上：会员专享（1）、热门力作（2）或都不在（0），交给 RefreshHandler
 */
public class RefreshRunnable implements Runnable {

    public static final int STATE_NONE = 0;
    public static final int STATE_EXCLUSIVE = 1;
    public static final int STATE_HOT = 2;

    private final VIPFragment fragment;

    public RefreshRunnable(VIPFragment fragment) {
        this.fragment = fragment;
    }

    private static boolean onScreen(View view) {
        // getLocalVisibleRect returns false when no part of the view is within its visible region,
        // for example when it is scrolled fully off.
        return view != null && view.getVisibility() == View.VISIBLE && view.getLocalVisibleRect(new Rect());
    }

    @Override
    public void run() {
        if (fragment.isDestroyed) {
            return;
        }
        int state = STATE_NONE;
        // The exclusive list wins when both lists are partly on screen.
        if (onScreen(fragment.exclusiveRecycler)) {
            state = STATE_EXCLUSIVE;
        } else if (onScreen(fragment.hotRecycler)) {
            state = STATE_HOT;
        }
        VIPFragment.setPendingLoadState(fragment, state);
        VIPFragment.getHandler(fragment).sendEmptyMessage(state);
    }
}
