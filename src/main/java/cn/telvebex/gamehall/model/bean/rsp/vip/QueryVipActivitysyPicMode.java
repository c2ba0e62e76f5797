/*
 * Models the response to a query for VIP activity pictures: the base response carries an ArrayList
 * of ActivityForVipFrgMode. Each entry can be written to a Parcel and rebuilt from one, so it can
 * pass between Android components. writeToParcel and the Parcel constructor move the twelve fields
 * in the same fixed order, and that order is the only thing tying the two together.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public class QueryVipActivitysyPicMode extends BaseRspBean<ArrayList<QueryVipActivitysyPicMode.ActivityForVipFrgMode>> {

    public static class ActivityForVipFrgMode implements Parcelable{
        public int id;//主键ID
        public String name;//活动图片名称
        public String platform;//平台标识
        public String activityPic;//图片地址
        public String activityUrl;//活动链接
        public int displayRule;//展示规则
        public int displayUserGroup;//展示用户分群
        public int accessRule;//机型接入规则
        public String shareId;//分享ID
        public int orderFlag;
        public int ssoType;//用户鉴权方式
        public int bannerPosition; //Banner位置

        /**
         * Rebuilds entries through the Parcel constructor; newArray only allocates an array of the
         * given size filled with nulls.
         */
        public static final Creator<ActivityForVipFrgMode> CREATOR = new Creator<ActivityForVipFrgMode>() {
            @Override
            public ActivityForVipFrgMode createFromParcel(Parcel in) {
                return new ActivityForVipFrgMode(in);
            }

            @Override
            public ActivityForVipFrgMode[] newArray(int size) {
                return new ActivityForVipFrgMode[size];
            }
        };

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding or moving a
         * field on only one side shifts every later read onto the wrong value.
         */
        public ActivityForVipFrgMode(Parcel in) {
            id = in.readInt();
            name = in.readString();
            platform = in.readString();
            activityPic = in.readString();
            activityUrl = in.readString();
            displayRule = in.readInt();
            displayUserGroup = in.readInt();
            accessRule = in.readInt();
            shareId = in.readString();
            orderFlag = in.readInt();
            ssoType = in.readInt();
            bannerPosition = in.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(platform);
            dest.writeString(activityPic);
            dest.writeString(activityUrl);
            dest.writeInt(displayRule);
            dest.writeInt(displayUserGroup);
            dest.writeInt(accessRule);
            dest.writeString(shareId);
            dest.writeInt(orderFlag);
            dest.writeInt(ssoType);
            dest.writeInt(bannerPosition);

        }
    }
}
