/*
 * Forwards parameter maps to ec and gc. initialize passes the application to ec twice, once as
 * Application and once as Context, calls a(true) on gc.b(), and returns the shared instance. After
 * that, each handleParams call passes its map to gc.b() with the path "/main".
 */
package com.elvevan.bpoint;

import android.app.Application;
import android.content.Context;

import com.elvevan.component.basecomponent.service.ParamsCallback;
import com.calnenix.mobile.analytics.ec;
import com.calnenix.mobile.analytics.gc;

import java.util.Map;

/**
 * Forwards parameters to the Calnenix analytics tracker.
 */
public class AnalyticsService implements ParamsCallback {
    public AnalyticsService(PrivateCtorTag privitag) {
        this();
    }
    private static class SingletonHolder {
        public static AnalyticsService INSTANCE = new AnalyticsService(null);

        public static AnalyticsService getInstance() {
            return INSTANCE;
        }
    }

    public AnalyticsService(){}

    public static AnalyticsService initialize(Application app) {
        ec.a(app);
        ec.a((Context)app);
        gc.b().a(true);
        return SingletonHolder.getInstance();
    }

    @Override
    public void handleParams(Map<String, String> paramsMap) {
        // Any exception is swallowed, so a failed forward never reaches the caller.
        try {
            gc.b().a("/main", paramsMap);
        }catch (Exception e) {
        }
    }
}
