/*
 * Turns player events into video reports to the advertising SDK for one InfoStreamAdView, and
 * passes progress and mute changes straight to a wrapped callback. Each report builds a fresh
 * VideoMacroInfo with the position in seconds and milliseconds, scene 1 and a play type taken from
 * the view's auto-play flag, then sends it with the ad id and report id. Quartile progress depends
 * on a report counter kept in the view. onVideoProgress advances that counter from 0 through 3,
 * and onVideoReplay resets it and turns auto-play off, so reports after a replay carry the other
 * play type.
 */
package com.elvevan.component.advertising.views;

import android.util.Log;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.out.VideoActionType;

public class VideoReportCallback implements Jzvd.CallBack {

    public final InfoStreamAdView adView;
    /**
     * Wrapped callback that receives playProgressChanged and muteStateChanged unchanged; it must
     * be non-null, because both calls are forwarded without a check.
     */
    public final Jzvd.CallBack delegate;

    public VideoReportCallback(InfoStreamAdView infoStreamAdView, Jzvd.CallBack jz_back) {
        this.adView = infoStreamAdView;
        this.delegate = jz_back;
    }

    @Override
    public void playProgressChanged(long playTime, String jzVideoPlayer) {
        delegate.playProgressChanged(playTime, jzVideoPlayer);
    }

    @Override
    public void muteStateChanged(boolean currentMuteState, String jzVideoPlayer) {
        delegate.muteStateChanged(currentMuteState, jzVideoPlayer);
    }

