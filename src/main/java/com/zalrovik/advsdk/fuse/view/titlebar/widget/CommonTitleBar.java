/*
 * A RelativeLayout built in code with three text views: back on the left, an empty title in the
 * centre and exit on the right. Only the two side views are clickable, and onClick turns a tap on
 * either into an action code for the single OnTitleBarListener, always with a null extra.
 * setStatusBarColor changes the window of the hosting activity, not this view.
 */
package com.zalrovik.advsdk.fuse.view.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the H5 container: a back text on the left, the title in the middle and an exit
 * text on the right. A tap on a side reports its action to the listener.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_RIGHT_TEXT = 2;
    public static final int ACTION_RIGHT_BUTTON = 3;
    public static final int ACTION_SEARCH = 4;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public interface TitleBarListener {
        void onAction(View v, int action, String extra);
    }

    public final TextView leftText;
    public final TextView centerText;
    public final TextView rightText;
    public OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // text() adds each view to this layout as it creates it, so the children are in the order
        // left, centre, right.
        leftText = text(context, "返回", ALIGN_PARENT_LEFT);
        centerText = text(context, "", CENTER_IN_PARENT);
        // The title is 17 sp, larger than the 15 sp side texts.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightText = text(context, "退出", ALIGN_PARENT_RIGHT);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    TextView text(Context context, String value, int rule) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        // 12 dp of horizontal padding, e.g. 24 px at density 2; there is no vertical padding
        // because the views fill the bar's height.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        // Width wraps the text and height fills the bar, and the given rule places the view at the
        // left edge, the centre or the right edge.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setCenterTextView(String title) {
        centerText.setText(title);
    }

    /** Colours the system status bar above the title bar. */
    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from API 21; on older systems, or when the context is
        // not an Activity, nothing changes.
        if (Build.VERSION.SDK_INT >= 21 && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any click that is not on the left text is reported as the right text, since only
            // those two views have this listener; with no listener set, the click is dropped.
            listener.onClicked(v, v == leftText ? ACTION_LEFT_TEXT : ACTION_RIGHT_TEXT, null);
        }
    }
}
