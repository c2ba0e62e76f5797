/*
 * Holds one media entry, either a link with a cover or a video with an id, a duration and an
 * orientation flag. The entry travels through a Parcel as seven strings, then a long, then an int.
 * The constructor and writeToParcel must keep that exact order and those exact types.
 */
package cn.telvebex.gamehall.model.bean.entity.gamedetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【媒体信息】<p>
 * 实体类
 */
public class MediaInfo implements Parcelable {

    /** 播放链接 */
    public String url;

    /** 排序 */
    public String orderFlag;

    /** 媒体种类 */
    public String type;

    /** 封面图片 */
    public String coverUrl;

    /** 文件大小 */
    public String fileSize;

    /** 媒体类型 */
    public String subtype;

    /** 视频 ID */
    public String videoId;

    /** 视频时长 */
    public long videoDuration;

    /** 视频方向 */
    public int portrait;

    /**
     * Leaves the strings null and videoDuration and portrait at 0 until they are assigned.
     */
    public MediaInfo() {

    }

    /**
     * Reads seven strings, then a long and an int, in the order writeToParcel writes them. The duration must
     * use readLong to match writeLong, because readInt would return only part of the value.
     */
    public MediaInfo(Parcel in) {
        url = in.readString();
        orderFlag = in.readString();
        type = in.readString();
        coverUrl = in.readString();
        fileSize = in.readString();
        subtype = in.readString();
        videoId = in.readString();
        videoDuration = in.readLong();
        portrait = in.readInt();
    }

    /**
     * Builds instances through the Parcel constructor, so a Parcel written by writeToParcel comes
     * back field for field.
     */
    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /**
     * These accessors cover only the six link strings, so videoId, videoDuration and portrait are
     * read and set through the public fields.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(orderFlag);
        dest.writeString(type);
        dest.writeString(coverUrl);
        dest.writeString(fileSize);
        dest.writeString(subtype);
        dest.writeString(videoId);
        // writeLong keeps all 64 bits of the duration. Narrowing this to writeInt here and in the
        // constructor would drop the high bits of large values.
        dest.writeLong(videoDuration);
        dest.writeInt(portrait);
    }
}
