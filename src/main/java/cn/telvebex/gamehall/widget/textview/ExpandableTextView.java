/*
 * Collapsible text block: a RelativeLayout that, after inflation, drives two child TextViews found
 * by id, a body and a toggle label. setText flags a re-measure and shows the view only for
 * non-empty text. The next onMeasure lays the body out at unlimited lines, records its full height
 * when it has more than maxCollapsedLines lines, clamps it while collapsed and posts an
 * ExpandRunnable. A click on either child, while collapsed and with the toggle visible, runs an
 * ExpandAnimation that grows the layout toward the full height and fades the body in.
 */
package cn.telvebex.gamehall.widget.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

import core.app.common.ui.widget.ExpandAnimationListener;
import core.app.common.ui.widget.ExpandRunnable;

public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 8; // 默认收缩时显示的最大行数
    private static final int DEFAULT_ANIM_DURATION = 300; // 默认动画时间
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f; // 透明度从0.7开始

    public TextView expandableText; // 我们看到的文本
    public TextView expandCollapse; // 收起全文文本
    public boolean collapsed = true; // 当前文本是否处于收拢状态
    public int maxCollapsedLines; // 收缩时最大显示行数
    public int fullHeight; // 文本完整高度
    public int animDuration;
    public float animAlphaStart;
    /**
     * Optional per-position state map; when set, onClick stores the new collapsed flag under
     * position, otherwise the state lives only in collapsed.
     */
    public SparseBooleanArray expandStates = null;
    public int position;
    public OnExpandStateChangeListener expandListener; // 文本状态有收拢变为展开和由展开变为收拢的监听器
    public boolean needsMeasure; // 文本重新填充和隐藏、重新显示后触发onMeasure重新计算文本高度的标签
    public int collapsedPadding; // 动画时文本最大高度需扣除的高度
    /**
     * Set true when an expand starts; while true, onInterceptTouchEvent takes every touch away
     * from the children.
     */
    public boolean interceptTouch;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attrs, so readAttributes falls back to
     * its defaults; the children do not exist yet, so setText must wait for onFinishInflate.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setOnExpandStateChangeListener(
            @Nullable OnExpandStateChangeListener expandListener) {
        this.expandListener = expandListener;
    }

    public final void initViews() {
        expandableText = findViewById(R.id.expandable_text);
        expandCollapse = findViewById(R.id.expand_collapse);
        expandCollapse.setText(collapsed ? "更多" : "收起");
        expandCollapse.setOnClickListener(this);
        expandableText.setOnClickListener(this);
    }

    /**
     * Falls back to 8 lines, 300 ms and a start alpha of 0.7 when an attribute is absent, then
     * recycles the TypedArray.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines =
                typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines,
                        MAX_COLLAPSED_LINES);
        animDuration =
                typedArray.getInt(R.styleable.ExpandableTextView_animDuration,
                        DEFAULT_ANIM_DURATION);
        animAlphaStart =
                typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart,
                        DEFAULT_ANIM_ALPHA_START);
        typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        typedArray.recycle();

        // Hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    public void setText(@Nullable CharSequence text) {
        needsMeasure = true;
        expandableText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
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
        // Clicks do nothing while the toggle is hidden, and onMeasure hides it at the start of
        // every re-measure.
        if (expandCollapse.getVisibility() != VISIBLE) {
            return;
        }
        // 仅在收拢状态下展开
        if (!collapsed) {
            return;
        }
        collapsed = !collapsed;
        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }
        interceptTouch = true;
        // Grows the layout by the height the body still lacks: a 200 px layout whose body shows
        // 160 px of a 460 px text animates from 200 to 500.
        final ExpandAnimation expandAnimation =
                new ExpandAnimation(this, getHeight(), getHeight() + fullHeight
                        - expandableText.getHeight());
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(expandAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a pending re-measure, or while hidden, this is a plain RelativeLayout measure.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        // Measures the body at unlimited lines with the toggle hidden, so getLineCount reports
        // every line of the text.
        expandCollapse.setVisibility(GONE);
        expandableText.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text that fits returns here with the unclamped measurement, leaving fullHeight unchanged
        // and the toggle hidden.
        if (expandableText.getLineCount() <= maxCollapsedLines)
            return;

        fullHeight = calcTextHeight(expandableText);

        if (collapsed)
            expandableText.setMaxLines(maxCollapsedLines);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            expandableText.post(new ExpandRunnable(this));
            getMeasuredHeight();
        }
    }

    /**
     * getLineTop at index lineCount is the bottom of the last line, so 10 lines of 40 px with 8 px
     * top and bottom padding give 416. The TextView must already have a layout.
     */
    public static int calcTextHeight(@NonNull TextView textView) {
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight;
    }

    @TargetApi(11)
    public static void applyAlpha(View view, float alpha) {
        // Before API 11 there is no View.setAlpha, so a zero-length AlphaAnimation held with
        // fill-after applies the same opacity.
        if (supportsViewAlpha()) {
            view.setAlpha(alpha);
        } else {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    public static boolean supportsViewAlpha() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * Sets the target view's layout height between two values by interpolatedTime and, unless
     * animAlphaStart is exactly 1, fades the body from that alpha to opaque.
     */
    class ExpandAnimation extends Animation {

        public final View view;
        public final int startHeight;
        public final int endHeight;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // At interpolatedTime 0.5 from 200 to 500 this is 350, and the alpha below becomes 0.7
            // + 0.5 × 0.3 = 0.85.
            final int newHeight =
                    (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            expandableText.setMaxHeight(newHeight - collapsedPadding);
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                applyAlpha(expandableText, animAlphaStart + interpolatedTime
                        * (1.0f - animAlphaStart));
            }

            // Writing the layout params and requesting layout on each frame is what resizes the
            // view; willChangeBounds returning true tells the framework the bounds move.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public interface OnExpandStateChangeListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
