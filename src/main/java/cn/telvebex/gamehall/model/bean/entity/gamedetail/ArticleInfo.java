/*
 * Holds one article entry for a list that shows more than one kind of row. It implements
 * MultiItemEntity from the adapter library, whose multi-type adapters call getItemType to choose a
 * layout. The seven strings and then the int itemType go through a Parcel in matching order.
 */
package cn.telvebex.gamehall.model.bean.entity.gamedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 【文章信息】<p>
 * 实体类
 */
public class ArticleInfo implements Parcelable, MultiItemEntity {

    /** 文章ID */
    public String articleId;

    /** 名称 */
    public String name;

    /** 开始时间 */
    public String startTime;

    /** 来源信息 */
    public String sourceInfo;

    /** 图片url */
    public String picture;

    /** 创建时间 */
    public String createTime;

    /** 源类型 */
    public String sourceType;

    /** 显示项类型 */
    public int itemType;

    /**
     * Sets only the row kind and leaves every text field null until it is assigned.
     */
    public ArticleInfo(int itemType) {
        this.itemType = itemType;
    }

    public ArticleInfo(Parcel in) {
        articleId = in.readString();
        name = in.readString();
        startTime = in.readString();
        sourceInfo = in.readString();
        picture = in.readString();
        createTime = in.readString();
        sourceType = in.readString();
        // itemType is read last because writeToParcel writes it last, after the seven strings.
        itemType = in.readInt();
    }

    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(name);
        dest.writeString(startTime);
        dest.writeString(sourceInfo);
        dest.writeString(picture);
        dest.writeString(createTime);
        dest.writeString(sourceType);
        dest.writeInt(itemType);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
