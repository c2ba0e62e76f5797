/*
 * Rebuilds an ImageTransitionDesc from a Parcel through its Parcel constructor, and makes empty
 * typed arrays of the requested size.
 */
package lib.app.core.util.image;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.util.imageutil.ImageTransitionDesc;

/**
 * ImageTransitionDesc 的 Parcelable.Creator
 */
public class ImageTransitionDescCreator implements Parcelable.Creator<ImageTransitionDesc> {

    @Override
    public ImageTransitionDesc createFromParcel(Parcel in) {
        return new ImageTransitionDesc(in);
    }

    @Override
    public ImageTransitionDesc[] newArray(int size) {
        return new ImageTransitionDesc[size];
    }
}
