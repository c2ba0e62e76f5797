/*
 * Handles taps in an emoji grid page. A tapped emoji is inserted into the keyboard's EditText, and
 * the delete marker cell removes one character instead.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.View;
import android.widget.AdapterView;

public class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    public final EmojiKeyboard panel;

    public final EmojiGridAdapter adapter;

    public EmojiItemClickListener(EmojiKeyboard panel, EmojiGridAdapter adapter) {
        this.panel = panel;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String emoji = adapter.getItem(position);
        if (emoji != "[删除]") {
            // The field's text size is passed through insertEmoji to EmojiRepository.toEmojiText.
            float fontSize = EmojiKeyboard.getEditText(this.panel).getTextSize();
            EmojiKeyboard.insertEmojiInto(this.panel, emoji, fontSize);
        } else {
            EmojiKeyboard.performDelete(this.panel);
        }
    }
}
