/*
 * View for one suggested keyword: inflates a text view and shows the keyword as highlighted by
 * SystemUtils.highlightKeyword against the search word, using the search_key_word_color colour.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;

public class KeyWordView extends FrameLayout {

    public Context context;

    public TextView keyWordText;

    public KeyWordView(Context context) {
        this(context, null);
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_key_word_view, this, true);
        keyWordText = findViewById(R.id.search_text);
    }

    public void setDatas(String keyWord, String searchWord) {
        // Resources.getColor(int, Theme) needs API 23 or later; the null theme resolves the colour
        // without theme attributes.
        CharSequence spannableString = SystemUtils.highlightKeyword(context.getResources().getColor(R.color.search_key_word_color, null), keyWord, searchWord);
        keyWordText.setText(spannableString);
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public KeyWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initViews, which inflates with it.
        this.context = context;
        initViews();
    }
}
