/*
 * Holds a share address and a weiboView string for the game detail page, and parcels both as
 * strings in a fixed order.
 */
package cn.telvebex.gamehall.model.bean.gamedetailbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏详情页包裹数据
 */
public class ShareRespEntity implements Parcelable {

    public String shareUrl;//分享地址
    public String weiboView;


    public ShareRespEntity(Parcel in) {
        // shareUrl is read before weiboView, matching writeToParcel; a null written for either
        // comes back as null.
        shareUrl = in.readString();
        weiboView = in.readString();
    }

    public static final Creator<ShareRespEntity> CREATOR = new Creator<ShareRespEntity>() {
        @Override
        public ShareRespEntity createFromParcel(Parcel in) {
            return new ShareRespEntity(in);
        }

        @Override
        public ShareRespEntity[] newArray(int size) {
            return new ShareRespEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shareUrl);
        parcel.writeString(weiboView);
    }
}
