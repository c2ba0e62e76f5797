/*
 * Gives list items a slide-up fade entry, animating position and opacity together to rest.
 */
package lib.app.core.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表项第一次出现时由下向上淡入
 */
public class LoadAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        // Each item starts 30% of its measured height lower and fully transparent, so a 200px tall
        // item starts 60px below its place.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight() * 0.3f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        };
    }
}
