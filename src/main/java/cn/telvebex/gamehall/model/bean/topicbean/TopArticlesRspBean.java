/*
 * Describes a list of top articles: ResultDataBean holds topList, and each TopBean carries one
 * article's ids, title, theme name, picture address, an int sexPreference value and a string
 * topOfficeletters value. ResultDataBean and TopBean both round-trip through an Android Parcel,
 * and ModuleInfo carries single TopBean objects as a row payload.
 */
package cn.telvebex.gamehall.model.bean.topicbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;
import java.util.List;

public class TopArticlesRspBean extends BaseRspBean<TopArticlesRspBean.ResultDataBean> implements Parcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<TopArticlesRspBean> CREATOR = new Creator<TopArticlesRspBean>() {
        @Override
        public TopArticlesRspBean createFromParcel(Parcel in) {
            return new TopArticlesRspBean(in);
        }

        @Override
        public TopArticlesRspBean[] newArray(int size) {
            return new TopArticlesRspBean[size];
        }
    };

    public TopArticlesRspBean() {
    }

    public TopArticlesRspBean(Parcel in) {
    }

    public static class ResultDataBean implements Parcelable {

        public List<TopBean> topList;

        /**
         * Starts from a new empty list and fills it with readList, using TopBean's class loader so
         * the parcelled entries can be recreated; writeToParcel uses the matching writeList.
         */
        public ResultDataBean(Parcel in) {
            topList = new ArrayList<>();
            in.readList(topList,TopBean.class.getClassLoader());
        }


        public static final Creator<ResultDataBean> CREATOR = new Creator<ResultDataBean>() {
            @Override
            public ResultDataBean createFromParcel(Parcel in) {
                return new ResultDataBean(in);
            }

            @Override
            public ResultDataBean[] newArray(int size) {
                return new ResultDataBean[size];
            }
        };

        /**
         * Leaves topList null; only the Parcel constructor creates an empty list.
         */
        public ResultDataBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(topList);
        }


        public static class TopBean implements Parcelable {

            /**
             * Reads id, themeId, title, themeName, topPicture, sexPreference and topOfficeletters
             * in the same order writeToParcel writes them; a field added to one side must go at
             * the same place on the other.
             */
            public TopBean(Parcel in) {
                id = in.readLong();
                themeId = in.readLong();
                title = in.readString();
                themeName = in.readString();
                topPicture = in.readString();
                sexPreference = in.readInt();
                topOfficeletters = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeLong(themeId);
                dest.writeString(title);
                dest.writeString(themeName);
                dest.writeString(topPicture);
                dest.writeInt(sexPreference);
                dest.writeString(topOfficeletters);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TopBean> CREATOR = new Creator<TopBean>() {
                @Override
                public TopBean createFromParcel(Parcel in) {
                    return new TopBean(in);
                }

                @Override
                public TopBean[] newArray(int size) {
                    return new TopBean[size];
                }
            };

            /**
             * Leaves the longs and the int at 0 and the strings null.
             */
            public TopBean() {

            }

            /**
             * Declared after the methods, but the parcel order comes from the two parcel methods
             * above, not from this declaration order.
             */
            public long id;
            public long themeId;
            public String title;
            public String themeName;
            public String topPicture;
            public int sexPreference;
            public String topOfficeletters;

        }
    }




}
