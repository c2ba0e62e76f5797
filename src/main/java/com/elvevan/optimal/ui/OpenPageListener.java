/*
 * Relays the open page's button actions to the welcome activity reached through the callback.
 * Enter and skip both open the main activity. Back hides the main button and launches login for a
 * result.
 */
package com.elvevan.optimal.ui;

import android.content.Intent;
import android.view.View;

import com.elvevan.optimal.views.OpenPageView;
import com.elvevan.usercenter.activity.UCLoginActivity;

public class OpenPageListener implements OpenPageView.PageActionListener {
    public final WelcomeActivity.ConfigResponseCallback welcome;

    public OpenPageListener(WelcomeActivity.ConfigResponseCallback welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onEnterClick() {
        welcome.activity.openMainActivity();
    }

    @Override
    public void onSkipClick() {
        welcome.activity.openMainActivity();
    }

    @Override
    public void onBackClick() {
        //  隐藏"进入体验"按钮
        welcome.activity.mainButton.setVisibility(View.GONE);
        Intent intent = new Intent(welcome.activity.getApplicationContext(), UCLoginActivity.class);
        intent.putExtra("isFirst", welcome.activity.isFirstRun);
        // Request code 123 identifies this login launch when its result comes back to the welcome
        // activity that started it.
        welcome.activity.startActivityForResult(intent, 123);
    }
}
