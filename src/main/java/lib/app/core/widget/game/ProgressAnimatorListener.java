/*
 * Starts the fade-out when a progress animation ends with progress at 100 or more. The view's
 * public alphaStarted flag guards this start.
 */
package lib.app.core.widget.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;

/**
 * 进度动画结束：到 100% 时开始淡出
 */
public class ProgressAnimatorListener extends AnimatorListenerAdapter {

    private final RocketLoadingAnim anim;

    public ProgressAnimatorListener(RocketLoadingAnim anim) {
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (RocketLoadingAnim.getProgress(anim) >= 100 && !anim.alphaStarted) {
            // Setting the flag before startFadeOut means a second end callback, even at 100, will
            // not start a second fade.
            anim.alphaStarted = true;
            anim.startFadeOut();
        }
    }
}
