/*
 * Pairs one game library category with one editor-recommendation bundle and parcels both as nested
 * Parcelables, each prefixed by its class name.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加游戏库编辑推荐bean
 */
public class RecommendAllBean implements Parcelable {


    public GameLibraryClassifyBean mGameLibraryClassifyBean;
    public GameLibraryRecommendBean mGameLibraryRecommendBean;


    public RecommendAllBean(Parcel in) {
        // Each readParcelable uses that type's class loader to find its CREATOR. A null written
        // for either field reads back as null, and the category must be read before the
        // recommendation to match writeToParcel.
        mGameLibraryClassifyBean = in.readParcelable(GameLibraryClassifyBean.class.getClassLoader());
        mGameLibraryRecommendBean = in.readParcelable(GameLibraryRecommendBean.class.getClassLoader());
    }

    public static final Creator<RecommendAllBean> CREATOR = new Creator<RecommendAllBean>() {
        @Override
        public RecommendAllBean createFromParcel(Parcel in) {
            return new RecommendAllBean(in);
        }

        @Override
        public RecommendAllBean[] newArray(int size) {
            return new RecommendAllBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mGameLibraryClassifyBean, i);
        parcel.writeParcelable(mGameLibraryRecommendBean, i);
    }

    public RecommendAllBean() {
    }
}
