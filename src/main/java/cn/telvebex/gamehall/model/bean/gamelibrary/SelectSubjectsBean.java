/*
 * Extends BaseRspBean parameterised on a list of itself, so one class serves both as the response
 * and as each entry in it. Each entry holds an id, a title, an advertisePic string and a tone
 * string, which is all the parcel code carries.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

/**
 * @Package cn.telvebex.gamehall.model.bean.gamelibrary
 */

public class SelectSubjectsBean extends BaseRspBean<List<SelectSubjectsBean>> implements Parcelable {
    public int id;
    public String title;
    public String advertisePic;
    public String tone;

    public SelectSubjectsBean(Parcel in) {
        // Reads the four fields in the order writeToParcel writes them: the int id first, then the
        // three strings.
        id = in.readInt();
        title = in.readString();
        advertisePic = in.readString();
        tone = in.readString();
    }

    public static final Creator<SelectSubjectsBean> CREATOR = new Creator<SelectSubjectsBean>() {
        @Override
        public SelectSubjectsBean createFromParcel(Parcel in) {
            return new SelectSubjectsBean(in);
        }

        @Override
        public SelectSubjectsBean[] newArray(int size) {
            return new SelectSubjectsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(advertisePic);
        parcel.writeString(tone);
    }
}
