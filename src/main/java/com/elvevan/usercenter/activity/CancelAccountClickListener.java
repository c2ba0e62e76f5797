/*
 * Handles the buttons of the account-cancellation dialog on the about screen. Only the positive
 * button acts: it first calls UCAboutActivity.openLoginDialog and then asks UserCenterPresenter to
 * cancel the account. Any other button does nothing.
 */
package com.elvevan.usercenter.activity;

import android.content.DialogInterface;
import android.view.View;

import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.usercenter.presenter.UserCenterPresenter;

public class CancelAccountClickListener implements DialogButtonListener {
    public final UCAboutActivity.AboutClickListener holder;

    public CancelAccountClickListener(UCAboutActivity.AboutClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            UCAboutActivity.openLoginDialog(holder.aboutActivity);
            ((UserCenterPresenter) holder.aboutActivity.mPresenter).cancelAccount(holder.aboutActivity);
        }
    }
}
