/*
 * Context action that, when performed, asks UCManager to restore a login from the stored request
 * token. One shared instance is handed out and registered at application start.
 */
package com.elvevan.ucservice;

import android.content.Context;

import com.elvevan.component.basecomponent.service.ContextAction;
import com.elvevan.ucservice.api.UCManager;

public class UCLoginService implements ContextAction {
    public static UCLoginService getInstance() {
        return UCLoginService.SingletonHolder.getInstance();
    }

    @Override
    public void perform(Context context) {
        UCManager.tryLogin(context);
    }

    /**
     * Holder idiom: INSTANCE is built the first time this nested class is touched, which the JVM
     * does once under its class-init lock.
     */
    private static final class SingletonHolder {
        public static final UCLoginService INSTANCE = new UCLoginService();

        public static UCLoginService getInstance() {
            return INSTANCE;
        }
    }
}
