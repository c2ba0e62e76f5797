/*
 * Tapping a hot-game video cover asks the VipHotGameAdapter to switch playback to this listener's
 * fixed position.
 */
package app.common.core.ui.adapter.listener;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;

/**
 * 热门力作视频封面：播放这一项的视频
 */
public class CoverClickListener implements View.OnClickListener {

    private final VipHotGameAdapter adapter;
    private final Activity activity;
    private final int position;

    public CoverClickListener(VipHotGameAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured when the listener was built; the adapter decides what
        // playing that index means.
        adapter.updatePlayState(position, true);
    }
}
