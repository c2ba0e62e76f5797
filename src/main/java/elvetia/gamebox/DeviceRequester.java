package elvetia.gamebox;

import android.content.Context;

import com.elvevan.component.basecomponent.presenter.TaskExecutor;

/**
 * Entry point for obtaining a remote device. requestDevice runs a DeviceRequestTask on the shared
 * TaskExecutor, and startDeviceThread starts a DeviceTaskThread for a device that has already been
 * granted. Both receive this requester, whose context is the application context.
 */
public class DeviceRequester {
    public Context context;

    public interface DeviceListener {
        void onDeviceReady(DeviceInfo2 device);
        void onDeviceChanged(DeviceInfo2 device);
        void onError(int code);
    }

    public DeviceRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestDevice(DeviceInfo2.DeviceType type, String gameId, boolean forceNew, DeviceListener listener) {
        TaskExecutor.getInstance().execute(new DeviceRequestTask(this, gameId, forceNew, type, listener));
    }

    public void startDeviceThread(DeviceInfo2 device, String appId) {
        if (device != null) {
            new DeviceTaskThread(this, device, appId).start();
        }
    }
}
