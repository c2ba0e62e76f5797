/*
 * Parcelable holder for a Rect, an ImageView scale type and an extra Bundle. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: rect, scale type as an int, bundle.
 * CREATOR delegates to ImageTransitionDescCreator.
 */
package cn.telvebex.gamehall.util.imageutil;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import lib.app.core.util.image.ImageTransitionDescCreator;

public class ImageTransitionDesc implements Parcelable {
    public Rect rect;

    public ImageView.ScaleType scaleType;

    public Bundle bundle;

    public ImageTransitionDesc() {
    }

    public ImageTransitionDesc(Parcel in) {
        this.rect = in.readParcelable(Rect.class.getClassLoader());
        int tmpScaleType = in.readInt();
        // -1 stands for a null scale type; any other value is an ordinal index into
        // ScaleType.values().
        this.scaleType = tmpScaleType == -1 ? null : ImageView.ScaleType.values()[tmpScaleType];
        this.bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rect, flags);
        // Writes the ordinal, or -1 for null, so the constructor can index values() when reading
        // it back.
        dest.writeInt(this.scaleType == null ? -1 : this.scaleType.ordinal());
        dest.writeBundle(this.bundle);
    }

    public static final Creator<ImageTransitionDesc> CREATOR = new ImageTransitionDescCreator();
}
