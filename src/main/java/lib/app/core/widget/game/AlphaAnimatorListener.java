/*
 * Runs when a RocketLoadingAnim's fade-out animation ends. It hides the view and resets its alpha
 * to fully opaque. Then it notifies the end listener read through
 * RocketLoadingAnim.getAlphaEndListener, if one is set.
 */
package lib.app.core.widget.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;

/**
 * 淡出结束：隐藏进度条（恢复不透明，下次直接可见），再通知监听者
 */
public class AlphaAnimatorListener extends AnimatorListenerAdapter {

    private final RocketLoadingAnim anim;

    public AlphaAnimatorListener(RocketLoadingAnim anim) {
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        anim.setVisibility(View.GONE);
        // Resetting alpha here means the next time the view is made visible it shows at full
        // opacity, not at the faded value.
        anim.setAlpha(1f);
        RocketLoadingAnim.AnimationEndListener listener = RocketLoadingAnim.getAlphaEndListener(anim);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
