/*
 * Named thread that makes one DeviceApi.releaseDevice call against "/release" with the requester's
 * context and the app id. A false result is only logged, with no retry and no callback.
 */
package elvetia.gamebox;

/**
 * Gives a device back to the server when its session ends.
 */
public class DeviceTaskThread extends Thread {
    public final DeviceRequester requester;
    public final DeviceInfo2 device;
    public final String appId;

    public DeviceTaskThread(DeviceRequester requester, DeviceInfo2 device, String appId) {
        super("gamebox-device-release");
        this.requester = requester;
        this.device = device;
        this.appId = appId;
    }

    @Override
    public void run() {
        if (!DeviceApi.releaseDevice(requester.context, "/release", device, appId)) {
            LogUtils.error("release device " + device.getDeviceId() + " failed");
        }
    }
}
