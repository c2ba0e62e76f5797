/*
 * Click listener that forwards every click on its view to the SimpleVideo's clickStartIcon,
 * leaving the start-or-pause choice to that method.
 */
package lib.app.core.widget.video;

import android.view.View;

import cn.telvebex.gamehall.widget.video.SimpleVideo;

/**
 * 开始按钮：开始或暂停播放
 */
public class StartButtonClickListener implements View.OnClickListener {

    private final SimpleVideo video;

    public StartButtonClickListener(SimpleVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.clickStartIcon();
    }
}
