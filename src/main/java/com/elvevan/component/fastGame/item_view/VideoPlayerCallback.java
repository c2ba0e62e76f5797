/*
 * Receives player events for a VideoView. Only playProgressChanged acts: it stores the reported
 * progress on the view's item bean, so the playback position stays with that item's data. All
 * other callbacks are empty, and the tag argument is ignored.
 */
package com.elvevan.component.fastGame.item_view;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;

/**
 * 视频播放器回调
 */
public class VideoPlayerCallback implements Jzvd.CallBack {

    public final VideoView videoView;

    public VideoPlayerCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoReplay() {

    }

    @Override
    public void onVideoProgress(int percent, long current, long duration) {

    }

    @Override
    public void muteStateChanged(boolean isMute, String tag) {

    }

    @Override
    public void playProgressChanged(long progress, String tag) {
        VideoView.getItemBean(videoView).setVideoProgress(progress);
    }

}
