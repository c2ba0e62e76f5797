/*
 * Maps bracketed emoji names to drawable resources in one ordered table, and renders text with
 * those names replaced by images. The emojiType argument is accepted but never read, so every type
 * gets the same twelve entries. The list and map results are fresh copies that callers may change
 * freely.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.elvevan.component.basecomponent.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情库：表情名（如"[微笑]"）与图片的对应关系，以及把文字中的表情名换成图片
 * <p>
 * The app has one emoji set, so every emoji type reads the same table.
 */
public class EmojiRepository {

    /**
     * Matches '[', then one or more characters that are not brackets, then ']': in "[[微笑]" the
     * match starts at the second bracket.
     */
    private static final Pattern EMOJI_NAME = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final LinkedHashMap<String, Integer> EMOJIS = new LinkedHashMap<String, Integer>();

    static {
        EMOJIS.put("[微笑]", R.drawable.base_emoji_smile);
        EMOJIS.put("[大笑]", R.drawable.base_emoji_laugh);
        EMOJIS.put("[害羞]", R.drawable.base_emoji_shy);
        EMOJIS.put("[调皮]", R.drawable.base_emoji_naughty);
        EMOJIS.put("[惊讶]", R.drawable.base_emoji_surprise);
        EMOJIS.put("[难过]", R.drawable.base_emoji_sad);
        EMOJIS.put("[生气]", R.drawable.base_emoji_angry);
        EMOJIS.put("[疑问]", R.drawable.base_emoji_question);
        EMOJIS.put("[再见]", R.drawable.base_emoji_bye);
        EMOJIS.put("[点赞]", R.drawable.base_emoji_like);
        EMOJIS.put("[鼓掌]", R.drawable.base_emoji_clap);
        EMOJIS.put("[爱心]", R.drawable.base_emoji_heart);
    }

    /**
     * 表情名，按面板上的顺序
     */
    public static List<String> getEmojiNames(int emojiType) {
        return new ArrayList<String>(EMOJIS.keySet());
    }

    /**
     * 表情名对应的图片，含面板上的删除键"[删除]"
     */
    public static Map<String, Integer> getEmojiMap(int emojiType) {
        // The delete key is added only to this copy, so toEmojiText leaves a literal "[删除]" in the
        // text unchanged.
        Map<String, Integer> map = new LinkedHashMap<String, Integer>(EMOJIS);
        map.put("[删除]", R.drawable.base_emoji_delete);
        return map;
    }

    /**
     * 把文字中的表情名换成表情图片，图片高度与文字大小一致
     */
    public static SpannableString toEmojiText(int emojiType, Context context, String text, float textSize) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOJI_NAME.matcher(text);
        while (matcher.find()) {
            // Names not in the table, such as "[abc]", match the pattern but stay plain text.
            Integer resId = EMOJIS.get(matcher.group());
            if (resId != null) {
                // textSize is truncated to int, so 14.7 becomes 14; the exclusive flags keep text
                // typed at either edge out of the image span.
                spannable.setSpan(new EmojiSpan(context, resId, (int) textSize, DynamicDrawableSpan.ALIGN_BOTTOM, (int) textSize),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
