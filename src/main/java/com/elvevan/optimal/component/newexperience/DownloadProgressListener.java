/*
 * Forwards download callbacks for one item to the shared handler from NewExperienceUtils as
 * Messages whose obj is the progress bar, so the bar is changed on that handler's thread. Message
 * what 0 carries a progress float, 1 reports an error, and 2 carries a new status in arg1. Each
 * callback first checks that the bar still matches this item.
 */
package com.elvevan.optimal.component.newexperience;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

public final class DownloadProgressListener implements PlayerService.PlayerListener {
    public final ExperienceItem model;
    public final CustomProgressBar progressBar;

    public DownloadProgressListener(ExperienceItem model, CustomProgressBar progressBar) {
        this.model = model;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(float percent) {
        // The update is skipped when the item's name is non-empty and differs from the bar's tag.
        // An empty name always passes this check.
        if (!TextUtils.isEmpty(model.getAvatarUrl()) && !model.getAvatarUrl().equals(progressBar.getTag())) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = progressBar;
        msg.what = 0;
        Bundle b = new Bundle();
        // ProgressHandler reads the value back under the same "progress" key.
        b.putFloat("progress", percent);
        msg.setData(b);
        NewExperienceUtils.getHandler().sendMessage(msg);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(model.getAvatarUrl()) && !model.getAvatarUrl().equals(progressBar.getTag())) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = progressBar;
        msg.what = 1;
        NewExperienceUtils.getHandler().sendMessage(msg);
    }

    /**
     * Ignored: only progress, error and status changes reach the bar.
     */
    @Override
    public void onPositionChanged(long newPosition) {

    }

    @Override
    public void onStateChanged(int newStatus) {
        if (!TextUtils.isEmpty(model.getAvatarUrl()) && !model.getAvatarUrl().equals(progressBar.getTag())) {
            return;
        }
        Message ms = Message.obtain();
        ms.obj = progressBar;
        ms.what = 2;
        ms.arg1 = newStatus;
        NewExperienceUtils.getHandler().sendMessage(ms);
    }
}
