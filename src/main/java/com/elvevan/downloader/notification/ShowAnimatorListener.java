/*
 * Listens to the bottom bar's show animation and reaches into BottomNotifyView through its static
 * getters for the install button, the handler and the hide runnable. Only the end of the animation
 * triggers anything.
 */
package com.elvevan.downloader.notification;

import android.animation.Animator;

/**
 * Makes the install button clickable once the bar has slid in, and hides the bar again after a
 * while unless the button is tapped first.
 */
public class ShowAnimatorListener implements Animator.AnimatorListener {

    public final BottomNotifyView notifyView;

    public ShowAnimatorListener(BottomNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomNotifyView.getInstallButton(notifyView).setClickable(true);
        // The hide runnable runs 5000 ms after the slide-in ends unless it is removed from the
        // handler first.
        BottomNotifyView.getHandler(notifyView).postDelayed(BottomNotifyView.getHideRunnable(notifyView), 5000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
