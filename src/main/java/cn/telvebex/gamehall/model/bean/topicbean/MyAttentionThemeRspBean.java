/*
 * Describes the list of themes the user follows, given as the type argument of BaseRspBean; each
 * ResultDataBean holds one theme's ids, texts, push flag, counts and follow status and can pass
 * through an Android Parcel. ModuleInfo carries the outer bean as one of its row payloads.
 */
package cn.telvebex.gamehall.model.bean.topicbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class MyAttentionThemeRspBean extends BaseRspBean<List<MyAttentionThemeRspBean.ResultDataBean>> implements Parcelable {

    public MyAttentionThemeRspBean() {
    }

    public MyAttentionThemeRspBean(Parcel in) {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the outer bean by calling its Parcel constructor.
     */
    public static final Creator<MyAttentionThemeRspBean> CREATOR = new Creator<MyAttentionThemeRspBean>() {
        @Override
        public MyAttentionThemeRspBean createFromParcel(Parcel in) {
            return new MyAttentionThemeRspBean(in);
        }

        @Override
        public MyAttentionThemeRspBean[] newArray(int size) {
            return new MyAttentionThemeRspBean[size];
        }
    };

    /**
     * Round-trips through a Parcel: the Parcel constructor reads the nine fields in the same order
     * writeToParcel writes them.
     */
    public static class ResultDataBean implements Parcelable {

        /**
         * id and themeId are separate values: id is an int and themeId a long, each with its own
         * getter and setter.
         */
        public int id;
        public long themeId;
        public String name;
        public String description;
        public String background;
        /**
         * pushFlag is an int here, while ThemeInfo keeps its pushFlag as a String.
         */
        public int pushFlag;
        public long followUser;
        public long followArticle;
        public int followStatus;

        /**
         * Leaves every field at its Java default: zeros and null strings.
         */
        public ResultDataBean() {
        }


        /**
         * Order is id, name, description, background, pushFlag, followUser, followArticle,
         * followStatus, then themeId last even though it is declared second; a new field must go
         * at the same place here and in writeToParcel, or later reads pick up values of the wrong
         * type.
         */
        public ResultDataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            description = in.readString();
            background = in.readString();
            pushFlag = in.readInt();
            followUser = in.readLong();
            followArticle = in.readLong();
            followStatus = in.readInt();
            themeId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(background);
            dest.writeInt(pushFlag);
            dest.writeLong(followUser);
            dest.writeLong(followArticle);
            dest.writeInt(followStatus);
            dest.writeLong(themeId);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        /**
         * getFollowCount and setFollowCount read and write followUser.
         */
        public long getFollowCount() {
            return followUser;
        }

        public void setFollowCount(long followUser) {
            this.followUser = followUser;
        }

        /**
         * getArticleCount and setArticleCount read and write followArticle.
         */
        public long getArticleCount() {
            return followArticle;
        }

        public void setArticleCount(long followArticle) {
            this.followArticle = followArticle;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public long getThemeId() {
            return themeId;
        }

        public void setThemeId(long themeId) {
            this.themeId = themeId;
        }
    }


}
