/*
 * Receives the chosen date at midnight together with the picker's content view.
 */
package com.elvevan.usercenter.datepicker;

import android.view.View;

import java.util.Date;

/**
 * 日期选择结果回调
 */
public interface OnDateSelectListener {
    void onDateSelect(Date date, View view);
}
