/*
 * Holds the display data of a push message and moves it across Android parcels. That data is an
 * icon address, a title, the content and two target addresses.
 */
package cn.telvebex.gamehall.model.bean.rongpush;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageExtraData implements Parcelable {
    public String gameIconUrl;
    public String title;
    public String content;
    public String jumpUrl;
    public String redirectUrl;

    public PushMessageExtraData() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. A parcel stores
     * values by position, not by name, so adding a field means adding it at the same place in both
     * methods.
     */
    public PushMessageExtraData(Parcel in) {
        gameIconUrl = in.readString();
        title = in.readString();
        content = in.readString();
        jumpUrl = in.readString();
        redirectUrl = in.readString();
    }

    public PushMessageExtraData(String gameIconUrl, String title, String content, String jumpUrl) {
        this.gameIconUrl = gameIconUrl;
        this.title = title;
        this.content = content;
        this.jumpUrl = jumpUrl;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameIconUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(jumpUrl);
        dest.writeString(redirectUrl);
    }

    /**
     * Android finds this CREATOR by name when unpacking the object from a parcel. It must stay
     * public static final.
     */
    public static final Creator<PushMessageExtraData> CREATOR = new Creator<PushMessageExtraData>() {
        @Override
        public PushMessageExtraData createFromParcel(Parcel in) {
            return new PushMessageExtraData(in);
        }

        @Override
        public PushMessageExtraData[] newArray(int size) {
            return new PushMessageExtraData[size];
        }
    };
}
