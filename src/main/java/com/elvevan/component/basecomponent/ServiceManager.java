/*
 * Gives statistics modules a second entry point for registering their trackers. Each call forwards
 * to ComponentManager, so either route fills the same slot and the last registration wins.
 */
package com.elvevan.component.basecomponent;

import com.elvevan.component.basecomponent.service.AnalyticsTracker;
import com.elvevan.component.basecomponent.service.ParamsCallback;

/**
 * 统计服务的注册入口，服务由ComponentManager提供给各模块
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void registerService(AnalyticsTracker service) {
        ComponentManager.getInstance().registerService(service);
    }

    public void registerService(ParamsCallback service) {
        ComponentManager.getInstance().registerService(service);
    }
}
