/*
 * Handles a click on the main screen by putting the activity into its loading state and then
 * asking the application to query the system settings.
 */
package com.elvevan.optimal.ui;

import android.view.View;

import com.elvevan.optimal.MainApp;

public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.accessOnLoading(activity);
        MainApp.getInstance().querySysSettings();
    }
}
