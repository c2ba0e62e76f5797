/*
 * Holds a show-ad flag, an image URL, a jump URL and an int skipTime, and parcels them in one
 * fixed order.
 */
package cn.telvebex.gamehall.model.bean.gamedetailbean;

import android.os.Parcel;
import android.os.Parcelable;

public class StartGameAdBeen implements Parcelable {

    public boolean mIsNeedShowAd;
    public String mImageUrl;
    public String mJumpUrl;
    public int skipTime;


    public StartGameAdBeen(Parcel in) {
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        mIsNeedShowAd = in.readByte() != 0;
        mImageUrl = in.readString();
        mJumpUrl = in.readString();
        skipTime = in.readInt();
    }

    public static final Creator<StartGameAdBeen> CREATOR = new Creator<StartGameAdBeen>() {
        @Override
        public StartGameAdBeen createFromParcel(Parcel in) {
            return new StartGameAdBeen(in);
        }

        @Override
        public StartGameAdBeen[] newArray(int size) {
            return new StartGameAdBeen[size];
        }
    };

    public StartGameAdBeen() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsNeedShowAd ? 1 : 0));
        dest.writeString(mImageUrl);
        dest.writeString(mJumpUrl);
        dest.writeInt(skipTime);
    }
}
