/*
 * Runs on the fragment's message queue and turns message 0 into a game list request for the
 * fragment; any other message code is ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

public class GameDownloadHandler extends Handler {

    public final GameDownloadFragment fragment;

    public GameDownloadHandler(GameDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            GameDownloadFragment.accessRequestGameList(fragment);
        }
    }
}
