/*
 * Receives player callbacks for a video stream ad and turns most of them into SDK reports. Mute
 * and progress-change events pass straight to the wrapped callback. Load, start, pause, error,
 * replay, quartile progress and end each build a fresh VideoMacroInfo and send it through
 * SdkManager's videoAction or videoProgress, with the ad's ad_id and report_id. The class reads
 * and writes two fields on the ad view. reportEnabled sets play_type to 1 when true and 3 when
 * false. clickCount tracks which progress milestone comes next. onVideoReplay resets both fields,
 * so a replay reports play_type 3 and can fire the milestones again.
 */
package com.elvevan.component.advertising.views;

import android.util.Log;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.out.VideoActionType;

/**
 * @description:转发器 接收视频播放回调，并做相应处理，有些需要转发给其他人处理，有些由自己处理。
 */
public class VideoEventForwarder implements Jzvd.CallBack {
    /**
     * The ad view whose data, player (videoView.videoView) and counters every report reads; its
     * data must be non-null.
     */
    public final VideoInfoStreamAdView videoView;
    /**
     * Only the mute and progress-change events reach this callback; all other events are handled
     * here and not passed on. It must be non-null for those two forwards.
     */
    public final Jzvd.CallBack callback;

    public VideoEventForwarder(VideoInfoStreamAdView view, Jzvd.CallBack callBack){
        this.videoView = view;
        this.callback = callBack;
    }


    @Override
    public void muteStateChanged(boolean isMute, String jzvdId) {
        //转发回调事件
        callback.muteStateChanged(isMute,jzvdId);
    }

    @Override
    public void playProgressChanged(long progress, String url) {
        //转发回调事件
        callback.playProgressChanged(progress,url);
    }

