/*
 * Parcelable creator for ErrorInfo. The untyped interface methods delegate to typed helpers that
 * build one ErrorInfo from a Parcel or an ErrorInfo array of the requested size.
 */
package elvetia.gamebox;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createInfo(source);
    }

    public ErrorInfo createInfo(Parcel source) {
        return new ErrorInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ErrorInfo[] createArray(int size) {
        return new ErrorInfo[size];
    }
}
