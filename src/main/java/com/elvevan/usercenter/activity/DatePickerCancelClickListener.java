/*
 * Click handler for the date picker's cancel button. It dismisses the picker that
 * UserInfoActivity.getDatePicker returns for the owner's activity, without applying any date.
 */
package com.elvevan.usercenter.activity;

import android.view.View;

/**
 * 日期选择器取消键监听器.
 */
public class DatePickerCancelClickListener implements View.OnClickListener {
    public final DatePickerViewBinder owner;

    public DatePickerCancelClickListener(DatePickerViewBinder owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        UserInfoActivity.getDatePicker(owner.activity).dismiss();
    }
}
