/*
 * Ten playback events a video ad may report, including entering and leaving full screen and
 * turning silent play on and off.
 */
package com.zalrovik.advsdk.out;

/**
 * The video events SdkManager.videoAction reports for a video ad.
 */
public enum VideoActionType {
    VIDEO_LOAD,
    VIDEO_ERROR,
    VIDEO_START,
    VIDEO_END,
    VIDEO_PAUSE,
    VIDEO_REPLAY,
    VIDEO_FULL_PLAY,
    VIDEO_FULL_PLAY_EXIT,
    VIDEO_SILENT_PLAY,
    VIDEO_OFF_SILENT_PLAY
}
