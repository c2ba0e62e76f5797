/*
 * Process-wide singleton that watches connectivity and pushes a network type code from NetTypeUtil
 * to registered listeners. init picks how to register by API level: a default-network callback on
 * O and later, a general network callback on Lollipop and later, and otherwise the
 * NetChangeReceiver broadcast receiver. Both the callback and the receiver read the same listeners
 * list, so listeners added before or after init get later changes alike. Nothing is reported until
 * init has run with a non-null Application, and the shown code has no way to remove listeners or
 * unregister.
 */
package com.elvevan.component.basecomponent.monitor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.elvevan.component.basecomponent.utils.LogUtils;

import java.util.ArrayList;

public class NetworkMonitor {
    
    public Application application;
    public NetCallback networkCallback;
    public ArrayList<NetTypeListener> listeners = new ArrayList<>();
    /**
     * Created for every monitor but registered only on the pre-Lollipop branch of init.
     */
    public BroadcastReceiver receiver = new NetChangeReceiver(this);

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, and JVM class initialization
     * runs that only once.
     */
    private static class Holder {

        public static NetworkMonitor INSTANCE = new NetworkMonitor();

        public static NetworkMonitor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static accessors that let NetChangeReceiver, a separate class, reach this monitor's state.
     */
    public static ArrayList<NetTypeListener> getListeners(NetworkMonitor monitor) {
        return monitor.listeners;
    }

    public static Application getApplication(NetworkMonitor monitor) {
        return monitor.application;
    }

    public static NetworkMonitor getInstance() {
        return Holder.getInstance();
    }

    public void init(Application app) {
        // A null app is ignored and leaves the monitor unregistered.
        if (app == null) {
            return;
        }
        this.application = app;
        networkCallback = new NetCallback();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 监听网络状态，注册监听网络变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later only the system default network is tracked, so callbacks follow
            // switches of the default network.
            manager.registerDefaultNetworkCallback(networkCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A request with no extra criteria, registered for the network callback on Lollipop
            // through pre-O.
            NetworkRequest request = new NetworkRequest.Builder().build();
            manager.registerNetworkCallback(request, networkCallback);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            app.registerReceiver(receiver, intentFilter);
        }
    }

    public void addListener(NetTypeListener listener) {
        // contains uses equals, so a listener already present is not added again, and null is
        // ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Inner, non-static class, so it reads the enclosing monitor's application and listeners.
     */
    private class NetCallback extends ConnectivityManager.NetworkCallback {
        
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // The type comes from the currently active network, not from the network argument.
            int netType = NetTypeUtil.getNetType(application);
            LogUtils.info("NetMonitorManager","Network is available, netType is " + netType);
            for (NetTypeListener listener : listeners) {
                listener.onNetTypeChanged(netType);
            }
        }
        
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // These overrides only call super, so capability, link, losing and unavailable events
            // reach no listener.
            super.onCapabilitiesChanged(network, networkCapabilities);
        }
        
        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
        
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Logged as an error, though onLost happens in normal network switches too.
            LogUtils.error("NetMonitorManager", "onLost");
            // Reports the type of whatever network is still active, or 0 when none remains.
            int netType = NetTypeUtil.getNetType(application);
            for (NetTypeListener listener : listeners) {
                listener.onNetTypeChanged(netType);
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    }

    /**
     * Receives the codes from NetTypeUtil.getNetType: 0 when none or unknown, 1 for Wi-Fi, and 2
     * to 5 for the mobile generation.
     */
    public interface NetTypeListener {
        void onNetTypeChanged(int netType);
    }
}
