/*
 * Response type for a user's membership state, built to travel between Android components through
 * parcels. ResultDataBean holds a nested MemberRightsBean, a trial time left and a level.
 * MemberRightsBean holds thirteen fields of membership flags, times and display text. Each class's
 * Parcel constructor must read fields in exactly the order its writeToParcel writes them.
 * ResultDataBean hands the nested object to MemberRightsBean's own CREATOR through writeParcelable
 * and readParcelable.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

public class UserVipInfoBeen extends BaseRspBean<UserVipInfoBeen.ResultDataBean> {
    /**
     * 成功时返回
     */
    public static class ResultDataBean implements Parcelable {
        /**
         * memberRights : {"rightsType":"","isMemberLogged":"false","remainTime":0,"isLimitTime":"false","isMonthlyContinuous":"false","remainTimeDisplay":"","receiveTime":"","expireTime":"","vipFlag":false,"vipExpireTime":"","MemberType":0,"remainTimeLp":0,"ycVipFlag":"false"}
         * tryTimeLeft : 0
         */

        public MemberRightsBean memberRights;
        public long tryTimeLeft;
        /**
         * Starts at 0 for a bean made with new and travels through parcels as an int written after
         * tryTimeLeft.
         */
        public int memberVipLevel = 0;//会员等级

        public ResultDataBean() {
        }

        public ResultDataBean(Parcel in) {
            // Passes MemberRightsBean's class loader so its CREATOR can be found. A null
            // memberRights is written as a null marker and read back as null.
            memberRights = in.readParcelable(MemberRightsBean.class.getClassLoader());
            tryTimeLeft = in.readLong();
            memberVipLevel = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nested bean goes first, then the long, then the int. This fixes the order the
            // Parcel constructor reads them in.
            dest.writeParcelable(memberRights, flags);
            dest.writeLong(tryTimeLeft);
            dest.writeInt(memberVipLevel);
        }

        /**
         * Rebuilds a ResultDataBean from a parcel and makes typed arrays of null slots on request.
         */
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

        public static class MemberRightsBean implements Parcelable {
            /**
             * rightsType :
             * isMemberLogged : false
             * remainTime : 0
             * isLimitTime : false
             * isMonthlyContinuous : false
             * remainTimeDisplay :
             * receiveTime :
             * expireTime :
             * vipFlag : false
             * vipExpireTime :
             * MemberType : 0
             * remainTimeLp : 0
             * ycVipFlag : false
             */

            public String rightsType;
            /**
             * The yes/no values isMemberLogged, isLimitTime, isMonthlyContinuous and ycVipFlag are
             * kept as strings, so callers compare text rather than test a boolean.
             */
            public String isMemberLogged;
            public long remainTime;//剩余时长
            public String isLimitTime;
            public String isMonthlyContinuous;
            public String remainTimeDisplay;//剩余时长展示
            public String receiveTime;//领取时间
            public String expireTime;//过期时间
            public boolean vipFlag;//是否是乐推vip
            public String vipExpireTime;//乐推vip过期时间
            /**
             * Starts at 0 for a bean made with new, until it is set or read from a parcel.
             */
            public int MemberType = 0;//0-非会员 1-乐推会员 2-云游会员
            public long remainTimeLp;//乐推会员剩余时间
            public String ycVipFlag;//是否是云游会员

            public MemberRightsBean() {
            }

            /**
             * Reads the thirteen fields in writeToParcel's order. Each long and int must use a
             * read of the same width, or every later field shifts.
             */
            public MemberRightsBean(Parcel in) {
                rightsType = in.readString();
                isMemberLogged = in.readString();
                remainTime = in.readLong();
                isLimitTime = in.readString();
                isMonthlyContinuous = in.readString();
                remainTimeDisplay = in.readString();
                receiveTime = in.readString();
                expireTime = in.readString();
                // vipFlag travels as a single byte, and any nonzero byte reads back as true.
                vipFlag = in.readByte() != 0;
                vipExpireTime = in.readString();
                MemberType = in.readInt();
                remainTimeLp = in.readLong();
                ycVipFlag = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(rightsType);
                dest.writeString(isMemberLogged);
                dest.writeLong(remainTime);
                dest.writeString(isLimitTime);
                dest.writeString(isMonthlyContinuous);
                dest.writeString(remainTimeDisplay);
                dest.writeString(receiveTime);
                dest.writeString(expireTime);
                // Writes 1 for true and 0 for false, matching the != 0 test in the Parcel
                // constructor.
                dest.writeByte((byte) (vipFlag ? 1 : 0));
                dest.writeString(vipExpireTime);
                dest.writeInt(MemberType);
                dest.writeLong(remainTimeLp);
                dest.writeString(ycVipFlag);
            }

            /**
             * readParcelable in ResultDataBean finds this CREATOR when unpacking the nested
             * memberRights.
             */
            public static final Creator<MemberRightsBean> CREATOR = new Creator<MemberRightsBean>() {
                @Override
                public MemberRightsBean createFromParcel(Parcel in) {
                    return new MemberRightsBean(in);
                }

                @Override
                public MemberRightsBean[] newArray(int size) {
                    return new MemberRightsBean[size];
                }
            };
        }
    }
}
