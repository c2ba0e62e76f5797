/*
 * Parcelable article model that PictureAndVideoBean carries. Its fields are parcelled in one fixed
 * order shared by the Parcel constructor and writeToParcel. Booleans have no direct write here, so
 * they travel as bytes, and the media list goes last as a typed list.
 */
package cn.telvebex.gamehall.model.bean.article;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;

import java.util.ArrayList;

/**
 * 一篇图文/视频文章：所属专题、正文、点赞与收藏，以及其中的图片与视频
 */
public class ArticleBaseBean implements Parcelable {
    public long id;
    public long themeId;
    public String themeName;
    public String title;
    public String contentTxt;
    public boolean praise;
    public boolean collect;
    public long praiseNum;
    public long collectNum;
    public long createTime;
    public ArrayList<MediaBaseBean> mediaList;

    public ArticleBaseBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ArticleBaseBean(Parcel in) {
        // The first five values are three longs followed by two strings, read in exactly that
        // order. Changing either method alone misreads everything after the change.
        id = in.readLong();
        themeId = in.readLong();
        themeName = in.readString();
        title = in.readString();
        contentTxt = in.readString();
        // writeToParcel writes 1 or 0, and any non-zero byte reads as true.
        praise = in.readByte() != 0;
        collect = in.readByte() != 0;
        praiseNum = in.readLong();
        collectNum = in.readLong();
        createTime = in.readLong();
        // Items are rebuilt by MediaBaseBean.CREATOR, and a list written as null reads back as
        // null.
        mediaList = in.createTypedArrayList(MediaBaseBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(themeId);
        dest.writeString(themeName);
        dest.writeString(title);
        dest.writeString(contentTxt);
        // Written as 1 for true and 0 for false, to match the readByte != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (praise ? 1 : 0));
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeLong(praiseNum);
        dest.writeLong(collectNum);
        dest.writeLong(createTime);
        dest.writeTypedList(mediaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name, including when PictureAndVideoBean reads the article with
     * readParcelable.
     */
    public static final Creator<ArticleBaseBean> CREATOR = new Creator<ArticleBaseBean>() {
        @Override
        public ArticleBaseBean createFromParcel(Parcel in) {
            return new ArticleBaseBean(in);
        }

        @Override
        public ArticleBaseBean[] newArray(int size) {
            return new ArticleBaseBean[size];
        }
    };
}
