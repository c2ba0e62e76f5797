/*
 * Runs once, just before the summary is next drawn, and uses the line count that layout has
 * already measured to cut a long summary to three lines with an ellipsis and reveal the more link.
 */
package com.elvevan.videocategory.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

public class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PageDetailActivity activity;

    public DescriptionPreDrawListener(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this to a single check.
        PageDetailActivity.getSummaryText(this.activity).getViewTreeObserver().removeOnPreDrawListener(this);
        // 简介超过 3 行时截断，并显示“更多”按钮
        if (PageDetailActivity.getSummaryText(activity).getLineCount() > 3) {
            PageDetailActivity.getSummaryText(activity).setMaxLines(3);
            PageDetailActivity.getSummaryText(activity).setEllipsize(TextUtils.TruncateAt.END);
            PageDetailActivity.getMoreText(activity).setVisibility(View.VISIBLE);
        }
        // Returning false cancels this frame, so the shortened text and the more link appear on
        // the next draw.
        return false;
    }
}
