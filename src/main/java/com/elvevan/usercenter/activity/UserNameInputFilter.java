/*
 * Filters nickname input by handing each edit's source text to EditUserNameActivity.filterNickName
 * and returning its result as the replacement, where null keeps the text as typed.
 */
package com.elvevan.usercenter.activity;

import android.text.InputFilter;
import android.text.Spanned;

public class UserNameInputFilter implements InputFilter {
    private final EditUserNameActivity editActivity;

    public UserNameInputFilter(EditUserNameActivity activity) {
        this.editActivity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return editActivity.filterNickName(source);
    }
}
