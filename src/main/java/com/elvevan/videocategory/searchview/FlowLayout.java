/*
 * Lays children left to right and wraps them onto a new row when the next one would exceed the
 * available width, counting each child's margins. When limitLine is on, measuring stops after
 * maxLines rows, keeps moreButtonWidth free on the last row and reports the first child that does
 * not fit through FlowLimitCallBack. When limitLine is off, measuring reports the row count.
 * onLayout repeats the row split from the measured sizes, records it in lineViews and lineHeights,
 * then places each child row by row. setIsLimitLine switches the mode and can request a new pass.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.videocategory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * 每行子控件布局
     */
    public List<List<View>> lineViews = new ArrayList<List<View>>();
    /**
     * 每行行高
     */
    public List<Integer> lineHeights = new ArrayList<Integer>();

    /**
     * Optional listener that is checked for null before each call, so measuring works without one.
     */
    public FlowLimitCallBack FlowLimitCallBack;

    /**
     * 最大行数
     */
    public int maxLines = 3;

    /**
     * 是否显示最大三行，false 显示所有行
     */
    public boolean limitLine = true;

    /**
     * 是否超过 3 行
     */
    public boolean overFlow = false;

    /**
     * 每个 item 间距值
     */
    public final int itemSpacing = dpToPx(0);

    /**
     * 左间距
     */
    public final int startPadding;

    /**
     * 查看更多控件宽度
     */
    public final int moreButtonWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both finals are set here, and all three constructors share them through this(...)
        // chaining.
        startPadding = 0;
        moreButtonWidth = dpToPx(68);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so each child
        // must carry that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得它的父容器为它设置的测量模式和大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //如果是warp_content情况下，记录宽和高
        int width = 0;
        int height = 0;
        /**
         * 记录每一行的宽度，width不断取最大宽度
         */
        int lineWidth = 0;
        /**
         * 每一行的高度，累加至height
         */
        int lineHeight = 0;
        int cCount = getChildCount();

        // 记录当前为第几行
        int curLine = 1;
        // 记录是否遍历到查看更多控件
        boolean isUsed = false;
        // 遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 是否添加了查看更多控件
            int addWidth = 0;
            // On the last allowed row, room for the more control is kept beside every child except
            // the final one. Example: sizeWidth 1000, moreButtonWidth 204 at density 3 and zero
            // margins; lineWidth 600 plus a 250-wide child gives 1054 > 1000, so that child wraps.
            if (limitLine && curLine == maxLines && (i != cCount - 1)) {
                addWidth = moreButtonWidth + lp.leftMargin + lp.rightMargin;
            }
            // isMoreButton ignores curLine and only matches the tag. Once that child has been
            // seen, onOverflowAt is not called.
            if (limitLine && isMoreButton(curLine, child)) {
                isUsed = true;
            }

            // This also fires for a child wider than sizeWidth on an empty row. In that case
            // height grows by 0 but curLine still advances.
            if (lineWidth + childWidth + addWidth > sizeWidth) {
                //如果取其中最大值
                width = Math.max(lineWidth, width);
                //累加
                height += lineHeight;
                //开启一行，重新赋值
                lineWidth = childWidth;
                lineHeight = childHeight;

                curLine += 1;//行数 +1
                // Reaching row maxLines + 1 means child i is the first that does not fit. The loop
                // breaks there, so height covers only the first maxLines rows and the final-child
                // step below is skipped.
                if (limitLine && curLine == maxLines + 1) {
                    if (!isUsed && this.FlowLimitCallBack != null) {
                        this.FlowLimitCallBack.onOverflowAt(i);
                    }
                    setOverFlow(true);
                    break;
                }
            } else {
                //没有开启新行，累加行宽度,取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //最后一个子视图，需要进行一次最终判断
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // With limitLine off, curLine ends as the total row count; with no children it stays 1.
        if (!limitLine && this.FlowLimitCallBack != null) {
            this.FlowLimitCallBack.onLinesCounted(curLine);
        }

        //看模式
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    /**
     * 当前的 view 是否为查看更多控件
     */
    public final boolean isMoreButton(int curLine, View view) {
        // The tag must be that exact String, since a String never equals an Integer tag.
        return view != null && String.valueOf(R.id.search_content).equals(view.getTag());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are cleared on each pass so rows from an earlier layout never mix with the
        // current ones.
        lineViews.clear();
        lineHeights.clear();
        //存储所有的View
        //得到总的行宽
        int width = getWidth();

        int curLineWidth = 0;

        int curLineHeight = 0;

        // This local shadows the field: this.lineViews is the list of rows, and the local is the
        // row being filled.
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        // 遍历所有的孩子
        int curLine = 1;
        // 控制是否预留给查看更多按钮的空间
        int addWidth;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            addWidth = 0;
            // Excluding the more control keeps it from reserving room for itself. itemSpacing and
            // startPadding in the test below are both 0 as constructed.
            if (limitLine && (curLine == maxLines) && !isMoreButton(curLine, child) && (i != cCount - 1)) {
                addWidth = moreButtonWidth + lp.leftMargin + lp.rightMargin;
            }
            //如果需要换行
            if (childWidth + curLineWidth + lp.leftMargin
                    + lp.rightMargin + addWidth + this.itemSpacing + this.startPadding > width) {
                // 记录当前行的高度
                lineHeights.add(curLineHeight);
                // 记录当前行的Views
                this.lineViews.add(lineViews);
                // 重置行的宽高
                curLineWidth = 0;
                curLineHeight = lp.topMargin + childHeight + lp.bottomMargin;
                // 重置View集合
                lineViews = new ArrayList<View>();
                curLine += 1;
            }
            // 当前行的累加宽度
            curLineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            // 当前行的最大高度
            curLineHeight = Math.max(curLineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // 当前行的views
            lineViews.add(child);
            // The more control always ends its row, so any children after it start a fresh row.
            if (isMoreButton(curLine, child)) {
                // 记录当前行的高度
                lineHeights.add(curLineHeight);
                // 记录当前行的Views
                this.lineViews.add(lineViews);
                // 重置行的宽高
                curLineWidth = 0;
                curLineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置View集合
                lineViews = new ArrayList<View>();
                curLine += 1;
            }
        }
        // 处理最后一行
        lineHeights.add(curLineHeight);
        this.lineViews.add(lineViews);
        // 设置子View的位置
        int left = 0;
        int top = 0;
        // 获得行数
        int lineNum = this.lineViews.size();
        // 遍历行数集合
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的view
            lineViews = this.lineViews.get(i);
            curLineHeight = lineHeights.get(i);
            // 遍历当前行的所有View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped only when placing; they still took part in the row
                // split above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                if (j == 0) {
                    // startPadding shifts only the first child of each row, and left carries that
                    // shift for the rest of the row.
                    lc = lc + startPadding;
                    left += startPadding;
                }
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                // Example: two 100-px children with 10-px side margins land at 10..110 and
                // 130..230.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + itemSpacing;
            }

            left = 0;
            // Rows stack by their recorded heights, which already include top and bottom margins.
            top += curLineHeight;
        }

    }

    /**
     * The int cast drops the fraction, so 68 dp at density 2.625 gives 178.5 and becomes 178.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    public boolean getLimitLine() {
        return this.limitLine;
    }

    /**
     * 判断Line数量是否超过限定的最大Line数
     */
    public interface FlowLimitCallBack {
        void onLinesCounted(int totalLines);

        void onOverflowAt(int overflowIndex);
    }

    public void setFlowLimitCallBack(FlowLimitCallBack FlowLimitCallBack) {
        this.FlowLimitCallBack = FlowLimitCallBack;
    }

    public void setIsLimitLine(boolean isLimitLine, boolean needLayout) {
        this.limitLine = isLimitLine;
        // Resetting overFlow lets the next measure pass set it again. With needLayout false, the
        // new mode waits for the next layout that happens anyway.
        this.overFlow = false;
        if (needLayout) {
            requestLayout();
            invalidate();
        }
    }

    public void setOverFlow(boolean overFlow) {
        // onMeasure sets this to true when rows exceed maxLines, and setIsLimitLine resets it.
        this.overFlow = overFlow;
    }
}
