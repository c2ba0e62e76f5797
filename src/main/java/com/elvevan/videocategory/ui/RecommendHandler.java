/*
 * Handler on which the recommend listeners post work: message 0 requests the page after the
 * fragment's current one at the full VideoLayout span, and message 1000 asks the video play
 * helper, when present, to pause off-screen videos.
 */
package com.elvevan.videocategory.ui;

import android.os.Handler;
import android.os.Message;

import com.elvevan.videocategory.VideoLayout;

public class RecommendHandler extends Handler {
    public final RecommendFragment fragment;
    public RecommendHandler(RecommendFragment fragment) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this must
        // be built on a thread that has one.
        super();
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            RecommendFragment.doRequestPageList(fragment, RecommendFragment.getLoadCurrPage(fragment) + 1, VideoLayout.totalSpan);
        } else if (msg.what == 1000) {
            if (RecommendFragment.getVideoPlayHelper(fragment) != null) {
                RecommendFragment.getVideoPlayHelper(fragment).pauseOffscreenVideos();
            }
        }
    }
}
