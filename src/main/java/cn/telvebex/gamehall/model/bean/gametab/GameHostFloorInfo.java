/*
 * Carries one floor of chosen games across an Android Parcel: a numeric id, a name, a second
 * string and the floor's list of GameDetail entries. writeToParcel and the Parcel constructor use
 * the same field order, and CREATOR is the entry point the framework calls to rebuild an instance.
 */
package cn.telvebex.gamehall.model.bean.gametab;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;

import java.util.ArrayList;

/**
 * 游戏自选楼层的信息
 */
public class GameHostFloorInfo implements Parcelable {

    public long floorId;
    public String floorName;
    public String floorGameMore;
    public ArrayList<GameDetail> floorRelGameInfoList;

    public GameHostFloorInfo() {

    }

    public GameHostFloorInfo(Parcel in) {
        floorId = in.readLong();
        floorName = in.readString();
        floorGameMore = in.readString();
        // A null list is written as length -1, and createTypedArrayList turns that back into null,
        // so a missing list and an empty one stay distinct after the round trip.
        floorRelGameInfoList = in.createTypedArrayList(GameDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(floorId);
        dest.writeString(floorName);
        dest.writeString(floorGameMore);
        dest.writeTypedList(floorRelGameInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameHostFloorInfo> CREATOR = new Creator<GameHostFloorInfo>() {
        @Override
        public GameHostFloorInfo createFromParcel(Parcel in) {
            return new GameHostFloorInfo(in);
        }

        @Override
        public GameHostFloorInfo[] newArray(int size) {
            return new GameHostFloorInfo[size];
        }
    };

}
