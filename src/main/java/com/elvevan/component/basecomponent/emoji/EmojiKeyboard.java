/*
 * Builds the paged emoji grids for one EditText and performs the edits they trigger. The
 * constructor loads the names for emojiType and runs createPages, which sets pageCount; createPage
 * relies on that count to recognise the last page. Each page is a grid of up to 27 emoji plus a
 * trailing delete marker. EmojiItemClickListener handles taps, while DeleteLongClickListener and
 * DeleteTouchListener handle held deletion. Those listeners reach back through the static
 * accessors and share repeatTimer as the running repeat-delete timer.
 */
package com.elvevan.component.basecomponent.emoji;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.elvevan.component.basecomponent.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class EmojiKeyboard {

    public Activity activity;
    public EditText editText;
    public int emojiType = 0 ;
    public List<String> emojiNames;
    /**
     * Emoji per page, not counting the delete cell appended to each page; it is static, so a
     * change affects every keyboard.
     */
    public static int pageSize = 27;


    /**
     * Set by DeleteLongClickListener and cancelled and nulled by DeleteTouchListener; null means
     * no repeat is running.
     */
    public Timer repeatTimer = null;

    /**
     * Written by createPages and read by createPage to tell the last page from the others.
     */
    public int pageCount ;

    public EmojiKeyboard(int emojiType, Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.emojiType = emojiType ;
        emojiNames = EmojiRepository.getEmojiNames(emojiType);
        // Run here so pageCount is set before any createPage call.
        createPages();
    }

    public final void insertEmoji(String emojiName,float fontSize) {
        String origin = editText.getText().toString();
        // The limit counts raw name characters: a 10-character field plus a 4-character name gives
        // 14, checked against BaseEmojiView.maxLength, and an insert that would exceed it is
        // dropped silently.
        int length = origin.length() + emojiName.length();
        if (length > BaseEmojiView.maxLength) return;
        // Insertion happens at selection start, so any selected text is kept rather than replaced.
        int cursor = editText.getSelectionStart();

        final StringBuilder sb = new StringBuilder(origin);
        sb.insert(cursor, emojiName);
        // The whole text is re-rendered through toEmojiText, so old and new names are all
        // converted again; setText resets the cursor, which is why it is restored next.
        editText.setText(EmojiRepository.toEmojiText(emojiType, activity, sb.toString(),fontSize));
        // 恢复光标
        editText.setSelection(cursor + emojiName.length());
    }

    public List<View> createPages() {
        List<View> pageViews = new ArrayList<View>();
        // Example: 60 names give 60 / 27 = 2.22, rounded up to 3 pages holding indexes 0-26, 27-53
        // and 54-59; an empty list gives 0 pages.
        float len = (float)(emojiNames.size() * 1f) / (float)pageSize;
        pageCount  = (int)Math.ceil(len);
        // Pages are numbered from 1, matching the (page - 1) * pageSize arithmetic in createPage.
        for (int i = 1; i <= pageCount; i++) {
            pageViews.add(createPage(i));
        }
        return pageViews;
    }

    public View createPage(int page) {
        List<String> subset = new ArrayList<String>();
        View gridView = View.inflate(activity, R.layout.base_emoji__gridview, null);
        // The cast requires the eg_gridView element of the layout to be an ExpandGridView.
        GridView emojiGridView = (ExpandGridView) gridView.findViewById(R.id.eg_gridView);
        emojiGridView.setGravity(Gravity.CENTER_VERTICAL);
        //  当前页第一个元素的下标
        if (page == pageCount) {
            // The last page takes whatever remains, which can be fewer than pageSize; other pages
            // take exactly pageSize.
            subset.addAll(emojiNames.subList((page - 1) * EmojiKeyboard.pageSize, emojiNames.size()));
        } else {
            subset.addAll(emojiNames.subList((page - 1) * EmojiKeyboard.pageSize, EmojiKeyboard.pageSize * page));
        }

        // Every page ends with this marker, which the click and long-click listeners compare
        // against to delete instead of insert.
        subset.add("[删除]");
        EmojiGridAdapter gridViewAdapter = new EmojiGridAdapter(emojiType, activity, page, subset);
        emojiGridView.setAdapter(gridViewAdapter);
        emojiGridView.setOnItemClickListener(new EmojiItemClickListener(EmojiKeyboard.this, gridViewAdapter));
        // The touch and long-click listeners together form hold-to-delete, sharing repeatTimer on
        // this keyboard.
        emojiGridView.setOnTouchListener(new DeleteTouchListener(this));
        emojiGridView.setOnItemLongClickListener(new DeleteLongClickListener(this, gridViewAdapter));
        return gridView;
    }

    public static EditText getEditText(EmojiKeyboard emojiKeyboard) { return emojiKeyboard.editText; }

    public static void performDelete(EmojiKeyboard panel) {
        panel.deleteChar();
    }

    public static Activity getActivity(EmojiKeyboard panel) {
        return panel.activity;
    }

    public static void insertEmojiInto(EmojiKeyboard panel, String emoji,float textSize) {
        panel.insertEmoji(emoji,textSize);
    }

    public final void deleteChar() {
        if (!TextUtils.isEmpty(editText.getText())) {
            // Action 0 is ACTION_DOWN with KEYCODE_DEL, so the field handles it like a press of
            // the delete key, removing text before the cursor; an empty field skips the dispatch.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            editText.dispatchKeyEvent(event);
        }
    }

}
