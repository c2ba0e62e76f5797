/*
 * Wraps a list of RecommendAllBean entries so the whole list can be parceled as one object through
 * a single typed list.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 添加游戏库编辑推荐bean
 */

public class RecommendAllBeanSharePreferance implements Parcelable {

    public ArrayList<RecommendAllBean> recommendAllBeans;

    public RecommendAllBeanSharePreferance(Parcel in) {
        // createTypedArrayList rebuilds each entry through RecommendAllBean.CREATOR and returns
        // null when a null list was written, so callers must handle a null list as well as an
        // empty one.
        recommendAllBeans = in.createTypedArrayList(RecommendAllBean.CREATOR);
    }

    public static final Creator<RecommendAllBeanSharePreferance> CREATOR = new Creator<RecommendAllBeanSharePreferance>() {
        @Override
        public RecommendAllBeanSharePreferance createFromParcel(Parcel in) {
            return new RecommendAllBeanSharePreferance(in);
        }

        @Override
        public RecommendAllBeanSharePreferance[] newArray(int size) {
            return new RecommendAllBeanSharePreferance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(recommendAllBeans);
    }
    public RecommendAllBeanSharePreferance() {
    }

}
