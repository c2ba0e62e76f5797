/*
 * Holds one day record, made of a day number, a day time string, a date string and an isSign flag,
 * and makes it Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor move the four fields in the same order: day, dayTime, dateStr, isSign. The nested
 * CREATOR rebuilds instances through that constructor. The Integer fields go through writeValue
 * and readValue, which keep a type tag and so carry null across.
 */
package cn.telvebex.gamehall.model.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignRecordBean implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the class; the null argument only
     * selects the marker constructor, which delegates to the plain one.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public String dateStr;
    public Integer day;
    public String dayTime;

    public final String getDateStr() {
        return this.dateStr;
    }

    public final Integer getDay() {
        return this.day;
    }

    public final String getDayTime() {
        return this.dayTime;
    }

    public final Integer isSign() {
        return this.isSign;
    }

    public final void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public final void setDay(Integer day) {
        this.day = day;
    }

    public final void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public final void setSign(Integer isSign) {
        this.isSign = isSign;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Throws when parcel is null, before any field is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // writeValue stores a type marker ahead of the value, so a null day or isSign is written
        // and read back as null instead of failing on unboxing.
        parcel.writeValue(this.day);
        parcel.writeString(this.dayTime);
        parcel.writeString(this.dateStr);
        parcel.writeValue(this.isSign);
    }

    public Integer isSign;

    public SignRecordBean() {
    }

    public SignRecordBean(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        Integer number;
        // Anything readValue returns that is not an Integer, including null, becomes null here.
        if (value instanceof Integer) {
            number = (Integer) value;
        } else {
            number = null;
        }

        this.day = number;
        // The two strings must be read in the order they were written, dayTime before dateStr, or
        // the two values swap.
        value = parcel.readString();
        this.dayTime = (String) value;
        value = parcel.readString();
        this.dateStr = (String) value;
        value = parcel.readValue(Integer.TYPE.getClassLoader());
        if (value instanceof Integer) {
            number = (Integer) value;
        } else {
            number = null;
        }

        this.isSign = number;
    }

    public static final class CREATOR implements Parcelable.Creator<SignRecordBean> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public SignRecordBean createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new SignRecordBean(parcel);
        }

        public SignRecordBean[] newArray(int size) {
            return new SignRecordBean[size];
        }
    }
}