    @Override
    public void onVideoProgress(int currentPercent, long duration, long currentPosition) {
        // Each milestone fires only when the counter equals its index and the percent lies in its
        // band, so milestones go out in order and once per pass: counter 0 with 1-24% sends 1,
        // counter 1 with 25-49% sends 25, counter 2 with 50-74% sends 50, and counter 3 with
        // 75-99% sends 75. A percent of 0 sends nothing. If playback jumps past a band, for
        // example to 60% while the counter is 1, nothing is sent until the percent is back inside
        // 25-49%.
        if (InfoStreamAdView.getReportCount(adView) == 0 && currentPercent > 0 && currentPercent < 25) {
            // The position is read from the player at report time rather than derived from
            // currentPercent; for example, 12,345 ms gives play_cur_sec 12 by integer division.
            long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
//                    观看完首帧
            //视频播放进度
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
            videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
            videoMacroInfo.play_cur_m_sec = playTime;
            videoMacroInfo.play_mode = 0;
            videoMacroInfo.play_begin_time = 0;
            videoMacroInfo.play_first_frame = 1;
            videoMacroInfo.play_scene = 1;
            videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
            videoMacroInfo.play_status = 0;
            // The last argument is the milestone percent. The counter is incremented only after
            // the report call, so if that call throws, the counter stays unchanged and the same
            // milestone can fire again.
            SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 1);
            InfoStreamAdView.incrementReportCount(adView);
        } else if (InfoStreamAdView.getReportCount(adView) == 1 && currentPercent >= 25 && currentPercent < 50) {
            long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
//                观看至25%
            //视频播放进度
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
            videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
            videoMacroInfo.play_cur_m_sec = playTime;
            videoMacroInfo.play_mode = 0;
            videoMacroInfo.play_begin_time = 0;
            videoMacroInfo.play_first_frame = 1;
            videoMacroInfo.play_scene = 1;
            videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
            videoMacroInfo.play_status = 0;
            SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 25);
            InfoStreamAdView.incrementReportCount(adView);
        } else if (InfoStreamAdView.getReportCount(adView) == 2 && currentPercent >= 50 && currentPercent < 75) {
            long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
//                观看至50%
            //视频播放进度
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
            videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
            videoMacroInfo.play_cur_m_sec = playTime;
            videoMacroInfo.play_mode = 0;
            videoMacroInfo.play_begin_time = 0;
            videoMacroInfo.play_first_frame = 1;
            videoMacroInfo.play_scene = 1;
            videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
            videoMacroInfo.play_status = 0;
            SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 50);
            InfoStreamAdView.incrementReportCount(adView);
        } else if (InfoStreamAdView.getReportCount(adView) == 3 && currentPercent >= 75 && currentPercent < 100) {
            long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
//                观看至75%
            //视频播放进度
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
            videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
            videoMacroInfo.play_cur_m_sec = playTime;
            videoMacroInfo.play_mode = 0;
            videoMacroInfo.play_begin_time = 0;
            videoMacroInfo.play_first_frame = 1;
            videoMacroInfo.play_scene = 1;
            videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
            videoMacroInfo.play_status = 0;
            SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 75);
            InfoStreamAdView.incrementReportCount(adView);
        }
    }

    @Override
    public void onVideoStart() {
//            上报播放开始
        Log.d("InfoStreamAdView", "onVideoStart: ");
        // The position is read once at the start and used only for the mute report, while the
        // start report sends a zero position explicitly.
        long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
        videoMacroInfo.play_cur_sec = 0;
        videoMacroInfo.play_cur_m_sec = 0L;
        videoMacroInfo.play_mode = 0;
        videoMacroInfo.play_begin_time = 0;
        videoMacroInfo.play_first_frame = 1;
        videoMacroInfo.play_scene = 1;
        videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo.play_status = 0;
        // Each start sends two actions: VIDEO_START first, then a silent or non-silent play action
        // chosen from the player's mIsMute flag at that moment.
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_START);
        //上报静音或非静音播放
        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();
        // This second report leaves play mode, begin time, first frame and status unset.
        videoMacroInfo1.play_cur_sec = (int) (playTime / 1000);
        videoMacroInfo1.play_cur_m_sec = playTime;
        videoMacroInfo1.play_scene = 1;
        videoMacroInfo1.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo1, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), InfoStreamAdView.getVideoPlayer(adView).mIsMute ? VideoActionType.VIDEO_SILENT_PLAY : VideoActionType.VIDEO_OFF_SILENT_PLAY);
    }

    @Override
    public void onVideoPause() {
//            上报暂停
        long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
        // A pause fills in only the position, scene and play type, and leaves status unset, unlike
        // the start and progress reports.
        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();
        videoMacroInfo1.play_cur_sec = (int) (playTime / 1000);
        videoMacroInfo1.play_cur_m_sec = playTime;
        videoMacroInfo1.play_scene = 1;
        videoMacroInfo1.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo1, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_PAUSE);
    }

    @Override
    public void onVideoLoad() {
//            视频加载
        Log.d("InfoStreamAdView", "onVideoLoad: ");
        // The load report carries no position, only scene, play type and status 1, while start and
        // progress reports use status 0 and errors use status 2.
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
        videoMacroInfo.play_scene = 1;
        videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo.play_status = 1;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_LOAD);
    }

    @Override
    public void onVideoError() {
        //            视频播放异常
        long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
        // Reports the position reached when the error fired, together with status 2.
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
        videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
        videoMacroInfo.play_cur_m_sec = playTime;
        videoMacroInfo.play_scene=1;
        videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo.play_status = 2;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_ERROR);
    }

    @Override
    public void onVideoEnd() {
//            上报播放完全截止
        long playTime = InfoStreamAdView.getVideoPlayer(adView).getDuration();
        //视频播放进度
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
        // The end position comes from getDuration rather than the current position, so a completed
        // play reports the full clip length; for example, a 30,500 ms clip gives play_cur_sec 30
        // and play_end_time 30.
        videoMacroInfo.play_cur_sec = (int) (playTime / 1000);
        videoMacroInfo.play_cur_m_sec = playTime;
        videoMacroInfo.play_mode = 0;
        videoMacroInfo.play_begin_time = 0;
        videoMacroInfo.play_end_time = videoMacroInfo.play_cur_sec;
        videoMacroInfo.play_first_frame = 1;
        videoMacroInfo.play_first_frame = 1;
        videoMacroInfo.play_last_frame = 1;
        videoMacroInfo.play_scene = 1;
        videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo.play_status = 0;
        // A 100% progress report goes out first, then a separate VIDEO_END action that carries the
        // same end second and the last-frame flag.
        SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 100);
        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();
        videoMacroInfo1.play_end_time = videoMacroInfo.play_cur_sec;
        videoMacroInfo1.play_last_frame = 1;
        videoMacroInfo1.play_scene = 1;
        videoMacroInfo1.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo1, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_END);
    }

    @Override
    public void onVideoReplay() {
//            上报重新开始播放
        InfoStreamAdView.setReportCount(adView, (short) 0);
        InfoStreamAdView.setAutoPlayEnabled(adView, false);
        // The replay first closes the previous pass: using the duration as the position, it sends
        // the same 100% progress and VIDEO_END pair that onVideoEnd sends.
        long duration = InfoStreamAdView.getVideoPlayer(adView).getDuration();
        //视频播放进度
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();
        videoMacroInfo.play_cur_sec = (int) (duration / 1000);
        videoMacroInfo.play_cur_m_sec = duration;
        videoMacroInfo.play_mode = 0;
        videoMacroInfo.play_begin_time = 0;
        videoMacroInfo.play_end_time = videoMacroInfo.play_cur_sec;
        videoMacroInfo.play_first_frame = 1;
        videoMacroInfo.play_mode = 0;
        videoMacroInfo.play_scene = 1;
        videoMacroInfo.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo.play_status = 0;
        SdkManager.getInstance().videoProgress(adView.getContext(), videoMacroInfo, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), 100);
        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();
        videoMacroInfo1.play_end_time = videoMacroInfo.play_cur_sec;
        videoMacroInfo1.play_last_frame = 1;
        videoMacroInfo1.play_scene = 1;
        videoMacroInfo1.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo1, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_END);
        // Only after that is the current position read, for the VIDEO_REPLAY report, which is the
        // last of the three reports sent here.
        long playTime = InfoStreamAdView.getVideoPlayer(adView).getCurrentPositionWhenPlaying();
        VideoMacroInfo videoMacroInfo2 = new VideoMacroInfo();
        videoMacroInfo2.play_cur_sec = (int) (playTime / 1000);
        videoMacroInfo2.play_cur_m_sec = playTime;
        videoMacroInfo2.play_first_frame = 1;
        videoMacroInfo2.play_scene = 1;
        videoMacroInfo2.play_type = InfoStreamAdView.isAutoPlayEnabled(adView) ? 1 : 3;
        videoMacroInfo2.play_status = 0;
        SdkManager.getInstance().videoAction(adView.getContext(), videoMacroInfo2, InfoStreamAdView.getAdData(adView).getAd_id(), InfoStreamAdView.getAdData(adView).getReport_id(), VideoActionType.VIDEO_REPLAY);
    }
}
