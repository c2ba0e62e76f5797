/*
 * Click handler built on NoMultiClickListener; each accepted click makes the first fragment call
 * loadData again.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class FirstRetryListener extends NoMultiClickListener {
    public final FastGameFirstFragment fragment;

    public FirstRetryListener(FastGameFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoMultiClick(View v) {
        fragment.loadData();
    }
}
