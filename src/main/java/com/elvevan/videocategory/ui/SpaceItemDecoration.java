/*
 * Adds horizontal gaps around RecyclerView items and leaves top and bottom offsets untouched.
 */
package com.elvevan.videocategory.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public SpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int elementIndex = parent.getChildLayoutPosition(view);
        // The column is taken as position % spanCount, so spanCount must be non-zero. With 2
        // columns and spacing 8, position 4 gets right 8 and position 5 gets left 8, a gap of 16.
        // Any other count puts spacing on both sides of every item.
        if (elementIndex % spanCount != 0) {
            if (spanCount == 2) {
                outRect.left = spacing;
                outRect.right = 0;
            } else {
                outRect.left = outRect.right = spacing;
            }
        } else {
            if (spanCount == 2) {
                outRect.left = 0;
                outRect.right = spacing;
            } else {
                outRect.left = outRect.right = spacing;
            }
        }
    }
}
