/*
 * Clears the floating button's animating flag once the animation that hides half of it on the left
 * side stops.
 */
package lib.app.core.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;

/**
 * 悬浮按钮向左藏半边的动画结束：可以再点击
 */
public class HideLeftListener extends AnimatorListenerAdapter {

    private final MujiDragFloatActionButton button;

    public HideLeftListener(MujiDragFloatActionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cleared on cancel as well, so an interrupted slide does not leave the flag set.
        button.animating = false;
    }
}
