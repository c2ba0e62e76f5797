/*
 * Callback that receives the inflated picker view before the dialog is created.
 */
package com.elvevan.usercenter.datepicker;

import android.view.View;

/**
 * 自定义日期选择器布局时，绑定布局中的控件
 */
public interface CustomLayoutListener {
    void customLayout(View view);
}
