/*
 * Holds every part of a game detail page response (the game itself, share data, media, share
 * links, labels, store ratings and articles) and carries it across Android Parcel boundaries. The
 * Parcel constructor and writeToParcel must handle the seven fields in the same order, since a
 * Parcel stores no field names and one mismatch shifts every later read.
 */
package cn.telvebex.gamehall.model.bean.gamedetailbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.ArticleInfo;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.MediaInfo;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.ShareInfo;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.StoreInfo;
import cn.telvebex.gamehall.model.bean.homecontentbeen.LabelListBean;

import java.util.ArrayList;

/**
 * 游戏详情页完整数据模型
 */
public class GameDetailBean implements Parcelable{
    public GameDetailBean(){}

    public GameDetail gameInfoResp;
    public ShareRespEntity shareResp;
    public ArrayList<MediaInfo> mediaList;
    public ArrayList<ShareInfo> shareUrlList;
    public ArrayList<LabelListBean> labelList;
    public ArrayList<StoreInfo> evaluateList;
    public ArrayList<ArticleInfo> articleList;


    public GameDetailBean(Parcel in) {
        // readParcelable needs a class loader to find the nested type's CREATOR; a null written by
        // writeParcelable reads back as null.
        gameInfoResp = in.readParcelable(GameDetail.class.getClassLoader());
        shareResp = in.readParcelable(ShareRespEntity.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, and an
        // empty list when it was given an empty one, so missing and empty lists stay apart after
        // the round trip.
        mediaList = in.createTypedArrayList(MediaInfo.CREATOR);
        shareUrlList = in.createTypedArrayList(ShareInfo.CREATOR);
        labelList = in.createTypedArrayList(LabelListBean.CREATOR);
        evaluateList = in.createTypedArrayList(StoreInfo.CREATOR);
        articleList = in.createTypedArrayList(ArticleInfo.CREATOR);
    }

    public static final Creator<GameDetailBean> CREATOR = new Creator<GameDetailBean>() {
        @Override
        public GameDetailBean createFromParcel(Parcel in) {
            return new GameDetailBean(in);
        }

        @Override
        public GameDetailBean[] newArray(int size) {
            return new GameDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(gameInfoResp, i);
        parcel.writeParcelable(shareResp, i);
        parcel.writeTypedList(mediaList);
        parcel.writeTypedList(shareUrlList);
        parcel.writeTypedList(labelList);
        parcel.writeTypedList(evaluateList);
        parcel.writeTypedList(articleList);
    }
}
