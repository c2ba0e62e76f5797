/*
 * A media item record with IDs, URLs, cover, resolution, size, orientation, recommend type and
 * duration that Android can pass between components by flattening it into a Parcel. writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in that same
 * order, so the two must always change together. CREATOR is the hook the framework calls to
 * rebuild single instances and arrays, and the getters return the public fields unchanged.
 */
package cn.telvebex.gamehall.model.bean.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBaseBean implements Parcelable {
    public int id;
    public long  articleId; //主体文章ID
    public String objectId; //视频ID
    public String objectUrl;
    public String coverUrl;
    public String videoId;
    public String thumbnail; //影像中心专题封面
    public String resolution;//视频分辨率
    public String fileSize;//影像中心专题视频大小
    /**
     * Boxed so it can be null; the parcel form keeps null distinct from 0 through a presence byte.
     */
    public Integer portrait;//影像中心专题视频类型（0：横屏，1:竖屏）
    public int type;//影像中心视频推荐类型
    public long videoDuration;

    /**
     * Reads must match writeToParcel's order field for field; one mismatch shifts every value that
     * follows.
     */
    public MediaBaseBean(Parcel in) {
        id = in.readInt();
        articleId = in.readLong();
        objectId = in.readString();
        objectUrl = in.readString();
        coverUrl = in.readString();
        resolution = in.readString();
        thumbnail = in.readString();
        fileSize = in.readString();
        // A zero flag means no int was written after it, so nothing more is read for this field;
        // e.g. a bean written with portrait null writes byte 0 and is read back as null, not 0.
        if (in.readByte() == 0) {
            portrait = null;
        } else {
            portrait = in.readInt();
        }
        type = in.readInt();
        videoDuration = in.readLong();
    }

    /**
     * Android uses this to recreate the bean from a Parcel or to allocate a typed array of the
     * given size.
     */
    public static final Creator<MediaBaseBean> CREATOR = new Creator<MediaBaseBean>() {
        @Override
        public MediaBaseBean createFromParcel(Parcel in) {
            return new MediaBaseBean(in);
        }

        @Override
        public MediaBaseBean[] newArray(int size) {
            return new MediaBaseBean[size];
        }
    };

    public MediaBaseBean() {

    }

    public int getId() {
        return id;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectUrl() {
        return objectUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileSize() {
        return fileSize;
    }

    public Integer getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(articleId);
        dest.writeString(objectId);
        dest.writeString(objectUrl);
        dest.writeString(coverUrl);
        dest.writeString(resolution);
        dest.writeString(thumbnail);
        dest.writeString(fileSize);
        // The marker byte comes before the int so the reader knows whether an int follows; without
        // it a null could not be written.
        if (portrait == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(portrait);
        }
        dest.writeInt(type);
        dest.writeLong(videoDuration);
    }
}
