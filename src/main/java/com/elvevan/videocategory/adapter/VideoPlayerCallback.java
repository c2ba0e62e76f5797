/*
 * Listens to player events and writes mute and resume-position state back into the adapter's
 * loaded list beans, matching beans by play link. All other player events are ignored.
 */
package com.elvevan.videocategory.adapter;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.videocategory.net.tvbean.PageListBean;

public class VideoPlayerCallback implements Jzvd.CallBack {
    public final VideoContentAdapter adapter;

    public VideoPlayerCallback(VideoContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoReplay() {

    }

    @Override
    public void onVideoProgress(int percentage, long currentDuration, long videoDuration) {

    }

    @Override
    public void muteStateChanged(boolean isMute, String url) {
        // Only the first bean whose play link equals url gets the flag; a null or empty list
        // leaves everything unchanged.
        if (VideoContentAdapter.getLoadedBeans(adapter) != null && VideoContentAdapter.getLoadedBeans(adapter).size() > 0) {
            for (PageListBean.DataBean.ListBean bean : VideoContentAdapter.getLoadedBeans(adapter)) {
                if (bean.getPlayLink() != null && bean.getPlayLink().equals(url)) {
                    bean.setIsVideoMute(isMute);
                    break;
                }
            }
        }
    }

    @Override
    public void playProgressChanged(final long seekToInAdvance, String url) {
        // Matching takes two passes: an exact play-link match returns immediately, so the ad
        // fallback below runs only when no link matched.
        if (VideoContentAdapter.getLoadedBeans(adapter) != null && VideoContentAdapter.getLoadedBeans(adapter).size() > 0) {
            for (PageListBean.DataBean.ListBean bean : VideoContentAdapter.getLoadedBeans(adapter)) {
                // 优先匹配播放地址
                if (bean.getPlayLink() != null && bean.getPlayLink().equals(url)) {
                    bean.setSeekToInAdvance(seekToInAdvance);
                    return;
                }
            }
            // Only the first qualifying bean is updated; if none qualifies, the position is
            // dropped.
            for (PageListBean.DataBean.ListBean bean : VideoContentAdapter.getLoadedBeans(adapter)) {
                // 未匹配到播放地址时，匹配素材类型为 5 的信息流广告
                if (bean.getInfoStreamAd() != null
                    && bean.getInfoStreamAd().getMaterial_type() == 5) {
                    bean.setSeekToInAdvance(seekToInAdvance);
                    break;
                }
            }
        }
    }
}
