/*
 * Android service that receives work as start intents, with the "action_type" string extra
 * choosing the branch. For an exposure it reads a serialized MacroInfo, a data string and an int
 * type from the intent and passes them, with the application context, to
 * AppActionDispatcher.exposeApp.
 */
package com.zalrovik.advsdk.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.manager.AppActionDispatcher;

public class AdvService extends Service {
    public AdvService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts a service, so returning here keeps
        // the extra lookups below from running on a null reference.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        String action_type = intent.getStringExtra("action_type");

        if ("action_type_exposure".equals(action_type)) {
            MacroInfo info = (MacroInfo) intent.getSerializableExtra("macro_info");
            String data = intent.getStringExtra("data");
            // A missing "type" extra arrives as -1, not 0, so the dispatcher can tell an absent
            // type from a real 0.
            int type = intent.getIntExtra("type", -1);
            AppActionDispatcher.exposeApp(getApplicationContext(), info, data, type);
        } else if ("action_type_download_start".equals(action_type)) {
            MacroInfo info = (MacroInfo) intent.getSerializableExtra("macro_info");
            String adv_id = intent.getStringExtra("adv_id");
            String report_id = intent.getStringExtra("report_id");
            String pkg_name = intent.getStringExtra("pkg_name");
            int type = intent.getIntExtra("type", -1);
        }
        // Both branches fall through to this call, so the base class's return value decides the
        // restart behaviour for every intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
