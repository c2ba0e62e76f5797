/*
 * Removes the bottom banner from the parent it was added to once the banner reports that it has
 * been dismissed.
 */
package com.elvevan.downloader.service;

import android.view.ViewGroup;

import com.elvevan.downloader.notification.BottomNotifyView;

public class ViewRemovingListener implements BottomNotifyView.NotifyDismissListener {
    public final DownloadManager2 manager;
    public final ViewGroup parent;
    public final BottomNotifyView view;

    public ViewRemovingListener(DownloadManager2 manager, ViewGroup parent, BottomNotifyView view) {
        this.manager = manager;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        parent.removeView(view);
    }
}
