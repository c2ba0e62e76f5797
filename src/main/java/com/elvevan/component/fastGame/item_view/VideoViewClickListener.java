/*
 * On a click it first tells the view's play-video listener, if one is set, that this VideoView is
 * now the current item. It then forwards the same click to the video player.
 */
package com.elvevan.component.fastGame.item_view;

import android.view.View;

/**
 * 视频播放视图的点击监听
 */
public class VideoViewClickListener implements View.OnClickListener {

    public final VideoView videoView;

    public VideoViewClickListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if(null != VideoView.getPlayVideoListener(videoView)) {
            VideoView.getPlayVideoListener(videoView).onItemChanged(videoView);
        }
        VideoView.getVideoPlayer(videoView).onClick(v);
    }

}