    /**
     * Sends VIDEO_LOAD with play_status 1. The if-else below recurs in every report and maps
     * reportEnabled true to play_type 1 and false to 3.
     */
    @Override
    public void onVideoLoad() {
        Log.d("VideoInfoStreamAdView", "onVideoLoad: ");
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        videoMacroInfo.play_status=1;
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(), VideoActionType.VIDEO_LOAD);
    }

    /**
     * Sends two reports in order. First comes VIDEO_START with its position fields set to 0. Then
     * comes a silent or non-silent play report, chosen by the player's mIsMute flag, carrying the
     * real position read before either report.
     */
    @Override
    public void onVideoStart() {
        Log.d("VideoInfoStreamAdView", "onVideoStart: ");
        //当前播放位置
        long duration = videoView.videoView.getCurrentPositionWhenPlaying();
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_cur_sec = 0;
        videoMacroInfo.play_cur_m_sec = 0L;
        videoMacroInfo.play_mode=1;
        videoMacroInfo.play_begin_time=0;
        videoMacroInfo.play_first_frame=1;
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        videoMacroInfo.play_status=0;
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(), VideoActionType.VIDEO_START);

        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();//宏信息
        // Millisecond positions become whole seconds by integer division: 12345 ms gives
        // play_cur_sec 12, while play_cur_m_sec keeps 12345.
        videoMacroInfo1.play_cur_sec = (int)(duration/1000);
        videoMacroInfo1.play_cur_m_sec = duration;
        videoMacroInfo1.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo1.play_type = 3;
        }else {
            videoMacroInfo1.play_type=1;
        }
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo1, videoView.data.getAd_id(),videoView.data.getReport_id(),videoView.videoView.mIsMute==true?VideoActionType.VIDEO_SILENT_PLAY:VideoActionType.VIDEO_OFF_SILENT_PLAY);
    }

    /**
     * Reports VIDEO_PAUSE with the position where playback stopped.
     */
    @Override
    public void onVideoPause() {
        //暂停时长
        long duration = videoView.videoView.getCurrentPositionWhenPlaying();
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_cur_sec = (int)(duration/1000);
        videoMacroInfo.play_cur_m_sec = duration;
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(),VideoActionType.VIDEO_PAUSE);

    }

    /**
     * Reports VIDEO_ERROR with play_status 2 and the position at the failure.
     */
    @Override
    public void onVideoError() {
        // 获取错误时长
        long duration = videoView.videoView.getCurrentPositionWhenPlaying();
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_cur_sec = (int)(duration/1000);
        videoMacroInfo.play_cur_m_sec = duration;
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        videoMacroInfo.play_status=2;
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(),VideoActionType.VIDEO_ERROR);
    }

    /**
     * Treats a replay as a finished view followed by a new start. It reports 100 percent progress
     * and then VIDEO_END, both using the full duration, and finally VIDEO_REPLAY using the current
     * position.
     */
    @Override
    public void onVideoReplay() {
        // 清除进度百分
        videoView.clickCount = 0;
        // The reset happens before any report is built, so all three replay reports carry
        // play_type 3. Setting clickCount to 0 lets onVideoProgress fire its milestones again
        // during the replay.
        videoView.reportEnabled = false;
        // 获取重新播放前的总时长
        long duration = videoView.videoView.getDuration();
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_cur_sec = (int)(duration/1000);
        videoMacroInfo.play_cur_m_sec = duration;
        videoMacroInfo.play_end_time = (int)(duration/1000);
        videoMacroInfo.play_mode=1;
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        videoMacroInfo.play_status=0;
        SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(),100);


        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();//宏信息
        videoMacroInfo1.play_end_time= (int)(duration/1000);
        videoMacroInfo1.play_last_frame= 1;
        videoMacroInfo1.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo1.play_type = 3;
        }else {
            videoMacroInfo1.play_type=1;
        }
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo1, videoView.data.getAd_id(),videoView.data.getReport_id(),VideoActionType.VIDEO_END);
        // 获取开始播放时的时长
        long beginDuration = videoView.videoView.getCurrentPositionWhenPlaying();

        // The position is read again here rather than reusing duration, so VIDEO_REPLAY carries
        // the player's current position, not the total length.
        VideoMacroInfo videoMacroInfo2 = new VideoMacroInfo();
        videoMacroInfo2.play_cur_sec = (int)(beginDuration/1000);
        videoMacroInfo2.play_cur_m_sec = beginDuration;
        videoMacroInfo2.play_first_frame = 1;
        videoMacroInfo2.play_scene = 1;
        // Same reportEnabled-to-play_type mapping as the if-else blocks, written as a conditional
        // expression.
        videoMacroInfo2.play_type = videoView.reportEnabled ? 1 : 3;
        videoMacroInfo2.play_status=0;

        // 上报重播视频事件
        SdkManager.getInstance().videoAction(videoView.getContext(), videoMacroInfo2, videoView.data.getAd_id(),videoView.data.getReport_id(), VideoActionType.VIDEO_REPLAY);
    }

    /**
     * Sends the 1, 25, 50 and 75 progress reports in order, one per band, with clickCount as the
     * index of the next milestone. Each branch needs both the matching count and a percent inside
     * its band, then increments the count. The 100 report comes from onVideoEnd and onVideoReplay
     * instead. For example, percents 5, 30, 60 and 80 give reports 1, 25, 50 and 75, and
     * clickCount ends at 4, after which nothing fires.
     */
    @Override
    public void onVideoProgress(int percent, long duration, long current) {
        // A percent of 0 never triggers the first milestone. If progress jumps past a band, say
        // from 10 straight to 60, clickCount stays at 1. Then the 25, 50 and 75 reports are not
        // sent unless percent later falls back into the 25–49 band.
        if (videoView.clickCount == 0 && percent > 0 && percent < 25) {
            //当前播放位置
            long duration1 = videoView.videoView.getCurrentPositionWhenPlaying();
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
            videoMacroInfo.play_cur_sec = (int)(duration1/1000);
            videoMacroInfo.play_cur_m_sec = duration1;
            videoMacroInfo.play_mode=1;
            videoMacroInfo.play_begin_time=0;
            videoMacroInfo.play_first_frame=1;
            videoMacroInfo.play_scene=1;
            if (!videoView.reportEnabled) {
                videoMacroInfo.play_type = 3;
            }else {
                videoMacroInfo.play_type=1;
            }
            videoMacroInfo.play_status=0;
            SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(), 1);
            videoView.clickCount++;
        } else if (videoView.clickCount == 1 && percent >= 25 && percent < 50) {
            //当前播放位置
            long duration2 = videoView.videoView.getCurrentPositionWhenPlaying();
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
            videoMacroInfo.play_cur_sec = (int)(duration2/1000);
            videoMacroInfo.play_cur_m_sec = duration2;
            videoMacroInfo.play_mode=1;
            videoMacroInfo.play_begin_time=0;
            videoMacroInfo.play_first_frame=1;
            videoMacroInfo.play_scene=1;
            if (!videoView.reportEnabled) {
                videoMacroInfo.play_type = 3;
            }else {
                videoMacroInfo.play_type=1;
            }
            videoMacroInfo.play_status=0;
            SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(), 25);
            videoView.clickCount++;
        } else if (videoView.clickCount == 2 && percent >= 50 && percent < 75) {
            //当前播放位置
            long duration3 = videoView.videoView.getCurrentPositionWhenPlaying();
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
            videoMacroInfo.play_cur_sec = (int)(duration3/1000);
            videoMacroInfo.play_cur_m_sec = duration3;
            videoMacroInfo.play_mode=1;
            videoMacroInfo.play_begin_time=0;
            videoMacroInfo.play_first_frame=1;
            videoMacroInfo.play_scene=1;
            if (!videoView.reportEnabled) {
                videoMacroInfo.play_type = 3;
            }else {
                videoMacroInfo.play_type=1;
            }
            videoMacroInfo.play_status=0;
            SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(), 50);
            videoView.clickCount++;
        } else if (videoView.clickCount == 3 && percent >= 75 && percent < 100) {
            //当前播放位置
            long duration4 = videoView.videoView.getCurrentPositionWhenPlaying();
            VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
            videoMacroInfo.play_cur_sec = (int)(duration4/1000);
            videoMacroInfo.play_cur_m_sec = duration4;
            videoMacroInfo.play_mode=1;
            videoMacroInfo.play_begin_time=0;
            videoMacroInfo.play_first_frame=1;
            videoMacroInfo.play_scene=1;
            if (!videoView.reportEnabled) {
                videoMacroInfo.play_type = 3;
            }else {
                videoMacroInfo.play_type=1;
            }
            videoMacroInfo.play_status=0;
            SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(),75);
            videoView.clickCount++;
        }
    }

    /**
     * Reports completion as 100 percent progress, with begin and end fields for the full duration,
     * and then sends VIDEO_END. Unlike onVideoReplay, it leaves clickCount and reportEnabled
     * unchanged, so a count already at 4 stays there.
     */
    @Override
    public void onVideoEnd() {
        // 获取视频总时长
        long duration = videoView.videoView.getDuration();
        //播放结束 完播
        VideoMacroInfo videoMacroInfo = new VideoMacroInfo();//宏信息
        videoMacroInfo.play_cur_sec = (int)(duration/1000);
        videoMacroInfo.play_cur_m_sec = duration;
        videoMacroInfo.play_mode=1;
        videoMacroInfo.play_begin_time=0;
        videoMacroInfo.play_end_time= (int)(duration/1000);
        videoMacroInfo.play_first_frame=1;
        videoMacroInfo.play_last_frame= 1;
        videoMacroInfo.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo.play_type = 3;
        }else {
            videoMacroInfo.play_type=1;
        }
        videoMacroInfo.play_status=0;
        SdkManager.getInstance().videoProgress(videoView.getContext(),videoMacroInfo, videoView.data.getAd_id(),videoView.data.getReport_id(),100);

        VideoMacroInfo videoMacroInfo1 = new VideoMacroInfo();//宏信息
        videoMacroInfo1.play_end_time= (int)(duration/1000);
        videoMacroInfo1.play_last_frame= 1;
        videoMacroInfo1.play_scene=1;
        if (!videoView.reportEnabled) {
            videoMacroInfo1.play_type = 3;
        }else {
            videoMacroInfo1.play_type=1;
        }
        SdkManager.getInstance().videoAction(videoView.getContext(),videoMacroInfo1, videoView.data.getAd_id(),videoView.data.getReport_id(),VideoActionType.VIDEO_END);
    }
}
