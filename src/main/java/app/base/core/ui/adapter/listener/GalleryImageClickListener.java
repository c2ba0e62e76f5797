/*
 * Logs a click event, then opens the media viewer at the tapped gallery image. It passes the
 * adapter's whole media list so the viewer can page through it starting at this position.
 */
package app.base.core.ui.adapter.listener;

import android.app.Activity;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.PictureAndVideoBean;
import cn.telvebex.gamehall.ui.adapter.gameDetail.GalleryAdapter;

import lib.app.core.util.MediaViewerLauncher;

/**
 * 详情页图集里的一张图：在图片浏览页从这张开始看
 */
public class GalleryImageClickListener implements View.OnClickListener {

    private final GalleryAdapter adapter;
    private final Activity activity;
    private final int position;

    public GalleryImageClickListener(GalleryAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both mediaList and imageViews must reach past position, because the launch reads the
        // item's type from one and describes the other. For example, position 2 with only 2 image
        // views returns.
        if (adapter.mediaList == null || position >= adapter.mediaList.size() || position >= adapter.imageViews.size()) {
            return;
        }
        new SimpleBIInfo.Creator("detail_12", "游戏详情终端页面").rese8("点击 游戏详情终端页-图片（xxx游戏）").gameId(adapter.gameId).submit();
        PictureAndVideoBean bean = new PictureAndVideoBean();
        bean.mediaBaseBeans = adapter.mediaList;
        MediaViewerLauncher.launch(activity, bean, 0, position, adapter.mediaList.get(position).type, false,
                MediaViewerLauncher.FROM_GAME_DETAIL, 1, MediaViewerLauncher.describe(adapter.imageViews));
    }
}
