/*
 * Queue position data built by DeviceApi.parseRankInfo, which returns an instance only when
 * queueRanking is positive. gameInfo is not set there. toString leaves out playQueueCount and
 * supportPlayQueue.
 */
package elvetia.gamebox;

/**
 * 排行信息
 *
 */
public class RankInfo {

    /**
     * 当前排队序号
     */
    public int queueRanking;

    /**
     * 当前排队人数
     */
    public int playQueueCount;
    /**
     * 当前排队时间
     */
    public int queueWaitTime;

    /**
     * 是否支持排队
     */
    public boolean supportPlayQueue;

    /**
     * 游戏信息
     */
    public GameInfo2 gameInfo;

    @Override
    public String toString() {
        return "RankInfo{" +
                "queueRanking=" + queueRanking +
                ", queueWaitTime=" + queueWaitTime +
                ", gameInfo=" + gameInfo +
                '}';
    }
}
