/*
 * Handles the hot-games list the same way ExclusiveScrollListener handles its list. Once scrolling
 * is idle, the first fully visible item becomes current; playback of the previous item is stopped
 * through updatePlayState and the new item is started, with the position kept on the fragment.
 */
package core.app.common.ui.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 热门力作横向列表停止滚动后：记下当前项，停掉上一项的视频并播放当前项
 */
public class HotScrollListener extends RecyclerView.OnScrollListener {

    private final VIPFragment fragment;

    public HotScrollListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.isDestroyed) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position == VIPFragment.getHotScrollPos(fragment)) {
            return;
        }
        // The stop comes before the position is overwritten, because the old index is read back
        // from the fragment.
        VIPFragment.getHotGameAdapter(fragment).updatePlayState(VIPFragment.getHotScrollPos(fragment), false);
        VIPFragment.setHotScrollPos(fragment, position);
        VIPFragment.getHotGameAdapter(fragment).updatePlayState(position, true);
    }
}
