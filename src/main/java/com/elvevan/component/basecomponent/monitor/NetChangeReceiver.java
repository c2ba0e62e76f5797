/*
 * Connectivity broadcast receiver that NetworkMonitor registers on devices older than Lollipop.
 * For each connectivity change it works out the current network type and sends it to every
 * listener of its owning monitor.
 */
package com.elvevan.component.basecomponent.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elvevan.component.basecomponent.utils.LogUtils;

public class NetChangeReceiver extends BroadcastReceiver {

    public final NetworkMonitor owner;

    public NetChangeReceiver(NetworkMonitor owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is on the left, so a null action just fails the test.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
            int netType = NetTypeUtil.getNetType(context);
            LogUtils.info("NetMonitorManager","Receiver: netType is " + netType);
            // Walks the owner's live ArrayList, so a listener that adds another listener during
            // this loop makes the iterator throw ConcurrentModificationException.
            for (NetworkMonitor.NetTypeListener listener : NetworkMonitor.getListeners(owner)) {
                listener.onNetTypeChanged(netType);
            }
        }
    }
}
