/*
 * Ad-list callback for the child fragment: a clicked item view is added to its content layout, and
 * title selection is ignored.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.view.View;

import com.elvevan.component.basecomponent.service.AdModuleService;

public class ChildViewCallback implements AdModuleService.RecyclerClickListener {
    public final FastGameChildFragment fragment;

    public ChildViewCallback(FastGameChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view) {
        // addView fails if the view already has a parent, so the view passed in must be detached.
        FastGameChildFragment.getContentLayout(fragment).addView(view);
    }

    @Override
    public void onItemSelected(String title) {

    }
}
