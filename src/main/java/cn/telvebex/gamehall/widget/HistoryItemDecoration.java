/*
 * Sets the horizontal gaps between RecyclerView items by adapter layout position. With
 * firstColumnOnly, only the first item gets a left gap; otherwise items follow a three-per-row
 * pattern. Both fields are plain settings, read on every layout pass.
 */
package cn.telvebex.gamehall.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HistoryItemDecoration extends RecyclerView.ItemDecoration {


    public boolean firstColumnOnly;
    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //这样只有最左边和最右边的item会在左右两边添加margin
        if (firstColumnOnly) {
            if (parent.getChildLayoutPosition(view) == 0) {
                //只修改第一个
                //这里修改该边的margin大小为设定值
                outRect.left = spacing;
            } else {
                //这里修改该边的margin大小为0
                outRect.left = 0;
            }
        } else {
            // Items are grouped in threes. Positions 0, 3, 6 get spacing on the right and 2, 5, 8
            // on the left. Positions 1, 4, 7 get no horizontal offset here, so the middle item
            // sits between two gaps.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {

                //这里修改该边的margin大小为0
                outRect.left = 0;
                //这里修改该边的margin大小为value
                outRect.right = spacing;
            } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                //这里修改该边的margin大小为value
                outRect.left = spacing;
                //这里修改该边的margin大小为0
                outRect.right = 0;
            }
        }
    }
}
