/*
 * Keeps the feedback screen's character counter in step with its text. On each change it writes
 * the current length over a fixed 500, so 12 characters show as "12/500". The before and after
 * hooks do nothing.
 */
package com.elvevan.usercenter.activity;

import android.text.Editable;
import android.text.TextWatcher;

public class FeedbackTextCounter implements TextWatcher {
    public final UserFeedbackActivity activity;

    public FeedbackTextCounter(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int number = s.length();
        UserFeedbackActivity.getMarkCountTv(activity).setText(number + "/500");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
