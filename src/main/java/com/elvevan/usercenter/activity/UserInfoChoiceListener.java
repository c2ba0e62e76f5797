/*
 * Routes a dialog item choice on the user-info screen. Index 0 calls invokeCaptureFromCamera, and
 * every other index, negative ones included, calls invokePickFromAlbum.
 */
package com.elvevan.usercenter.activity;

import com.elvevan.component.basecomponent.dialog.ItemSelectListener;

/**
 * 用户信息修改对话框选项选择监听器.
 */
public class UserInfoChoiceListener implements ItemSelectListener {
    public final UserInfoActivity activity;

    public UserInfoChoiceListener(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int item) {
        if (item == 0) {
            UserInfoActivity.invokeCaptureFromCamera(activity);
        } else {
            UserInfoActivity.invokePickFromAlbum(activity);
        }
    }
}
