package com.elvevan.videocategory.ui;

import android.view.View;

/**
 * Every click goes to reloadPage; the view is ignored, so one instance can serve several views.
 */
public class PageDetailClickListener implements View.OnClickListener {
    public final PageDetailActivity activity;

    public PageDetailClickListener(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PageDetailActivity.reloadPage(this.activity);
    }
}
