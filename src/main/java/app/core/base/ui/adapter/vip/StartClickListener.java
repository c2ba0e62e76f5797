/*
 * Runs when a member-exclusive video is started off Wi-Fi. It has the adapter hide the row's title
 * and score layout, then shows the mobile-data tip if the network is mobile.
 */
package app.core.base.ui.adapter.vip;

import android.widget.LinearLayout;
import android.widget.TextView;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import cn.telvebex.gamehall.widget.video.SimpleVideo;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;

/**
 * 会员专享视频开始播放：收起标题与评分，移动网络下提示流量
 */
public class StartClickListener implements SimpleVideo.OnStartClickNoWifiListener {

    private final VipChooseGameAdapter adapter;
    private final SimpleVideo video;
    private final TextView title;
    private final LinearLayout scoreLayout;

    public StartClickListener(VipChooseGameAdapter adapter, SimpleVideo video, TextView title, LinearLayout scoreLayout) {
        this.adapter = adapter;
        this.video = video;
        this.title = title;
        this.scoreLayout = scoreLayout;
    }

    @Override
    public void onStartClickNoWifi() {
        // Hiding happens whatever the network check finds, so the views are hidden even when no
        // tip is shown.
        adapter.hideViews(title, scoreLayout);
        if (NetworkUtil.isMobileNetwork()) {
            ToastUtil.showMobileNetworkTip();
        }
    }
}
