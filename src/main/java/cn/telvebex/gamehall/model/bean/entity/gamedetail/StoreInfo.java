/*
 * Holds one store listing, with its ranking, score, price, source and an int unit. It moves
 * through a Parcel as four strings and then the int. Listings sort by their source string through
 * compareTo.
 */
package cn.telvebex.gamehall.model.bean.entity.gamedetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 【商店信息】<p>
 * 实体类，按来源排序
 */
public class StoreInfo implements Parcelable, Comparable<StoreInfo> {

    /** 名次 */
    public String ranking;

    /** 评分 */
    public String score;

    /** 价格 */
    public String price;

    /** 来源 */
    public String source;

    /** 单位 */
    public int unit;

    public StoreInfo(Parcel in) {
        ranking = in.readString();
        score = in.readString();
        price = in.readString();
        source = in.readString();
        // unit is read last as an int to match the final writeInt in writeToParcel.
        unit = in.readInt();
    }

    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel in) {
            return new StoreInfo(in);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    @Override
    public int compareTo(@NonNull StoreInfo another) {
        return source.compareTo(another.source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ranking);
        dest.writeString(score);
        dest.writeString(price);
        dest.writeString(source);
        dest.writeInt(unit);
    }
}
