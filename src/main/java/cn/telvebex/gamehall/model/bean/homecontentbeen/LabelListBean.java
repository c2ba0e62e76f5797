/*
 * Wraps a single label name that can travel through a Parcel. The getter and setter work on the
 * same public field, and CREATOR rebuilds an instance by reading that one string back.
 */
package cn.telvebex.gamehall.model.bean.homecontentbeen;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelListBean implements Parcelable {


    public String labelName;

    public LabelListBean() {
    }

    public LabelListBean(Parcel in) {
        labelName = in.readString();
    }

    public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
        @Override
        public LabelListBean createFromParcel(Parcel in) {
            return new LabelListBean(in);
        }

        @Override
        public LabelListBean[] newArray(int size) {
            return new LabelListBean[size];
        }
    };

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null labelName is written as a null string and readString returns null for it.
        parcel.writeString(labelName);
    }
}
