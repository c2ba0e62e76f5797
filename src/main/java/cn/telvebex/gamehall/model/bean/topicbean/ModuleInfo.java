/*
 * Wraps one row of a multi-type list: itemType picks the row kind for the
 * BaseRecyclerViewAdapterHelper adapter through getItemType, and each constructor fills only the
 * one payload that row needs, leaving the others null. The object can also pass through an Android
 * Parcel; writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * calls that constructor to rebuild it.
 */
package cn.telvebex.gamehall.model.bean.topicbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.topic.ThemeInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ModuleInfo implements MultiItemEntity, Parcelable {
    public ArticleBaseBean articleListBean;
    public List<GameDetail> collectGameList;
    public int itemType;
    /**
     * Starts false in every constructor, the Parcel one included, because the field initializer
     * runs before each constructor body.
     */
    public boolean mIsSingleItemFlush = false;
    public boolean mIsShowReadAll;
    public ThemeInfo mThemeInfo;
    public MyAttentionThemeRspBean myAttentionThemeRspBean;
    public String total;
    public TopArticlesRspBean.ResultDataBean.TopBean topBean;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads in write order: itemType, topBean, myAttentionThemeRspBean, articleListBean,
     * collectGameList, mIsShowReadAll, mThemeInfo. total and mIsSingleItemFlush are not in the
     * parcel, so a rebuilt copy has null and false for them.
     */
    public ModuleInfo(Parcel in) {
        this.itemType = in.readInt();
        // readParcelable returns null where writeParcelable was given null, so the payloads a row
        // did not use come back as null.
        this.topBean = (TopArticlesRspBean.ResultDataBean.TopBean) in.readParcelable(TopArticlesRspBean.ResultDataBean.TopBean.class.getClassLoader());
        this.myAttentionThemeRspBean = (MyAttentionThemeRspBean) in.readParcelable(MyAttentionThemeRspBean.class.getClassLoader());
        this.articleListBean = (ArticleBaseBean) in.readParcelable(ArticleBaseBean.class.getClassLoader());
        // Uses GameDetail.CREATOR to match writeTypedList on the write side; a list written as
        // null comes back null.
        this.collectGameList = in.createTypedArrayList(GameDetail.CREATOR);
        this.mIsShowReadAll = in.readByte() != (byte) 0;
        this.mThemeInfo = (ThemeInfo) in.readParcelable(ThemeInfo.class.getClassLoader());
    }

    public ModuleInfo(int itemType, ArticleBaseBean articleListBean) {
        this.itemType = itemType;
        this.articleListBean = articleListBean;
    }

    public ModuleInfo(int itemType, ThemeInfo themeInfo) {
        this.itemType = itemType;
        this.mThemeInfo = themeInfo;
    }

    public ModuleInfo(int itemType, ArticleBaseBean articleListBean, String total) {
        this.itemType = itemType;
        this.articleListBean = articleListBean;
        this.total = total;
    }

    public ModuleInfo(int itemType, TopArticlesRspBean.ResultDataBean.TopBean topBean) {
        this.itemType = itemType;
        this.topBean = topBean;
    }

    public ModuleInfo(int itemType, MyAttentionThemeRspBean myAttentionThemeRspBean) {
        this.itemType = itemType;
        this.myAttentionThemeRspBean = myAttentionThemeRspBean;
    }

    public ModuleInfo(int itemType, List<GameDetail> collectGameList) {
        this.itemType = itemType;
        this.collectGameList = collectGameList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.topBean, flags);
        dest.writeParcelable(this.myAttentionThemeRspBean, flags);
        dest.writeParcelable(this.articleListBean, flags);
        dest.writeTypedList(this.collectGameList);
        dest.writeByte((byte) (this.mIsShowReadAll ? 1 : 0));
        dest.writeParcelable(this.mThemeInfo, flags);
    }

    public static final Creator<ModuleInfo> CREATOR = new Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel in) {
            return new ModuleInfo(in);
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            return new ModuleInfo[size];
        }
    };
}
