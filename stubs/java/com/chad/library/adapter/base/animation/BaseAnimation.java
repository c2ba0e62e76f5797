/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: the animators played on an item view when it is
 * first shown.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
