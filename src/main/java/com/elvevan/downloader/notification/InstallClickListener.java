/*
 * Install button handler: it cancels the banner's pending auto-hide, slides the banner down, and
 * opens DownloadManagerActivity with the apk path and an install flag.
 */
package com.elvevan.downloader.notification;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.downloader.DownloadManagerActivity;

public class InstallClickListener extends NoMultiClickListener {

    public final BottomNotifyView notifyView;

    public final String path;

    public InstallClickListener(BottomNotifyView notifyView, String path) {
        this.notifyView = notifyView;
        this.path = path;
    }

    @Override
    public void onNoMultiClick(View v) {
        // Removing the runnable first keeps a queued auto-hide from starting a second hide
        // animation.
        BottomNotifyView.getHandler(notifyView).removeCallbacks(BottomNotifyView.getHideRunnable(notifyView));
        BottomNotifyView.hideView(notifyView);
        Intent intent = new Intent(notifyView.getContext(), DownloadManagerActivity.class);
        intent.putExtra("install", true);
        intent.putExtra("path", path);
        notifyView.getContext().startActivity(intent);
    }
}
