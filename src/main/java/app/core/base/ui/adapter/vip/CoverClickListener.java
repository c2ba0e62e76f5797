/*
 * Tapping a member-exclusive video cover asks VipChooseGameAdapter to play the video of the row at
 * the position captured at bind time.
 */
package app.core.base.ui.adapter.vip;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;

/**
 * 会员专享视频封面：播放这一项的视频
 */
public class CoverClickListener implements View.OnClickListener {

    private final VipChooseGameAdapter adapter;
    private final Activity activity;
    private final int position;

    public CoverClickListener(VipChooseGameAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same pattern as the hot-game cover, but it goes through updateVideoPlayState.
        adapter.updateVideoPlayState(position, true);
    }
}
