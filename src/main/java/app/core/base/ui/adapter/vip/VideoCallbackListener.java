/*
 * Keeps a member-exclusive row's title and score in step with its video. onPrepared has the
 * adapter hide them, and natural completion or a play error makes both visible again; seeking does
 * nothing.
 */
package app.core.base.ui.adapter.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 会员专享视频：播放时收起标题与评分，播完或出错时再显示
 */
public class VideoCallbackListener implements VideoAllCallBack {

    private final VipChooseGameAdapter adapter;
    private final TextView title;
    private final LinearLayout scoreLayout;

    public VideoCallbackListener(VipChooseGameAdapter adapter, TextView title, LinearLayout scoreLayout) {
        this.adapter = adapter;
        this.title = title;
        this.scoreLayout = scoreLayout;
    }

    /**
     * Shared by completion and error, so both end states restore the same two views.
     */
    private void showTitle() {
        title.setVisibility(View.VISIBLE);
        scoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        adapter.hideViews(title, scoreLayout);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        showTitle();
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        showTitle();
    }
}
