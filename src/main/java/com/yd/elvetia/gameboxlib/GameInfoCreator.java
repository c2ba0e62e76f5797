/*
 * Rebuilds GameInfo objects from a Parcel by calling GameInfo's Parcel constructor, and allocates
 * GameInfo arrays of the requested size.
 */
package com.yd.elvetia.gameboxlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc Game 的序列化构造
 */
public final class GameInfoCreator implements Parcelable.Creator<GameInfo> {

    @Override
    public GameInfo createFromParcel(Parcel source) {
        return new GameInfo(source);
    }

    @Override
    public GameInfo[] newArray(int size) {
        return new GameInfo[size];
    }
}
