/*
 * Reacts to the login-state broadcast for the detail page. When requestCode is -1, which is also
 * the default if the extra is absent, a successful login shows the score view and calls collect
 * and scoreVideo. When the intent carries a code and login did not succeed, the page is finished
 * and a login screen is opened instead.
 */
package com.elvevan.videocategory.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.utils.SystemUtils;

public class LoginStateReceiver extends BroadcastReceiver {
    public final PageDetailActivity activity;

    public LoginStateReceiver(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        if ("optimal.uc.login.state.changed".equals(data.getAction())) {
            // 获取登录提示的结果
            boolean loginStatus = data.getBooleanExtra("isLogin", false);
            // 获取对应的请求码
            int requestCode = data.getIntExtra("requestCode", -1);
            if (requestCode == -1) {
                if (loginStatus) {
                    PageDetailActivity.getScoreView(activity).setVisibility(View.VISIBLE);
                    PageDetailActivity.collect(activity, false, true);
                    PageDetailActivity.scoreVideo(activity, 2, null, 0);
                }
            } else {
                if (!loginStatus) {
                    activity.finish();
                    try {
                        Intent intent;
                        // The login action depends on SystemUtils.getImei: an empty IMEI picks the
                        // auth-code action, any other value picks the plain one.
                        if (TextUtils.isEmpty(SystemUtils.getImei(activity))) {
                            intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                        } else {
                            intent = new Intent("optimal.action.login.user.center");
                        }
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
