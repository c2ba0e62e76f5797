/*
 * Holds a recommended article list and a query time string and can pass through an Android Parcel;
 * it names itself as its own BaseRspBean type argument.
 */
package cn.telvebex.gamehall.model.bean.topicbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public class RecommendRspBean extends BaseRspBean<RecommendRspBean> implements Parcelable {

    /**
     * Reads articleList with ArticleBaseBean.CREATOR and then queryTime, the same order
     * writeToParcel uses; a list written as null reads back as null.
     */
    public RecommendRspBean(Parcel in) {
        this.articleList = in.createTypedArrayList(ArticleBaseBean.CREATOR);
        this.queryTime = in.readString();
    }

    public static final Creator<RecommendRspBean> CREATOR = new Creator<RecommendRspBean>() {
        @Override
        public RecommendRspBean createFromParcel(Parcel in) {
            return new RecommendRspBean(in);
        }

        @Override
        public RecommendRspBean[] newArray(int size) {
            return new RecommendRspBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.articleList);
        dest.writeString(this.queryTime);
    }

    public ArrayList<ArticleBaseBean> articleList;
    public String queryTime;


}
