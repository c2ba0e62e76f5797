/*
 * Calls DeviceApi.applyDevice on whatever thread runs it, then calls exactly one listener method
 * on that same thread, with no hop to the main thread.
 */
package elvetia.gamebox;

/**
 * Applies for a cloud device and tells the listener: ready (status 0), queued for one (status 0
 * with a queue rank), or the server's status as an error (0 when there is no answer).
 */
public class DeviceRequestTask implements Runnable {
    public final DeviceRequester requester;
    public final String gameId;
    public final boolean playQueue;
    public final DeviceInfo2.DeviceType type;
    public final DeviceRequester.DeviceListener listener;

    public DeviceRequestTask(DeviceRequester requester, String gameId, boolean playQueue, DeviceInfo2.DeviceType type, DeviceRequester.DeviceListener listener) {
        this.requester = requester;
        this.gameId = gameId;
        this.playQueue = playQueue;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        DeviceInfo2 device = DeviceApi.applyDevice(requester.context, gameId, playQueue, type);
        if (device == null) {
            listener.onError(0);
        } else if (device.getStatus() != 0) {
            listener.onError(device.getStatus());
        } else if (device.getQueueInfo() != null) {
            listener.onDeviceChanged(device);
        } else {
            listener.onDeviceReady(device);
        }
    }
}
