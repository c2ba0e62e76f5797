/*
 * Handles the interstitial dialog's events. When the dialog is shown, it raises by one the daily
 * counter that AdManager.showDialog checks and passes the dialog to the listener. A click on the
 * ad is reported as onDialogError with an empty message.
 */
package com.elvevan.component.advertising;

import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.advertising.views.InsertScreenAdDialog;

public class ViewAdListener implements InsertScreenAdDialog.InsertScreenAdCallback {
    public final PopupAdCallback owner;

    public ViewAdListener(PopupAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(InsertScreenAdDialog dialog) {
        int times = AdvertisingPrefs.getInsertScreenTime();
        AdvertisingPrefs.setInsertScreenTime(times + 1);
        owner.listener.onDialogCreated(dialog);
    }

    @Override
    public void onAdClick() {
        owner.listener.onDialogError("");
    }
}
