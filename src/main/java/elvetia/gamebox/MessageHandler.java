/*
 * Handler bound to a given Looper that forwards every message, with its owner, to
 * RealTimeReporter.dispatch, so handling runs on that looper's thread.
 */
package elvetia.gamebox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
    public final RealTimeReporter owner;

    public MessageHandler(RealTimeReporter owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        RealTimeReporter.dispatch(owner, msg);
    }
}
