/*
 * Rich-text line with a toggle: setText picks the short, full or raw HTML by forceShortText,
 * useCollapseText and collapsed, turns anchors into url tags, wraps the result in a text tag and
 * shows what HtmlParser builds with an HtmlTagHandler. A toggle click flips collapsed, records it
 * per position, notifies the listener and re-renders the stored raw text. The view starts hidden.
 */
package cn.telvebex.gamehall.widget.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

import lib.app.core.util.Logger;
import lib.app.core.util.DpUtils;
import lib.app.core.utils.html.HtmlParser;
import lib.app.core.utils.html.HtmlTagHandler;
import lib.app.core.utils.html.HtmlTouchListener;

/**
 * 富文本显示类，仅用于单行显示
 */

public class HtmlTextViewForSingleLines extends RelativeLayout implements View.OnClickListener {

    public TextView expandableText; // 我们看到的文本
    public TextView expandCollapse; // 收起全文文本
    public boolean collapsed = true; // 当前控件是否折叠
    public ExpandableHtmlTextView.OnExpandStateChangeListener expandListener; // 展开事件
    public int position;
    public SparseBooleanArray expandStates; // 各位置的折叠状态
    public boolean needHideFullText = false;
    public String displayText;
    public String rawText;
    public String shortText = "";
    public String fullText = "";
    public boolean forceShortText;
    public boolean useCollapseText;

    public HtmlTextViewForSingleLines(Context context) {
        this(context, null);
    }

    public HtmlTextViewForSingleLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(11)
    public HtmlTextViewForSingleLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public String addYouplayScheme(String text) {
        if (TextUtils.isEmpty(text))
            return text;
        String httpHref = "href=\"http";
        String youplayHref = "href=\"youplay://webview?url=http";
        if (text.contains(httpHref)) {
            text = text.replace(httpHref, youplayHref);
        }
        return text;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandableHtmlTextView.OnExpandStateChangeListener expandListener) {
        this.expandListener = expandListener;
    }

    public final void initViews() {
        expandableText = findViewById(R.id.expandable_text);
        // The text size is fixed in pixels from DpUtils.dpToPx(16), overriding any size set in the
        // layout.
        expandableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.dpToPx(16.0F));
        expandCollapse = findViewById(R.id.expand_collapse);
        expandCollapse.setText(collapsed ? "全文" : "收起");
        expandCollapse.setOnClickListener(this);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 1);
        typedArray.recycle();
        setVisibility(GONE);
    }

    @Nullable
    public CharSequence getText() {
        if (expandableText == null) {
            return "";
        }
        return expandableText.getText();
    }

    @Override
    public void onClick(View v) {
        // A hidden toggle makes clicks no-ops; the flip below hides it whenever the view expands
        // or needHideFullText is set, so after expanding, clicks stop working until something
        // shows it again.
        if (expandCollapse.getVisibility() != VISIBLE) {
            return;
        }
        //折叠状态
        collapsed = !collapsed;
        //折叠文字
        expandCollapse.setText(collapsed ? "全文" : "收起");

        //根据折叠状态显示隐藏全文
        expandCollapse.setVisibility(collapsed && !needHideFullText ? VISIBLE : GONE);
        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }
        // The listener gets isExpanded, the inverse of collapsed, before the text is re-rendered
        // from rawText below.
        if (expandListener != null) {
            expandListener.onExpandStateChanged(expandableText, !collapsed);
        }
        //设置文字
        setText(rawText);
    }

    public void setIsNeedHideFullText(boolean needHideFullText) {
        this.needHideFullText = needHideFullText;
    }

    public void setText(@Nullable String text) {
        rawText = text;
        // Empty input clears the body but leaves visibility as it was.
        if (TextUtils.isEmpty(text)) {
            expandableText.setText("");
            return;
        }
        expandableText.setLineSpacing(0, 1.18f);
        expandableText.setOnTouchListener(new HtmlTouchListener());
        try {
            // forceShortText wins over everything; otherwise useCollapseText picks by collapsed,
            // and with neither flag the raw text is shown as given.
            if (!forceShortText) {
                if (useCollapseText) {
                    if (collapsed) {
                        text = shortText;
                    } else {
                        text = fullText;
                    }
                }
            } else {
                text = shortText;
            }

            displayText = text;
            // Case-insensitive and across newlines, each anchor becomes a url tag with its
            // attributes kept: <a href="x">go</a> turns into <url  href="x">go</url>, the captured
            // leading space giving two spaces.
            displayText = displayText.replaceAll("(?is)<a(.*?)>(.*?)</a>", "<url $1>$2</url>");
            displayText = "<text>" + displayText + "</text>";
            Logger.debug("content1", displayText);
            HtmlTagHandler handler = new HtmlTagHandler();
            expandableText.setText(HtmlParser.fromHtml(displayText, null, handler));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Visibility follows the chosen variant, not the input, so an empty shortText hides the
        // view even for non-empty raw text.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDefaultTextMore(boolean forceShortText) {
        this.forceShortText = forceShortText;
    }
}
