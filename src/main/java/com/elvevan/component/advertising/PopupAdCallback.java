/*
 * Turns the interstitial ad response into a dialog. A code-0 response with ads shows an
 * InsertScreenAdDialog, and ViewAdListener reports the dialog's events back. Otherwise the dialog
 * listener gets onDialogError: an empty message for an empty or non-zero response, or the
 * transport message on failure.
 */
package com.elvevan.component.advertising;

import android.content.Context;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.views.InsertScreenAdDialog;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

public class PopupAdCallback implements ResultCallback<AdBean> {
    public final AdManager adManager;
    public final Context context;
    public final AdModuleService.DialogCallback listener;

    public PopupAdCallback(AdManager adManager, Context context, AdModuleService.DialogCallback listener) {
        this.adManager = adManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdBean result) {
        if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
            InsertScreenAdDialog dialog = new InsertScreenAdDialog(context);
            // Only the first ad in the list is shown; any others are ignored.
            dialog.showAd(result.getData().get(0), new ViewAdListener(this));
        } else {
            listener.onDialogError("");
        }
    }

    @Override
    public void onFailure(String err) {
        listener.onDialogError(err);
    }
}
