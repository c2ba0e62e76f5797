/*
 * Parcelable payload for the picture and video browsing screen. The Parcel constructor reads the
 * article, the media list and pageType in the same order that writeToParcel writes them.
 */
package cn.telvebex.gamehall.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;

import java.util.ArrayList;

/**
 * 图片/视频浏览页的内容：一篇文章（带其图片与视频），或直接给出的一组图片与视频；pageType 为来源页面
 */
public class PictureAndVideoBean implements Parcelable {
    public ArticleBaseBean articleBaseBean;
    public ArrayList<MediaBaseBean> mediaBaseBeans;
    public int pageType;

    public PictureAndVideoBean() {
    }

    public PictureAndVideoBean(Parcel in) {
        // writeParcelable records the nested object's class, so reading needs a class loader that
        // can find ArticleBaseBean. A null article reads back as null.
        articleBaseBean = in.readParcelable(ArticleBaseBean.class.getClassLoader());
        // Items are rebuilt by MediaBaseBean.CREATOR, and a list written as null reads back as
        // null.
        mediaBaseBeans = in.createTypedArrayList(MediaBaseBean.CREATOR);
        pageType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(articleBaseBean, flags);
        dest.writeTypedList(mediaBaseBeans);
        dest.writeInt(pageType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when the bean is read from an intent or bundle.
     */
    public static final Creator<PictureAndVideoBean> CREATOR = new Creator<PictureAndVideoBean>() {
        @Override
        public PictureAndVideoBean createFromParcel(Parcel in) {
            return new PictureAndVideoBean(in);
        }

        @Override
        public PictureAndVideoBean[] newArray(int size) {
            return new PictureAndVideoBean[size];
        }
    };
}
