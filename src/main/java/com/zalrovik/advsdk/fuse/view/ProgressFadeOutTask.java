/*
 * Runnable that starts fading the progress view to fully transparent. It sets finished to true and
 * progress to 0 at once, without waiting for the fade to end.
 */
package com.zalrovik.advsdk.fuse.view;

import android.support.v4.view.ViewCompat;

public class ProgressFadeOutTask implements Runnable {
    public final WebProgress view;

    public ProgressFadeOutTask(final WebProgress view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewCompat.animate(this.view).alpha(0.0f);
        WebProgress view = this.view;
        view.finished = true;
        view.progress = 0;
    }
}
