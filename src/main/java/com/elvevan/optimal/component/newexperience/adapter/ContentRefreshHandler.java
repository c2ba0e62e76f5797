package com.elvevan.optimal.component.newexperience.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Any message triggers the adapter callback's onContentRefresh, whatever its what field. Nothing
 * happens when no callback is set.
 */
public class ContentRefreshHandler extends Handler {
    public final NewExperienceContentAdapter adapter;

    public ContentRefreshHandler(NewExperienceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (adapter.callback != null) {
            adapter.callback.onContentRefresh();
        }
    }
}
