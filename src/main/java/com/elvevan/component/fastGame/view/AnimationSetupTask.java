/*
 * Runnable that gives a ScrollTextView its switch animations, each one view height tall. The new
 * line slides up from below while the old one slides up and out, each over 500 ms with
 * deceleration.
 */
package com.elvevan.component.fastGame.view;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationSetupTask implements Runnable {

    public final ScrollTextView textView;

    public AnimationSetupTask(ScrollTextView scrollTextView) {
        textView = scrollTextView;
    }

    @Override
    public void run() {
        // Runs from a post so that getHeight reflects layout; a height of 0 at that point would
        // make both moves zero.
        Animation inAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, textView.getHeight(),
                Animation.ABSOLUTE, 0
        );
        inAnimation.setDuration(500);
        inAnimation.setInterpolator(new DecelerateInterpolator());
        textView.setInAnimation(inAnimation);

        Animation outAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -textView.getHeight()
        );
        outAnimation.setDuration(500);
        outAnimation.setInterpolator(new DecelerateInterpolator());
        textView.setOutAnimation(outAnimation);
    }

}
