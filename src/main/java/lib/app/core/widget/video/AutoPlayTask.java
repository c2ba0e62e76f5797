/*
 * A TaskRunner task that asks its SimpleVideo to run onNetworkPlayCheck on itself, with its own
 * context and the flag true. Whether playback starts is decided inside that check.
 */
package lib.app.core.widget.video;

import cn.telvebex.gamehall.widget.video.SimpleVideo;

import lib.app.core.util.TaskRunner;

/**
 * 在线时尝试自动播放（仍要满足 Wi-Fi 与自动播放设置）
 */
public class AutoPlayTask implements TaskRunner.Task {

    private final SimpleVideo video;

    public AutoPlayTask(SimpleVideo video) {
        this.video = video;
    }

    @Override
    public void run(Object action) {
        video.onNetworkPlayCheck(video, video.context, true);
    }
}
