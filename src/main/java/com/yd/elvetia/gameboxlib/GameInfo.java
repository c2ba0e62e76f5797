/*
 * A Parcelable holder of one game's appId, skuCode, gameName and icon, passed between Android
 * components as a Parcel.
 */
package com.yd.elvetia.gameboxlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The game to launch: its cloud app id, package (sku), name and icon.
 */
public class GameInfo implements Parcelable {

    public static final Creator<GameInfo> CREATOR = new GameInfoCreator();

    public int appId;
    public String skuCode;
    public String gameName;
    public String icon;

    public GameInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the int appId, then skuCode, gameName and
     * icon. Changing one order without the other shifts every string into the wrong field.
     */
    public GameInfo(Parcel source) {
        appId = source.readInt();
        skuCode = source.readString();
        gameName = source.readString();
        icon = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(skuCode);
        dest.writeString(gameName);
        dest.writeString(icon);
    }

    @Override
    public String toString() {
        // icon is left out of this text.
        return "GameInfo{appId=" + appId + ", skuCode=" + skuCode + ", gameName=" + gameName + '}';
    }
}
