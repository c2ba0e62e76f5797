package com.elvevan.component.basecomponent.dialog;

import android.view.View;

/**
 * which is -2 for cancel and -1 for ok. The dialog dismisses after this returns.
 */
public interface DialogButtonListener {
    /**
     * 按钮的点击事件
     *
     * @param view          被点击的按钮
     * @param which         按钮位置
     */
    void onClick(View view, int which);
}
