/*
 * Holds one ranking row: an item type for a multi-type adapter and a single GameDetail. Both
 * survive parceling; the detail is written as a nested Parcelable and read back with GameDetail's
 * class loader.
 */
package cn.telvebex.gamehall.model.bean.gametab;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GameRanking implements MultiItemEntity, Parcelable {// 应用排行榜

    public int itemType;

    public GameDetail gameDetail;

    public GameRanking(int itemType) {
        this.itemType = itemType;
    }

    public GameRanking() {
    }

    public GameRanking(Parcel in) {
        itemType = in.readInt();
        gameDetail = in.readParcelable(GameDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        // When gameDetail is still null, writeParcelable stores a null marker and readParcelable
        // gives null back, so the no-argument constructors round-trip unchanged.
        dest.writeParcelable(gameDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameRanking> CREATOR = new Creator<GameRanking>() {
        @Override
        public GameRanking createFromParcel(Parcel in) {
            return new GameRanking(in);
        }

        @Override
        public GameRanking[] newArray(int size) {
            return new GameRanking[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }
}
