/*
 * Runs after playback has started. Only if the video is still in the playing state does it hide
 * the start button and, when one exists, the thumb layout.
 */
package lib.app.core.widget.video;

import android.view.View;
import android.widget.RelativeLayout;

import cn.telvebex.gamehall.widget.video.SimpleVideo;

/**
 * 开始播放半秒后：收起开始按钮与封面
 */
public class DelayedStartRunnable implements Runnable {

    private final SimpleVideo video;

    public DelayedStartRunnable(SimpleVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        // By the time this runs playback may have been paused or may have stopped. Returning here
        // keeps the start button and cover visible in those states.
        if (video.getCurrentState() != SimpleVideo.CURRENT_STATE_PLAYING) {
            return;
        }
        SimpleVideo.hideStartButtonOf(video);
        RelativeLayout thumb = SimpleVideo.getThumbLayout(video);
        if (thumb != null) {
            thumb.setVisibility(View.GONE);
        }
    }
}
