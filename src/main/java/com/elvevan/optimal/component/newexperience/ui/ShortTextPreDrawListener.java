/*
 * Runs once before the description is first drawn. If it needs more than three lines, the text is
 * cut to three with an end ellipsis and the "more" view is shown; otherwise the "more" view is
 * hidden.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

public class ShortTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final PackageDetailActivity activity;

    public ShortTextPreDrawListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the check runs only on the first pre-draw, not on every frame.
        activity.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (activity.descriptionView.getLineCount() > 3) {
            activity.descriptionView.setMaxLines(3);
            activity.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            activity.moreView.setVisibility(View.VISIBLE);
        } else {
            activity.moreView.setVisibility(View.GONE);
        }

        // Returning false cancels this drawing pass, so the text is not drawn before the line
        // limit applies.
        return false;
    }
}
