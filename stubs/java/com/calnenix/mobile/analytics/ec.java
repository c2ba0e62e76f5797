package com.calnenix.mobile.analytics;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Calnenix analytics SDK's set-up entry (no registry serves the SDK): it only
 * keeps the application context; nothing is sent anywhere.
 */
public class ec {

    public static Context context;

    public static void a(Application application) {
        context = application;
    }

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
