/*
 * Input filter tied to a comment dialog fragment; it holds a character-range pattern string, and
 * its filter returns the incoming text as given, so each edit is kept as typed.
 */
package com.elvevan.component.basecomponent.view;

import android.text.InputFilter;
import android.text.Spanned;

public class ChineseCharInputFilter implements InputFilter{

    public String pattern = "[\\u4e00-\\u9fa5]";
    public final CommentDialogFragment fragment ;

    public ChineseCharInputFilter(CommentDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source;
    }
}
