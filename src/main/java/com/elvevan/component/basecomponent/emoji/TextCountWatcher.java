/*
 * Keeps the emoji view's counter label showing the current length against BaseEmojiView.maxLength,
 * and passes each new text to updateDefaultComment.
 */
package com.elvevan.component.basecomponent.emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextCountWatcher implements TextWatcher {
    public EditText editText;
    public BaseEmojiView emojiView;

    public TextCountWatcher(BaseEmojiView emojiView, EditText editText) {
        this.emojiView = emojiView;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches show the full text length: 12 characters give "12/" followed by maxLength,
        // and the else case is an empty text, shown as 0.
        if (count > 0 || s.length() > 0) {
            int len = s.length();
            emojiView.getTextCount().setText(len + "/" + BaseEmojiView.maxLength);
        } else
            emojiView.getTextCount().setText("0/" + BaseEmojiView.maxLength);
        // Runs on every change, including when the text becomes empty.
        emojiView.updateDefaultComment(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
