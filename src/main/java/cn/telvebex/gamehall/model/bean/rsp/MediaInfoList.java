/*
 * Describes one media item by three strings (type, address and cover address) and makes it
 * Parcelable. The parcel constructor reads type, url and coverUrl in the order writeToParcel
 * writes them. Changing one order without the other would shift values into the wrong fields.
 */
package cn.telvebex.gamehall.model.bean.rsp;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfoList implements Parcelable {

    public String type;
    public String url;
    public String coverUrl;

    public MediaInfoList() {
    }

    public MediaInfoList(Parcel in) {
        type = in.readString();
        url = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(coverUrl);
    }

    public static final Creator<MediaInfoList> CREATOR = new Creator<MediaInfoList>() {
        @Override
        public MediaInfoList createFromParcel(Parcel in) {
            return new MediaInfoList(in);
        }

        @Override
        public MediaInfoList[] newArray(int size) {
            return new MediaInfoList[size];
        }
    };
}
