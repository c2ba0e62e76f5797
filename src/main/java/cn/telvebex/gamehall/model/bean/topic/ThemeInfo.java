/*
 * Holds one theme's display and follow data and lets it pass through an Android Parcel, for
 * example inside ModuleInfo. writeToParcel and the Parcel constructor must handle the nine fields
 * in the same order, and CREATOR rebuilds an instance by calling that constructor.
 */
package cn.telvebex.gamehall.model.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeInfo implements Parcelable {
    public String articleTotal;
    public String background;
    public String description;
    public String followStatus;
    public String followUserTotal;
    public boolean hasGame;
    public String name;
    public String pushFlag;
    public String themeId;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both, or every later read gets the wrong value.
     */
    public ThemeInfo(Parcel in) {
        this.themeId = in.readString();
        this.name = in.readString();
        this.background = in.readString();
        this.description = in.readString();
        this.followStatus = in.readString();
        this.articleTotal = in.readString();
        this.followUserTotal = in.readString();
        this.pushFlag = in.readString();
        // The boolean travels as one byte: any non-zero byte reads back as true, and writeToParcel
        // only writes 1 or 0.
        this.hasGame = in.readByte() != (byte) 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.themeId);
        out.writeString(this.name);
        out.writeString(this.background);
        out.writeString(this.description);
        out.writeString(this.followStatus);
        out.writeString(this.articleTotal);
        out.writeString(this.followUserTotal);
        out.writeString(this.pushFlag);
        out.writeByte((byte) (this.hasGame ? 1 : 0));
    }

    public static final Creator<ThemeInfo> CREATOR = new Creator<ThemeInfo>() {
        @Override
        public ThemeInfo createFromParcel(Parcel in) {
            return new ThemeInfo(in);
        }

        @Override
        public ThemeInfo[] newArray(int size) {
            return new ThemeInfo[size];
        }
    };
}
