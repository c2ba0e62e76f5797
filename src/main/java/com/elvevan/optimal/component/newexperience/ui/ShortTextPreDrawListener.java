package com.elvevan.optimal.component.newexperience.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot listener: it removes itself on the first pre-draw, when the line count is known. Text
 * longer than 3 lines is cut to 3 with an ellipsis and the more view is shown.
 */
public class ShortTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final PackageDetailActivity activity;

    public ShortTextPreDrawListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        PackageDetailActivity.getDescriptionView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        if (PackageDetailActivity.getDescriptionView(activity).getLineCount() > 3) {
            PackageDetailActivity.getDescriptionView(activity).setMaxLines(3);
            PackageDetailActivity.getDescriptionView(activity).setEllipsize(TextUtils.TruncateAt.END);
            PackageDetailActivity.getMoreView(activity).setVisibility(View.VISIBLE);
        } else {
            PackageDetailActivity.getMoreView(activity).setVisibility(View.GONE);
        }

        // Returning false cancels this frame so the view is drawn again with the new line limit.
        return false;
    }
}
