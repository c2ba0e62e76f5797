/*
 * Plain holder pairing a playback position with an integer playback state.
 */
package com.elvevan.component.basecomponent.videoplayer;

public class CmdcVideoData {
    // 播放的进度
    public long currentPosition;
    public int state;
}
