/*
 * Wraps a RegistData value as a Parcelable so it can be handed between Android components.
 */
package cn.telvebex.gamehall.model.bean.req.web;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterBean implements Parcelable {

    public RegistData data;

    public RegisterBean() {
    }

    public RegisterBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances through the Parcel
     * constructor. newArray gives a typed array of null slots of the requested size.
     */
    public static final Creator<RegisterBean> CREATOR = new Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel in) {
            return new RegisterBean(in);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            return new RegisterBean[size];
        }
    };
}
