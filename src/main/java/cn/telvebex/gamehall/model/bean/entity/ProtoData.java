/*
 * Carries twenty-one device, network, user and game descriptors as public strings and moves them
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Adding, removing or moving a field in only one
 * of the two lists would shift every later value into the wrong field. Null strings survive the
 * round trip, because Parcel's writeString and readString carry null.
 */
package cn.telvebex.gamehall.model.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtoData implements Parcelable {

    public String uid;

    public String imei;

    public String network;

    public String channelId;

    public String gameId;

    public String version;

    public String phone;

    public String systemVersion;

    public String carrier;

    public String userType;

    public String imsi;

    public String deviceId;

    public String clientIp;

    public String brand;

    public String model;

    public String screen;

    public String city;

    public String address;

    public String userIdType;

    public String gameType;

    /** 请求的应用类型 */
    public String appType;

    /**
     * Leaves every field null so that callers can fill the fields in by direct assignment.
     */
    public ProtoData() {

    }

    /**
     * Each readString here must match the writeString at the same position in writeToParcel, from
     * uid first to appType last.
     */
    public ProtoData(Parcel in) {
        uid = in.readString();
        imei = in.readString();
        network = in.readString();
        channelId = in.readString();
        gameId = in.readString();
        version = in.readString();
        phone = in.readString();
        systemVersion = in.readString();
        carrier = in.readString();
        userType = in.readString();
        imsi = in.readString();
        deviceId = in.readString();
        clientIp = in.readString();
        brand = in.readString();
        model = in.readString();
        screen = in.readString();
        city = in.readString();
        address = in.readString();
        userIdType = in.readString();
        gameType = in.readString();
        appType = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and typed arrays when a Parcel
     * is read.
     */
    public static final Creator<ProtoData> CREATOR = new Creator<ProtoData>() {
        @Override
        public ProtoData createFromParcel(Parcel in) {
            return new ProtoData(in);
        }

        @Override
        public ProtoData[] newArray(int size) {
            return new ProtoData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(imei);
        dest.writeString(network);
        dest.writeString(channelId);
        dest.writeString(gameId);
        dest.writeString(version);
        dest.writeString(phone);
        dest.writeString(systemVersion);
        dest.writeString(carrier);
        dest.writeString(userType);
        dest.writeString(imsi);
        dest.writeString(deviceId);
        dest.writeString(clientIp);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(screen);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(userIdType);
        dest.writeString(gameType);
        dest.writeString(appType);
    }
}
