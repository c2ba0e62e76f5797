/*
 * Click handler for the error view of FastGameFragment; each accepted click restarts the module
 * load through retry.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class RetryListener extends NoMultiClickListener {
    public final FastGameFragment fragment;

    public RetryListener(FastGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoMultiClick(View v) {
        FastGameFragment.retry(fragment);
    }
}
