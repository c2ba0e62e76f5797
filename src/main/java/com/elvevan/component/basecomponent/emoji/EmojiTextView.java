/*
 * Text view that renders emoji: any non-empty text passed to setText is converted through
 * EmojiRepository.toEmojiText at the current text size, while empty text is set unchanged.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Description: 替换小黄脸
 */
public class EmojiTextView extends android.support.v7.widget.AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }



    public int baseSize,emojiconSize,spanOffset = 0,styleFlag,lastSpanIndex = -1;
    public boolean useSystemDefault = false;

    /**
     * Records the current text size in baseSize and emojiconSize, then sets the text again so it
     * passes through the emoji conversion in setText.
     */
    public final void init(AttributeSet attrs){
        baseSize = (int)getTextSize();
        if(attrs==null){
            emojiconSize = (int)getTextSize();
        }else{
            emojiconSize = (int)getTextSize();
            styleFlag = 1;
            spanOffset = 0;
            lastSpanIndex = -1;
            useSystemDefault = false;
        }
        setText(getText());
    }

    /**
     * Stores the size and applies the current text again; TextView.setText(CharSequence) routes
     * into the overridden setText, so the text is converted once more.
     */
    public void setEmojiconSize(int pixels){
        emojiconSize = pixels;
        super.setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if(!TextUtils.isEmpty(text)){
            // Converting to a plain string drops any spans the incoming text carried before the
            // emoji conversion runs.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            text = EmojiRepository.toEmojiText(0,getContext(),stringBuilder.toString(),getTextSize());
        }
        super.setText(text, type);
    }

    public void setUseSystemDefault(boolean useSystemDefault){
        this.useSystemDefault = useSystemDefault;
    }
}
