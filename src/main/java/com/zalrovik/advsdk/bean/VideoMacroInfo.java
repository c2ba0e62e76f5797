/*
 * Serializable holder of video player values for an event: current position in seconds and
 * milliseconds, mode, begin and end time, first and last frame, scene, type and status.
 */
package com.zalrovik.advsdk.bean;

import java.io.Serializable;

/**
 * 播放器变量的实体类
 */
public class VideoMacroInfo implements Serializable {
    //当前播放器进度（秒）
    public Integer play_cur_sec;
    //当前播放器进度（毫秒）
    public Long play_cur_m_sec;
    //播放模式
    public Integer play_mode;
    //视频播放开始时间
    public Integer play_begin_time;
    //视频播放结束时间
    public Integer play_end_time;
    /**
     * Like every field here, these are boxed Integers, so an unset value reads null rather than 0,
     * and unboxing it throws NullPointerException.
     */
    public Integer play_first_frame;
    public Integer play_last_frame;
    //广告播放场景
    public Integer play_scene;
    //播放类型
    public Integer play_type;
    //全屏状态
    public Integer play_status;

    /**
     * Any field that was never set prints as null.
     */
    @Override
    public String toString() {
        return "VideoMacroInfo{" +
                "play_cur_sec=" + play_cur_sec +
                ", play_cur_m_sec=" + play_cur_m_sec +
                ", play_mode=" + play_mode +
                ", play_begin_time=" + play_begin_time +
                ", play_end_time=" + play_end_time +
                ", play_first_frame=" + play_first_frame +
                ", play_last_frame=" + play_last_frame +
                ", play_scene=" + play_scene +
                ", play_type=" + play_type +
                ", play_status=" + play_status +
                '}';
    }
}
