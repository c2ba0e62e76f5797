/*
 * Describes one game type entry as an int type plus performance, url and filemd5 strings, and
 * parcels them as one int followed by three strings.
 */
package cn.telvebex.gamehall.model.bean.gamedetailbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏类型
 */

public class GameTypeInfo implements Parcelable{

    public int type;
    public String performance;
    public String url;
    public String filemd5;

    public GameTypeInfo() {
    }

    //构造对象
    public GameTypeInfo(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them; null strings survive the
        // round trip because writeString and readString carry a null marker.
        type = in.readInt();
        performance = in.readString();
        url = in.readString();
        filemd5 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(performance);
        parcel.writeString(url);
        parcel.writeString(filemd5);
    }

    public static final Parcelable.Creator<GameTypeInfo> CREATOR = new Parcelable.Creator<GameTypeInfo>() {

        @Override
        public GameTypeInfo createFromParcel(Parcel in) {
            return new GameTypeInfo(in);
        }

        @Override
        public GameTypeInfo[] newArray(int size) {
            return new GameTypeInfo[size];
        }
    };
}
