/*
 * Collects the context, the select listener, the initial date and the layout for DatePicker. build
 * passes the builder itself, which DatePicker reads in its constructor and again on submit.
 * setLayoutRes must be called before build, because layoutRes otherwise stays 0.
 */
package com.elvevan.usercenter.datepicker;

import android.content.Context;

import com.elvevan.usercenter.view.DatePicker;

import java.util.Calendar;

/**
 * 日期选择器的构建参数。布局中需有一个id为timepicker的android.widget.DatePicker，
 * 它总是显示年、月、日三列。
 */
public class DatePickerBuilder {
    public final Context context;
    public final OnDateSelectListener listener;
    /**
     * The Calendar is stored as given, not copied, and is read when build runs.
     */
    public Calendar date;
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 初始显示的日期，为null时显示今天
     */
    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * The listener is called with the inflated view after the initial date has been set.
     */
    public DatePickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customLayoutListener = listener;
        return this;
    }

    /** 系统日期控件的颜色随主题，不另设置 */
    public DatePickerBuilder setColor(int color) {
        return this;
    }

    /** 系统日期控件总是显示年、月、日 */
    public DatePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** 系统日期控件的标签总是居中 */
    public DatePickerBuilder setLabelCentered(boolean labelCentered) {
        return this;
    }

    /** 系统日期控件不循环滚动 */
    public DatePickerBuilder setCyclic(boolean cyclic) {
        return this;
    }

    /**
     * Each call creates a new dialog from the builder's current fields.
     */
    public DatePicker build() {
        return new DatePicker(this);
    }
}
