/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the available width. onMeasure sums row widths and heights to size the group. onLayout
 * repeats the row split on the measured sizes, stores it in rows and rowHeights, then positions
 * each child from the top-left. Both passes add horizontalSpacing after every child and cast each
 * child's params to MarginLayoutParams, so children added in code must carry that type; XML
 * children get it from generateLayoutParams.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ContentFlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout; rows and rowHeights stay index-aligned, with one height per row.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    /**
     * Field initializers run after the ViewGroup constructor, so getResources() is ready; at
     * density 3 this is 12 px.
     */
    public final int horizontalSpacing = dpToPx(4); // 标签间水平间距
    public final int leftPadding = dpToPx(0);


    /**
     * applyDimension returns a float and the cast truncates: 4 dp at density 2.625 is 10.5, giving
     * 10 px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public ContentFlowLayout(Context context) {
        this(context, null);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so that rows from a previous pass don't pile up.
        rows.clear();
        rowHeights.clear();

        int width = getWidth();
        List<View> currentRow = new ArrayList<>();
        int currentRowWidth = 0;
        int currentRowHeight = 0;
        final int childCount = getChildCount();

        // 分配行列
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 计算行宽时加上水平间距和左边距
            int childWidthWithMargins = childWidth + lp.leftMargin + lp.rightMargin + horizontalSpacing + leftPadding;

            // 判断是否换行
            if (currentRowWidth + childWidthWithMargins > width) {
                // 换行
                rowHeights.add(currentRowHeight);
                rows.add(currentRow);
                currentRow = new ArrayList<>();
                currentRowWidth = 0;
                currentRowHeight = childHeight + lp.topMargin + lp.bottomMargin;
            }

            // leftPadding is part of the wrap test only, not of the running row width.
            currentRowWidth += childWidth + lp.leftMargin + lp.rightMargin + horizontalSpacing;
            currentRowHeight = Math.max(currentRowHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        // 处理最后一行
        rowHeights.add(currentRowHeight);
        rows.add(currentRow);

        // 开始布局子View
        int top = 0;
        int rowCount = rows.size();
        for (int row = 0; row < rowCount; row++) {
            List<View> children = rows.get(row);
            int rowHeight = rowHeights.get(row);
            int rowTop = top;
            int left = 0;

            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);
                // GONE children are not placed and do not move left, although they still counted
                // toward row width above.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // 布局子View的位置
                int childLeft = left + lp.leftMargin;

                // Only the first child in a row gets leftPadding; if that child is GONE, the row
                // gets none.
                if (i == 0) {
                    childLeft += leftPadding;
                    left += leftPadding;
                }

                int childTop = rowTop + lp.topMargin;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();

                child.layout(childLeft, childTop, childRight, childBottom);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpacing;
            }

            top += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children are measured against the group's own specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpacing;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap rule as onLayout. Example: with width 300, children 100, 120 and 90 wide
            // with margins and spacing give 100, 220, then 310 > 300, so the third starts a second
            // line and the width is 220.
            if (lineWidth + childWidth + leftPadding > widthSize) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the last line; with no children, the content size is 0 × 0.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // Only EXACTLY specs replace the content size. Under AT_MOST it is not clamped, so one
        // very wide child can report more than widthSize.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    public ContentFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
