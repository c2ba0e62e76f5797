/*
 * Plain mutable holder: state is an int player state and progress a long position, and both are
 * zero until set.
 */
package cn.telvebex.gamehall.model.bean;

/**
 * 一段视频上次的播放状态（按视频地址存下）：播放器状态、进度、总时长、是否用户手动暂停
 */
public class VideoStateBean {
    public int state;
    public long progress;
    /**
     * The total time as shown, e.g. "03:25"
     */
    public String totalTime;
    public boolean manualPause;
}
