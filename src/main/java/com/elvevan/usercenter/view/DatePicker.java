/*
 * Wraps a platform DatePicker, found in a caller-supplied layout, inside a title-less Dialog
 * pinned to the bottom of the screen. The builder is kept for its context and listener. show plays
 * an entry animation, and submit reports the current selection but leaves closing the dialog to
 * the caller.
 */
package com.elvevan.usercenter.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.elvevan.usercenter.R;
import com.elvevan.usercenter.datepicker.DatePickerBuilder;
import com.elvevan.usercenter.utils.AnimResolver;

import java.util.Calendar;

/**
 * 底部弹出的日期选择对话框
 */
public class DatePicker {
    private final Dialog dialog;
    private final View contentView;
    private final android.widget.DatePicker datePicker;
    private final DatePickerBuilder builder;

    public DatePicker(DatePickerBuilder builder) {
        this.builder = builder;
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        datePicker = contentView.findViewById(R.id.timepicker);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // This runs after updateDate, so custom bindings see the initial date already set.
        if (builder.customLayoutListener != null) {
            builder.customLayoutListener.customLayout(contentView);
        }
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void show() {
        dialog.show();
        // The animation starts after show, once the content view is inside the dialog's window.
        contentView.startAnimation(AnimationUtils.loadAnimation(builder.context,
                AnimResolver.getAnimRes(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 把选中的日期（当天零点）交给选择回调
     */
    public void submit() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so the resulting Date is midnight in the default time zone.
        // The picker's month is 0-based like Calendar's, so no adjustment is needed.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        builder.listener.onDateSelect(calendar.getTime(), contentView);
    }
}
