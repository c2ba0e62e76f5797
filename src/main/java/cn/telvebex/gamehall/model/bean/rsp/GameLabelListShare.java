/*
 * Holds one label name and carries it through Android parcels. The single string is written and
 * read back the same way, so a round trip returns an equal name, null included.
 */
package cn.telvebex.gamehall.model.bean.rsp;

import android.os.Parcel;
import android.os.Parcelable;

public class GameLabelListShare implements Parcelable {
    public String labelName;

    public GameLabelListShare() {
    }

    public GameLabelListShare(Parcel in) {
        labelName = in.readString();
    }

    public GameLabelListShare(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelName);
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild parcelled instances, so it
     * must stay public static final with this name.
     */
    public static final Creator<GameLabelListShare> CREATOR = new Creator<GameLabelListShare>() {
        @Override
        public GameLabelListShare createFromParcel(Parcel in) {
            return new GameLabelListShare(in);
        }

        @Override
        public GameLabelListShare[] newArray(int size) {
            return new GameLabelListShare[size];
        }
    };
}
