/*
 * Retry click handler that puts the held fragment into its loading state first and then calls
 * scheduleLoadingCheck.
 */
package com.elvevan.optimal.component.newexperience;

import android.view.View;

/**
 * 点击重试的监听
 */
public class RetryClickListener implements View.OnClickListener {
    public final NewExperienceFragment fragment;

    public RetryClickListener(NewExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoadingState();
        fragment.scheduleLoadingCheck();
    }
}
