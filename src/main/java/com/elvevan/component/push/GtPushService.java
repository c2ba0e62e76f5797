/*
 * Extends the SDK push service so that each start, on devices where the heytap push manager
 * reports support, schedules a checker. The checker first runs after 1.5 s and then polls every 2
 * s until a register id exists, and then requests notification permission. The static handler is
 * shared across instances and cleared on destroy, which stops any polling.
 */
package com.elvevan.component.push;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.igexin.sdk.PushService;

public class GtPushService extends PushService {

    /**
     * Static, so the Runnable can repost itself through getHandler without a reference to the
     * service.
     */
    public static Handler handler = new Handler();
    public Runnable registerChecker = new RegisterIdChecker();

    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears every pending checker post, ending the polling loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (com.heytap.mcssdk.PushManager.isSupportPush(this)) {
            // Each start posts another checker, so repeated starts can leave several polling at
            // once.
            handler.postDelayed(registerChecker, 1500);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected static class RegisterIdChecker implements Runnable {
        public RegisterIdChecker() {
        }

        @Override
        public void run() {
            String registerId = com.heytap.mcssdk.PushManager.getInstance().getRegisterID();
            // 注册ID未就绪时稍后重试
            if(TextUtils.isEmpty(registerId)){
                // Reposts itself until a non-empty register id appears or the handler is cleared.
                getHandler().postDelayed(this, 2000);
            } else {
                com.heytap.mcssdk.PushManager.getInstance().requestNotificationPermission();
            }
        }
    }

}
