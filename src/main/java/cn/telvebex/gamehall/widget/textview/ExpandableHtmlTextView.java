/*
 * Rich text view with a full-text and collapse toggle, built on HtmlTextViewForSingleLines; it
 * adds only the listener type for expand state changes and the two standard constructors.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开的富文本（“全文 / 收起”）
 */
public class ExpandableHtmlTextView extends HtmlTextViewForSingleLines {

    /**
     * Told when the text is expanded (true) or collapsed (false).
     */
    public interface OnExpandStateChangeListener {
        /**
         * isExpanded is true for the full text and false for the collapsed view.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpandableHtmlTextView(Context context) {
        super(context);
    }

    public ExpandableHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
