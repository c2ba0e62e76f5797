/*
 * Makes the main activity's version tip view visible when run, and is created together with the
 * activity's upgrade callback.
 */
package com.elvevan.optimal.ui;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final MainActivity.UpgradeCallback holder;
    public final MainActivity activity;

    public ShowViewRunnable(MainActivity.UpgradeCallback holder, MainActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.accessVersionTip(activity).setVisibility(View.VISIBLE);
    }
}
