/*
 * Tapping a hot-game video while it plays opens that game's detail. The row is looked up by
 * position in the adapter's items at click time and cast to ResultDataBean, and its gameInfoResp
 * goes to GameHelper.openGameDetail.
 */
package app.common.core.ui.adapter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;
import cn.telvebex.gamehall.widget.video.SimpleVideo;
import lib.app.core.util.game.GameHelper;

/**
 * 热门力作播放中的视频：打开游戏详情
 */
public class VideoClickListener implements View.OnClickListener {

    private final VipHotGameAdapter adapter;
    private final Activity activity;
    private final int position;
    private final SimpleVideo video;
    private final ImageView cover;

    public VideoClickListener(VipHotGameAdapter adapter, Activity activity, int position, SimpleVideo video, ImageView cover) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
        this.video = video;
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        // Unlike the cover listeners, this reads the current list, so the game opened is whatever
        // now sits at position. The cast requires that entry to be a ResultDataBean.
        VipHotGameBeen.ResultDataBean item = (VipHotGameBeen.ResultDataBean) VipHotGameAdapter.getItems(adapter).get(position);
        GameHelper.openGameDetail(activity, item.gameInfoResp);
    }
}
