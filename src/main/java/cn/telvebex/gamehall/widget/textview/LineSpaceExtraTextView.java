/*
 * Trims the extra spacing below the last visible line: after the normal measure, getExtraSpace
 * finds the gap between that line's descent and its bottom, and onMeasure subtracts it from the
 * measured height.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * TextView that removes the extra line spacing below the last visible line.
 */

public class LineSpaceExtraTextView extends AppCompatTextView {

    public Rect visibleLineBounds;
    public Rect lastLineBounds;

    public LineSpaceExtraTextView(Context context) {
        super(context);
        initBounds();
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBounds();
    }

    public final int getExtraSpace() {
        int extraSpace = 0;
        if (getLineCount() > 0) {
            int lastLineIndex = getLineCount() - 1;
            // The last visible line is the smaller of maxLines and the line count, as a zero-based
            // index.
            int visibleLineIndex = Math.min(getMaxLines(), getLineCount()) - 1;
            if (visibleLineIndex >= 0) {
                Layout layout = getLayout();
                // getLineBounds returns the line's baseline and fills its bounds.
                int visibleLineTop = getLineBounds(visibleLineIndex, visibleLineBounds);
                getLineBounds(lastLineIndex, lastLineBounds);
                // Trims only when the measured height equals the text height minus the lines
                // hidden past the visible one, e.g. layout 300 px, last line bottom 300, visible
                // bottom 200, measured 200; any other size keeps its spacing.
                if (getMeasuredHeight() == layout.getHeight() - (lastLineBounds.bottom - visibleLineBounds.bottom)) {
                    // spacing between the baseline descent and the bottom of the last visible line
                    extraSpace = visibleLineBounds.bottom - (visibleLineTop + layout.getPaint().getFontMetricsInt().descent);
                }
            }
        }
        return extraSpace;
    }

    public final void initBounds() {
        visibleLineBounds = new Rect();
        lastLineBounds = new Rect();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - getExtraSpace());
    }

}
