/*
 * Wraps the push SDK's PushManager behind one lazily made, synchronized instance that holds the
 * application context. initialize starts the push service with GtPushService, and registerService
 * registers GtPushIntentService to receive messages.
 */
package com.elvevan.component.push;

import android.content.Context;

/**
 * 个推初始化：启动推送服务并注册接收消息的IntentService
 */
public class PushModuleInitializer {
    private static PushModuleInitializer instance;
    private final Context context;

    private PushModuleInitializer(Context context) {
        // Keeping the application context means an activity passed in is not held for the life of
        // the process.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; the context passed in any later call is ignored.
     */
    public static synchronized PushModuleInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new PushModuleInitializer(context);
        }
        return instance;
    }

    public void initialize() {
        com.igexin.sdk.PushManager.getInstance().initialize(context, GtPushService.class);
    }

    public void registerService() {
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(context, GtPushIntentService.class);
    }
}
