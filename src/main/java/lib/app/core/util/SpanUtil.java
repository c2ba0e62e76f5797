/*
 * Builds a SpannableString whose tail after a plain prefix is coloured.
 */
package lib.app.core.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文本高亮
 */
public class SpanUtil {

    /**
     * prefix followed by value, with value in the highlight colour; a null value adds nothing.
     */
    public static SpannableString highlight(String prefix, String value) {
        String tail = value == null ? "" : value;
        SpannableString text = new SpannableString(prefix + tail);
        // The span runs from prefix.length() to the end: "Score: " plus "90" colours characters 7
        // to 9. An empty tail gives a zero-length span, and a null prefix throws at
        // prefix.length().
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), prefix.length(), prefix.length() + tail.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
