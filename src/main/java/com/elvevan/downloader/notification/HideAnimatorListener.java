/*
 * Animator callbacks for the banner's slide-down. The install button stops taking clicks as the
 * slide starts, and the dismiss listener, if one is set, runs when it ends.
 */
package com.elvevan.downloader.notification;

import android.animation.Animator;

public class HideAnimatorListener implements Animator.AnimatorListener {

    public final BottomNotifyView notifyView;

    public HideAnimatorListener(BottomNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Blocks taps on an install button that is leaving the screen.
        BottomNotifyView.getInstallButton(notifyView).setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (BottomNotifyView.getDismissListener(notifyView) != null) {
            BottomNotifyView.getDismissListener(notifyView).onDismiss();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
