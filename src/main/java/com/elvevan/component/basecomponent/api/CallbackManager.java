/*
 * Keeps one shared ReloadCallback behind a singleton that the holder class creates on the first
 * getInstance call, which the JVM initialises once. Each set replaces any earlier callback, and
 * the public field allows direct writes too.
 */
package com.elvevan.component.basecomponent.api;

public class CallbackManager {
    public ReloadCallback callback;

    private static class SingletonHolder {
        public static final CallbackManager INSTANCE = new CallbackManager();

        public static CallbackManager getInstance() {
            return INSTANCE;
        }
    }

    public static CallbackManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setCallback(ReloadCallback callback) {
        this.callback = callback;
    }

    public ReloadCallback getCallback() {
        return callback;
    }

}
