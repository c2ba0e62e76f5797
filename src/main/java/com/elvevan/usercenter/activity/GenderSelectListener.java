/*
 * Turns a gender choice from a selection dialog into a user-info update. A logged-out user is sent
 * to login, and an offline device gets a network-unavailable toast. Otherwise
 * UserCenterPresenter.updateUserInfo receives a JSON object holding the sex value.
 */
package com.elvevan.usercenter.activity;

import android.widget.Toast;

import com.elvevan.component.basecomponent.dialog.ItemSelectListener;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.google.gson.JsonObject;

/**
 * 性别修改监听器.
 */
public class GenderSelectListener implements ItemSelectListener {
    public final UserInfoActivity activity;

    public GenderSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int item) {
        if (!UCManager.isLogin()) {
            UserInfoActivity.invokeLaunchLogin(activity);
            return;
        }
        if (HttpUtils.isNetworkAvailable(activity)) {
            JsonObject param = new JsonObject();
            // The value sent is the item index plus one, so the first option (index 0) is sent as
            // 1 and the second as 2.
            param.addProperty("sex", item + 1);
            ((UserCenterPresenter) activity.mPresenter).updateUserInfo(activity, param);
        } else {
            Toast.makeText(activity, R.string.base_network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
