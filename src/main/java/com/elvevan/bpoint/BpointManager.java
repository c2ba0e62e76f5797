/*
 * Process-wide facade over a BpointApi. The first getInstance call builds the manager, and its
 * constructor installs a BpointTracker as the static delegate. Every public method then forwards
 * to that delegate, catching any exception and logging it instead of letting it reach the caller.
 */
package com.elvevan.bpoint;

import android.content.Context;

import com.elvevan.bpoint.utils.LogUtils;

import java.util.Map;

public class BpointManager {
    public static BpointManager instance = null;
    public static BpointApi delegate = null;

    public BpointManager() {
        delegate = new BpointTracker();
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the manager exists,
     * and the second test inside the lock stops two racing threads from each building a manager
     * and replacing the delegate.
     */
    public static BpointManager getInstance() {
        if (null == instance) {
            synchronized (BpointManager.class) {
                if (null == instance)
                    instance = new BpointManager();
            }
        }
        return instance;
    }

    public void setMiniUploadSize() {
        try {
            delegate.setMiniUploadSize();
        } catch (Exception e) {
            LogUtils.logError(" ", "setMiniUploadSize exception: " + e.fillInStackTrace());
        }
    }
    public void init(Context context, String... params) {
        if (null == delegate) {
            LogUtils.logError("", "mBpoint is null.");
            return;
        }
        try {
            delegate.init(context, params);
        } catch (Exception e) {
            LogUtils.logError(" ", "init failed, e = " + e.fillInStackTrace());
        }
    }
    public void onEvent(String eventId, String eventLabel) {
        onEvent(eventId, eventLabel, null);
    }

    public void onEvent(String eventId, String eventLabel, Map<String, Object> properties) {
        try {
            // Events with a null or empty id are dropped silently before reaching the delegate,
            // while a null label or property map is passed through unchanged.
            if (null == eventId || "".equals(eventId)) {
                return;
            }
            if (null == delegate) {
                LogUtils.logError(" ", "mBpoint is null.");
                return;
            }

            delegate.onEvent(eventId, eventLabel, properties);
        } catch (Exception e) {
            LogUtils.logError(" ", "onEvent exception: " + e.fillInStackTrace());
        }
    }

    public void setUploadSize(int min, int max) {
        try {
            delegate.setUploadSize(min, max);
        } catch (Exception e) {
            LogUtils.logError(" ", "setUploadSize exception: " + e.fillInStackTrace());
        }


    }

}
