/*
 * Holds an image URL and an int orientation flag and moves them through a Parcel, the string first
 * and then the int. The only constructor takes a Parcel, so instances come from CREATOR or from
 * code that already holds a Parcel.
 */
package cn.telvebex.gamehall.model.bean.entity.gamedetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【海报信息】<p>
 * 实体类
 */
public class PostInfo implements Parcelable {

    /** 图片链接 */
    public String url;

    /** 图片方向 */
    public int portrait;

    public PostInfo(Parcel in) {
        url = in.readString();
        portrait = in.readInt();
    }

    public static final Creator<PostInfo> CREATOR = new Creator<PostInfo>() {
        @Override
        public PostInfo createFromParcel(Parcel in) {
            return new PostInfo(in);
        }

        @Override
        public PostInfo[] newArray(int size) {
            return new PostInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the constructor, url before portrait.
        dest.writeString(url);
        dest.writeInt(portrait);
    }
}
