/*
 * Asks the PackageDetailActivity to recompute its first visible position on each scroll state
 * change, such as a drag start or idle, rather than on every scrolled pixel.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class PackageDetailScrollListener extends RecyclerView.OnScrollListener {

    public final PackageDetailActivity activity;

    public PackageDetailScrollListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        activity.updateFirstVisiblePosition();
    }
}
