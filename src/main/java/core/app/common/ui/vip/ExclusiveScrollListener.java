/*
 * Runs when the member-exclusive horizontal list settles. The first fully visible item becomes
 * current; if it differs from the position stored on the fragment, the old item's video is
 * stopped, the new position is stored and the new item's video is started.
 */
package core.app.common.ui.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 会员专享横向列表停止滚动后：记下当前项，停掉上一项的视频并播放当前项
 */
public class ExclusiveScrollListener extends RecyclerView.OnScrollListener {

    private final VIPFragment fragment;

    public ExclusiveScrollListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.isDestroyed) {
            return;
        }
        // The list must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns -1 when no item is fully in view, and then nothing changes.
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position == VIPFragment.getChooseScrollPos(fragment)) {
            return;
        }
        VIPFragment.getChooseGameAdapter(fragment).updateVideoPlayState(VIPFragment.getChooseScrollPos(fragment), false);
        VIPFragment.setChooseScrollPos(fragment, position);
        VIPFragment.getChooseGameAdapter(fragment).updateVideoPlayState(position, true);
    }
}
