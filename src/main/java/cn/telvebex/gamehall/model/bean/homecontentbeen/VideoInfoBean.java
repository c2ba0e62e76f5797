/*
 * Carries one video's id, play URL, cover URL, size text and portrait value through a Parcel. All
 * five fields are written and read in declaration order, and CREATOR rebuilds an instance from
 * that sequence.
 */
package cn.telvebex.gamehall.model.bean.homecontentbeen;

import android.os.Parcel;
import android.os.Parcelable;

// 首页专题中视频结构
public class VideoInfoBean implements Parcelable {
    public String videoId;//视频ID
    public String videoUrl;// 视频播放地址
    public String coverUrl;// 视频封面地址
    /**
     * fileSize is kept as text, so any unit or formatting arrives exactly as it was stored.
     */
    public String fileSize;// 视频大小
    public long portrait;// 视频是横屏还是竖屏

    public VideoInfoBean() {
    }

    public VideoInfoBean(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
        coverUrl = in.readString();
        fileSize = in.readString();
        // readLong pairs with writeLong. Reading an int here would consume only four of the eight
        // bytes written.
        portrait = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(fileSize);
        dest.writeLong(portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
        @Override
        public VideoInfoBean createFromParcel(Parcel in) {
            return new VideoInfoBean(in);
        }

        @Override
        public VideoInfoBean[] newArray(int size) {
            return new VideoInfoBean[size];
        }
    };
}
