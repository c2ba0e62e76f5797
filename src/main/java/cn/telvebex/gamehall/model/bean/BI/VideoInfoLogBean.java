/*
 * Plain field holder for one video play-state log entry, with every value kept as a string.
 */
package cn.telvebex.gamehall.model.bean.BI;

/**
 * 视频播放打点：opType "1" 暂停，"2" 播放
 */
public class VideoInfoLogBean {
    public String opType;
    public String videoId;
    public String videoName;
    public String gameId;
}
