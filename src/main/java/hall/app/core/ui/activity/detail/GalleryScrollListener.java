/*
 * Acts only when a fling or drag settles. It picks the first fully visible gallery item, or the
 * first partly visible one when none is fully visible, stores it in the activity and passes it to
 * setGalleryItem.
 */
package hall.app.core.ui.activity.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

/**
 * 图集停下时：记下位置，完整露出的那一项若是视频则播放它
 */
public class GalleryScrollListener extends RecyclerView.OnScrollListener {

    private final GameDetailActivity activity;
    private final LinearLayoutManager layoutManager;

    public GalleryScrollListener(GameDetailActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // With no fully visible item, such as one wider than the screen, the first partly visible
        // item is used. An empty list gives -1, and nothing happens.
        if (position < 0) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        if (position < 0) {
            return;
        }
        activity.galleryScrollPosition = position;
        activity.setGalleryItem(position);
    }
}
