/*
 * Opens a link when a tap is released over it in a TextView. The touch point is mapped through the
 * text layout to a character offset, and the first ClickableSpan there is clicked. Returning false
 * for everything else lets the TextView handle the touch itself.
 */
package lib.app.core.utils.html;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 点到富文本里的链接时打开它；其余触摸交给文字本身
 */
public class HtmlTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        Layout layout = textView.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return false;
        }
        // Moves the touch into layout coordinates by removing padding and adding scroll, so a
        // padded or scrolled view still hits the right character.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-width range returns the spans that cover that offset. A tap past the end of a
        // line maps to that line's last offset.
        ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        links[0].onClick(textView);
        return true;
    }
}
