/*
 * Parcelable video entry whose three strings are parcelled in declaration order. The Parcel
 * constructor must read them in the same order that writeToParcel writes them.
 */
package cn.telvebex.gamehall.model.bean.homecontentbeen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专题里的一段视频：地址、封面与标题
 */
public class VideoItem implements Parcelable {
    public String videoUrl;
    public String coverUrl;
    public String title;

    public VideoItem() {
    }

    public VideoItem(Parcel in) {
        videoUrl = in.readString();
        coverUrl = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild items, for example when a list of VideoItem
     * is read with createTypedArrayList.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
