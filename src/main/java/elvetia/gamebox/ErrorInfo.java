/*
 * Carries a play failure between components as a Parcelable. The six public fields are filled
 * either by the full constructor or by the Parcel constructor, and writeToParcel writes them back
 * in the same fixed order. getCode and getMessage read two of the fields, and toString prints all
 * six for logs.
 */
package elvetia.gamebox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A play failure: its code and message, whether it happened on the first connection, the network
 * state then, and how many disconnects and reconnects the session had.
 */
public class ErrorInfo implements Parcelable {

    public static final Creator CREATOR = new ErrorInfoCreator();

    public int code;
    public String message;
    public boolean firstConnect;
    public int networkState;
    public int disconnectCount;
    public int reconnectCount;

    public ErrorInfo(int code, String message, boolean firstConnect, int networkState, int disconnectCount, int reconnectCount) {
        this.code = code;
        this.message = message;
        this.firstConnect = firstConnect;
        this.networkState = networkState;
        this.disconnectCount = disconnectCount;
        this.reconnectCount = reconnectCount;
    }

    /**
     * Java evaluates the arguments left to right, so the reads happen in the order writeToParcel
     * writes them: code, message, the 1/0 flag, network state, disconnects, then reconnects. Any
     * change to one order must be made to the other.
     */
    public ErrorInfo(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt() != 0, in.readInt(), in.readInt(), in.readInt());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeInt(firstConnect ? 1 : 0);
        dest.writeInt(networkState);
        dest.writeInt(disconnectCount);
        dest.writeInt(reconnectCount);
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", message=" + message + ", firstConnect=" + firstConnect
                + ", networkState=" + networkState + ", disconnect=" + disconnectCount + ", reconnect=" + reconnectCount + '}';
    }
}
