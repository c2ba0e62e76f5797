/*
 * Parcelable holder for a game together with its queue ranking and queue wait time. writeToParcel
 * and the Parcel constructor must keep the same field order: gameInfo, ranking, then wait time.
 * CREATOR delegates to the Parcel constructor.
 */
package com.yd.elvetia.gameboxlib;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueRankInfo implements Parcelable {

    //游戏信息
    public GameInfo gameInfo;

    //排队排名
    public int queueRanking;

    //排队等待时间
    public int queueWaitTime;

    public QueueRankInfo() {

    }

    @Override
    public String toString() {
        return "QueueRankInfo{" + "gameInfo=" + gameInfo + ", queueRanking=" + queueRanking + ", queueWaitTime=" + queueWaitTime + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or the fields
        // are restored shifted.
        dest.writeParcelable(gameInfo, flags);
        dest.writeInt(queueRanking);
        dest.writeInt(queueWaitTime);
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type.
     */
    public static final Creator<QueueRankInfo> CREATOR = new QueueRankInfoCreator();

    public QueueRankInfo(Parcel source) {
        // GameInfo's class loader is passed so the nested Parcelable class can be resolved; a null
        // gameInfo that was written comes back as null.
        gameInfo = source.readParcelable(GameInfo.class.getClassLoader());
        queueRanking = source.readInt();
        queueWaitTime = source.readInt();
    }
}
