/*
 * Click handler built on NoMultiClickListener; each accepted click makes the child fragment call
 * loadData again.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class ChildRetryListener extends NoMultiClickListener {
    public final FastGameChildFragment fragment;

    public ChildRetryListener(FastGameChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoMultiClick(View v) {
        fragment.loadData();
    }
}
