/*
 * Click handler for the date picker's finish button. It only calls
 * UserInfoActivity.invokeRefreshUserInfo on the owner's activity and passes no date itself.
 */
package com.elvevan.usercenter.activity;

import android.view.View;

/**
 * 日期选择器确认键监听器.
 */
public class DatePickerConfirmClickListener implements View.OnClickListener {
    public final DatePickerViewBinder owner;

    public DatePickerConfirmClickListener(DatePickerViewBinder owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        UserInfoActivity.invokeRefreshUserInfo(owner.activity);
    }
}
