/*
 * Input filter tied to an emoji view that lets all typed or pasted text through unchanged.
 */
package com.elvevan.component.basecomponent.emoji;

import android.text.InputFilter;
import android.text.Spanned;

public class ChineseInputFilter implements InputFilter {
    public String pattern;
    public final BaseEmojiView emojiView;

    public ChineseInputFilter(BaseEmojiView emojiView) {
        this.emojiView = emojiView;
        this.pattern = "[\\u4e00-\\u9fa5]";
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning the source keeps the new text exactly as given, so no character is dropped or
        // replaced.
        return source;
    }
}
