/*
 * Receives the date chosen in the birthday picker. When a user is logged in, it sends the date to
 * UserCenterPresenter.updateUserInfo as a JSON object. Without a login it opens the login flow
 * through UserInfoActivity and sends nothing.
 */
package com.elvevan.usercenter.activity;

import android.view.View;

import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.datepicker.OnDateSelectListener;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * 生日修改结果处理监听器.
 */
public class BirthdayPickListener implements OnDateSelectListener {
    public final UserInfoActivity activity;

    public BirthdayPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDateSelect(Date date, View view) {
        if (!UCManager.isLogin()) {
            UserInfoActivity.invokeLaunchLogin(activity);
            return;
        }
        JsonObject param = new JsonObject();
        // The birthday goes out as epoch milliseconds from Date.getTime, e.g. 0 for midnight 1
        // January 1970 UTC.
        param.addProperty("birthday", date.getTime());
        ((UserCenterPresenter) activity.mPresenter).updateUserInfo(activity, param);
    }
}
