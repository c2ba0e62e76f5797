/*
 * Arranges its children in rows of exactly three by child index, not by available width. Each row
 * is as tall as its tallest child plus vertical margins. onMeasure walks the children in order,
 * sums widths within a row, and reports the widest row and the sum of row heights unless a
 * dimension is EXACTLY. onLayout regroups the children into rows and rowHeights, then places each
 * row left to right from the top-left corner and stacks rows by their height.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowLayout extends ViewGroup {
    //所有子元素
    public List<List<View>> rows = new ArrayList<>();
    //控制每一行的高度
    public List<Integer> rowHeights = new ArrayList<>();

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get margin-aware params, which the casts in onMeasure and
        // onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //确定每一个子元素的位置
        //清除行数据位置，重新摆放
        rows.clear();
        // Both lists are rebuilt on every layout pass; without clearing them, rows from earlier
        // passes would be placed again.
        rowHeights.clear();
        //1.定义一行，记录当前元素
        getWidth();
        List<View> row = new ArrayList<>();
        //当前行高
        int height = 0;
        int childCount = getChildCount();
        //按照条数布局
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            //宽度,当前view的宽度
            int partialWidth = view.getMeasuredWidth();
            int partialHeight = view.getMeasuredHeight();
            //每3个元素换一行
            if (i % 3 == 0) {
                // At indexes 0, 3, 6 and so on, the row built so far is closed. At index 0 this
                // stores an empty row of height 0, which places nothing and adds nothing to the
                // top offset. With 7 children the rows become [], [0,1,2], [3,4,5], [6].
                rowHeights.add(height);
                rows.add(row);
                // 重新归零，进入下一行
                height = partialHeight + params.topMargin + params.bottomMargin;
                row = new ArrayList<>();
            }
            int leftMargin = params.leftMargin;
            int rightMargin = params.rightMargin;
            // Row height counts every child, including GONE ones, which onLayout skips when
            // placing views.
            height = Math.max(height, partialHeight + params.topMargin + params.bottomMargin);
            row.add(view);
        }
        //最后一行也要记住
        rowHeights.add(height);
        rows.add(row);
        int curTop = 0, curLeft = 0;
        int rowNum = rows.size();
        for (int i = 0; i < rowNum; i++) {
            //循环行
            row = rows.get(i);
            height = rowHeights.get(i);
            curLeft = 0;
            for (int j = 0; j < row.size(); j++) {
                View view = row.get(j);
                // A GONE child still holds its slot in the group of three, so that row shows fewer
                // views, and it takes no horizontal space.
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                int le = curLeft + params.leftMargin;
                int lt = curTop + params.topMargin;
                int rt = le + view.getMeasuredWidth();
                int bm = lt + view.getMeasuredHeight();
                view.layout(le, lt, rt, bm);
                //下一列的left
                curLeft += view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            curTop += height; //height其实就是每一行的高度（元素最大高度+边距）
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild accounts for this view's padding but not the child's margins, which are
            // added to the child's size just below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams childLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            //子元素的宽高
            int childWidth = child.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + childLayoutParams.topMargin + childLayoutParams.bottomMargin;

            // Starting a row folds the previous row's width into the running maximum and its
            // height into the total. Example with zero margins: widths 100, 120, 80 and then 200
            // give rows of 300 and 200, so the width is 300.
            if (i % 3 == 0) {
                // 在新起的一行 例如 [6+6] +[6]
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                //在同行内累加 例如 [6+6+6]
                //累加宽度 当前行内所有标签宽度
                lineWidth += childWidth;
                //选出最高
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last child closes its own row, since no later index would trigger the fold
            // above. With no children, width and height stay 0.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // For AT_MOST and UNSPECIFIED the content size is used as computed, without being limited
        // to the spec size.
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : width,
                heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : height);
    }
}
