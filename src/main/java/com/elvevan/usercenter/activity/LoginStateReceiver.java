/*
 * Listens for the login-state broadcast on the collection screen and acts only on logouts that
 * carry no request code. In that case it finishes MyCollectionActivity and starts a login activity
 * chosen by whether an IMEI can be read. Logins, other request codes and other actions are
 * ignored.
 */
package com.elvevan.usercenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.SystemUtils;

public class LoginStateReceiver extends BroadcastReceiver {

    public final MyCollectionActivity activity;

    public LoginStateReceiver(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("optimal.uc.login.state.changed".equals(action)) {
            boolean isLogin = intent.getBooleanExtra("isLogin", false);
            int requestCode = intent.getIntExtra("requestCode", -1);
            // A missing requestCode extra defaults to -1, so broadcasts without one take the same
            // path as an explicit -1.
            if (requestCode == -1) {
                if (isLogin) {
                    //do nothing
                } else {
                    activity.finish();
                    //按照获取到的ImeiId判断是否可以免注册登录
                    try {
                        // An empty IMEI selects the auth-code login action and a non-empty one
                        // selects the plain user-center action; any exception from this step is
                        // caught and printed.
                        Intent loginIntent = TextUtils.isEmpty(SystemUtils.getImei(activity))
                                ? new Intent("optimal.action.login.user.center.AuthCodeLogin")
                                : new Intent("optimal.action.login.user.center");
                        activity.startActivity(loginIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
