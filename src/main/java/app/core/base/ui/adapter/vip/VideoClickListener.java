/*
 * Tapping a playing member-exclusive video opens the detail of the game at this row's position in
 * the adapter's items list, read at click time.
 */
package app.core.base.ui.adapter.vip;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import cn.telvebex.gamehall.widget.video.SimpleVideo;
import lib.app.core.util.game.GameHelper;

/**
 * 会员专享播放中的视频：打开游戏详情
 */
public class VideoClickListener implements View.OnClickListener {

    private final VipChooseGameAdapter adapter;
    private final Activity activity;
    private final int position;
    private final SimpleVideo video;
    private final ImageView cover;

    public VideoClickListener(VipChooseGameAdapter adapter, Activity activity, int position, SimpleVideo video, ImageView cover) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
        this.video = video;
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        // position must still be inside adapter.items when clicked, or List.get throws
        // IndexOutOfBoundsException.
        GameHelper.openGameDetail(activity, adapter.items.get(position).gameInfoResp);
    }
}
