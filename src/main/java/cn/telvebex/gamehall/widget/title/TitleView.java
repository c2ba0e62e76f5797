/*
 * Inflates a title bar layout into this frame and takes its text and background colour from XML
 * attributes when they are given. It also wires the back area to a BackClickListener built around
 * this view. Each constructor runs init once, so titleTv is set before setTitle can be used.
 * Callers register an OnBackClickListener through the setter.
 */
package cn.telvebex.gamehall.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

import lib.app.core.widget.title.BackClickListener;

public class TitleView extends FrameLayout {

    public int bgColor;
    public String title = "";
    public int defaultBgColor = Color.parseColor("#ffffff");
    public TextView titleTv;
    public TitleView.OnBackClickListener onBackClickListener;

    public TitleView(Context context) {
        super(context);
        init(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attrs, bgColor stays 0 and title stays empty, so the layout's own background is
     * kept. When the attribute set lacks bg_color, defaultBgColor is used instead; it is non-zero
     * and so is applied.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            title = attributes.getString(R.styleable.TitleView_title);
            bgColor = attributes.getColor(R.styleable.TitleView_bg_color, defaultBgColor);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.migu_layout_title, null);
        addView(view);
        view.findViewById(R.id.back_rl).setOnClickListener(new BackClickListener(this));
        if (bgColor != 0) {
            view.findViewById(R.id.content).setBackgroundColor(bgColor);
        }
        titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(title);
    }

    public void setOnBackClickListener(TitleView.OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Only the TextView changes; the title field keeps the value read from XML.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
