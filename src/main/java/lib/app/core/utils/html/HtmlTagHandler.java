/*
 * Handles the custom tags for HtmlParser. <text> is swallowed as a wrapper. Each <url> records
 * where its text starts, and on close links that range to its href with a URLSpan. Other tags are
 * left to Android.
 */
package lib.app.core.utils.html;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 富文本的自定义标签：&lt;text&gt; 为根，&lt;url href="..."&gt; 为链接
 */
public class HtmlTagHandler implements HtmlParser.TagHandler {

    /**
     * Offsets and hrefs are pushed and popped together, so their tops belong to the same open
     * <url>, even when links are nested.
     */
    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<String> hrefs = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if ("text".equalsIgnoreCase(tag)) {
            return true;
        }
        if (!"url".equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            starts.push(new int[]{output.length()});
            // A missing href becomes empty so the pop below always pairs, and an empty href gets
            // no span.
            hrefs.push(attributes == null || attributes.getValue("href") == null ? "" : attributes.getValue("href"));
        } else if (!starts.isEmpty()) {
            int start = starts.pop()[0];
            String href = hrefs.pop();
            // Skips empty links: <url href="x"></url> adds no span.
            if (href.length() > 0 && start < output.length()) {
                output.setSpan(new URLSpan(href), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return true;
    }
}
