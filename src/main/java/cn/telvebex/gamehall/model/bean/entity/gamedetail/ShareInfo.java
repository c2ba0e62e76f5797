/*
 * Holds a shared media link as seven strings and moves them through a Parcel in a fixed order.
 * Unlike MediaInfo, videoId is fourth here and there is no duration or orientation field, so a
 * Parcel written by one type cannot be read by the other. The only constructor takes a Parcel, so
 * instances come from CREATOR. Every field has a getter and a setter as well as public access.
 */
package cn.telvebex.gamehall.model.bean.entity.gamedetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【媒体信息】<p>
 * 实体类
 */
public class ShareInfo implements Parcelable {

    /** 链接 */
    public String url;

    /** 排序 */
    public String orderFlag;

    /** 媒体种类 */
    public String type;

    /** 视频 ID */
    public String videoId;

    /** 封面图片 */
    public String coverUrl;

    /** 文件大小 */
    public String fileSize;

    /** 媒体类型 */
    public String subtype;

    /**
     * Reads in write order, with videoId fourth between type and coverUrl.
     */
    public ShareInfo(Parcel in) {
        url = in.readString();
        orderFlag = in.readString();
        type = in.readString();
        videoId = in.readString();
        coverUrl = in.readString();
        fileSize = in.readString();
        subtype = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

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

    public String getVideoId() {
        return videoId;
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

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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
        dest.writeString(videoId);
        dest.writeString(coverUrl);
        dest.writeString(fileSize);
        dest.writeString(subtype);
    }
}
