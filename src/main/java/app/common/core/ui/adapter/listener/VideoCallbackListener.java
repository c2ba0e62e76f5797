/*
 * Player callback for a hot-game row's video. On natural completion it moves to the next row: it
 * tells the adapter's position listener, then starts that row's video. The other callbacks do
 * nothing.
 */
package app.common.core.ui.adapter.listener;

import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 热门力作视频播完后自动翻到下一项并播放
 */
public class VideoCallbackListener implements VideoAllCallBack {

    private final VipHotGameAdapter adapter;
    private final int position;

    public VideoCallbackListener(VipHotGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        int next = position + 1;
        // Stops at the last row. With 5 items, position 4 gives next 5, which is not below
        // getItemCount, so nothing happens.
        if (next >= adapter.getItemCount()) {
            return;
        }
        // The position listener is optional, so it is null-checked; playback for the next row is
        // updated either way.
        if (VipHotGameAdapter.getPositionListener(adapter) != null) {
            VipHotGameAdapter.getPositionListener(adapter).onPositionChanged(next);
        }
        adapter.updatePlayState(next, true);
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
