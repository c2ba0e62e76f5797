/*
 * Runnable that slides the given banner down by calling its hide through the static helper.
 */
package com.elvevan.downloader.notification;

public class HideViewRunnable implements Runnable {

    public final BottomNotifyView notifyView;

    public HideViewRunnable(BottomNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public void run() {
        BottomNotifyView.hideView(notifyView);
    }
}
