/*
 * Wires up the date picker's custom layout. When the picker hands over its inflated view, this
 * finds the finish and cancel text views by id and attaches the confirm and cancel listeners, each
 * of which reaches back to the UserInfoActivity held here.
 */
package com.elvevan.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import com.elvevan.usercenter.R;
import com.elvevan.usercenter.datepicker.CustomLayoutListener;

public class DatePickerViewBinder implements CustomLayoutListener {

    public final UserInfoActivity activity;

    public DatePickerViewBinder(final UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void customLayout(View view) {
        final TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        final TextView ivCancel = (TextView) view.findViewById(R.id.iv_cancel);
        tvFinish.setOnClickListener(new DatePickerConfirmClickListener(this));
        ivCancel.setOnClickListener(new DatePickerCancelClickListener(this));
    }
}
