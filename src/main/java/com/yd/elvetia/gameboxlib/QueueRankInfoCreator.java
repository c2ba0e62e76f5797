/*
 * Creator used by QueueRankInfo.CREATOR; it rebuilds instances through the Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.yd.elvetia.gameboxlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 设备排队信息的 序列化构造
 */
public final class QueueRankInfoCreator implements Parcelable.Creator<QueueRankInfo> {

    @Override
    public QueueRankInfo createFromParcel(Parcel source) {
        return new QueueRankInfo(source);
    }

    @Override
    public QueueRankInfo[] newArray(int size) {
        return new QueueRankInfo[size];
    }
}
