/*
 * Start-click listener for a SimpleVideo. On every start or pause click it has the video store its
 * state through saveVideoState.
 */
package lib.app.core.widget.video;

import cn.telvebex.gamehall.widget.video.SimpleVideo;

/**
 * 点了开始/暂停：记下此刻的播放状态与进度，下次回到这段视频时接着放
 */
public class PlayClickHandler implements SimpleVideo.OnStartClickListener {

    private final SimpleVideo video;

    public PlayClickHandler(SimpleVideo video) {
        this.video = video;
    }

    @Override
    public void onStartClick() {
        video.saveVideoState();
    }
}
