/*
 * Runs once after layout to decide whether GameDetailActivity's description must be folded behind
 * its more control.
 */
package com.elvevan.optimal.component.gamecategory;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *  GameDescription展开与收起
 *  监听Draw方法(在任何layout之后)
 */
public class ExpandTextListener implements ViewTreeObserver.OnPreDrawListener {
    public final GameDetailActivity activity;
    public ExpandTextListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the check run only once per registration.
        activity.gameDescription.getViewTreeObserver().removeOnPreDrawListener(this);
        if (activity.gameDescription.getLineCount() > 3) {
            activity.gameDescription.setMaxLines(3);
            activity.gameDescription.setEllipsize(TextUtils.TruncateAt.END);
            activity.gameMore.setVisibility(View.VISIBLE);
        } else {
            activity.gameMore.setVisibility(View.GONE);

        }
        // Returning false cancels this drawing pass, so the next pass draws the text with the new
        // line limit.
        return false;
    }
}
