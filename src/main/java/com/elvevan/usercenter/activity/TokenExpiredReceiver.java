/*
 * Reacts to the login-state broadcast for any UCBaseActivity. When the broadcast reports a logout
 * and carries no request code (a missing extra defaults to -1), it calls the activity's
 * onTokenExpired. Logins, other request codes and other actions are ignored.
 */
package com.elvevan.usercenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TokenExpiredReceiver extends BroadcastReceiver {

    public final UCBaseActivity activity;

    public TokenExpiredReceiver(UCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("optimal.uc.login.state.changed".equals(action)) {
            boolean isLogin = intent.getBooleanExtra("isLogin", false);
            int requestCode = intent.getIntExtra("requestCode", -1);
            if (requestCode == -1) {
                if (isLogin) {
                    //do nothing
                } else {
                    activity.onTokenExpired();
                }
            }
        }
    }
}
