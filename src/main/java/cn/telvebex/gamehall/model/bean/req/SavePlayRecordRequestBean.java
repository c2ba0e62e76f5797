/*
 * A play-record request with five string fields that is Parcelable so it can travel inside Intents
 * and Bundles. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package cn.telvebex.gamehall.model.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

//保存游戏记录请求对象
public class SavePlayRecordRequestBean implements Parcelable {

    public String bid;
    public String userId;
    public String packageId;
    public String gameType;
    public String deviceId;

    /**
     * The order is bid, userId, packageId, gameType, deviceId, as written below; reordering one
     * side silently swaps values between fields.
     */
    public SavePlayRecordRequestBean(Parcel in) {
        bid = in.readString();
        userId = in.readString();
        packageId = in.readString();
        gameType = in.readString();
        deviceId = in.readString();
    }

    public static final Creator<SavePlayRecordRequestBean> CREATOR = new Creator<SavePlayRecordRequestBean>() {
        @Override
        public SavePlayRecordRequestBean createFromParcel(Parcel in) {
            return new SavePlayRecordRequestBean(in);
        }

        @Override
        public SavePlayRecordRequestBean[] newArray(int size) {
            return new SavePlayRecordRequestBean[size];
        }
    };

    /**
     * Used when the fields are assigned directly instead of being read from a Parcel.
     */
    public SavePlayRecordRequestBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(userId);
        dest.writeString(packageId);
        dest.writeString(gameType);
        dest.writeString(deviceId);
    }
}
