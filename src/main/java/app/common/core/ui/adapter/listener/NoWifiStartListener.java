/*
 * SimpleVideo calls this when playback is started off Wi-Fi. It shows the mobile-data tip, and
 * only if NetworkUtil reports a mobile network.
 */
package app.common.core.ui.adapter.listener;

import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;
import cn.telvebex.gamehall.widget.video.SimpleVideo;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;

/**
 * 热门力作视频在移动网络下开始播放时提示流量
 */
public class NoWifiStartListener implements SimpleVideo.OnStartClickNoWifiListener {

    private final VipHotGameAdapter adapter;
    private final SimpleVideo video;

    public NoWifiStartListener(VipHotGameAdapter adapter, SimpleVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onStartClickNoWifi() {
        // Checked again here, so a non-Wi-Fi start with no mobile network shows no tip.
        if (NetworkUtil.isMobileNetwork()) {
            ToastUtil.showMobileNetworkTip();
        }
    }
}
