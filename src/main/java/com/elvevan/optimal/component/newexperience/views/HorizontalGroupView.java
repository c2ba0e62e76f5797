/*
 * Builds a fixed four-slot horizontal row of HorizontalItemView cells above a separator line. The
 * constructor creates the row container and the separator once. setDatas stores a list, and
 * refreshItems rebuilds the cells inside the row from it, leaving the separator in place.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

import java.util.ArrayList;

/**
 * 横向栏目 最多4个
 */
public class HorizontalGroupView extends LinearLayout {

    public Context context;
    public LinearLayout itemContainer;
    public ArrayList<ExperienceItem> items;

    public HorizontalGroupView(Context context) {
        this(context, null);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        // The view itself stacks vertically, with the item row first and the separator line below
        // it.
        setOrientation(VERTICAL);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The row is inset left and right by the horizontal margin, while the separator below uses
        // the vertical margin dimension.
        lineParams.setMargins(getResources().getDimensionPixelSize(R.dimen
                .experience_horizontal_view_layout_margin), 0, getResources().getDimensionPixelSize
                (R.dimen.experience_horizontal_view_layout_margin), 0);
        setLayoutParams(containerParams);
        addView(itemContainer, lineParams);

        ImageView separatorLine = new ImageView(this.context);
        separatorLine.setBackgroundResource(R.drawable.experience_item_separator_line);
        LayoutParams separatorLineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.experience_item_separator_line_height));
        separatorLineParams.setMargins(getResources().getDimensionPixelSize(R.dimen
                .experience_vertical_view_layout_margin), 0, getResources().getDimensionPixelSize
                (R.dimen.experience_vertical_view_layout_margin), 0);
        addView(separatorLine, separatorLineParams);
    }

    public void setDatas(ArrayList<ExperienceItem> dataWithInfo) {
        this.items = dataWithInfo;
        refreshItems();
    }

    public final void refreshItems() {
        // A null or empty list returns before clearing, so cells from an earlier call stay on
        // screen.
        if (items == null || items.size() == 0) {
            return;
        }
        itemContainer.removeAllViews();
        // Width 0 with weight 1.0 splits the row evenly, so each slot gets a quarter of the width;
        // one params object is shared by all four cells.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        // With a non-empty list there are always four cells, and items past the fourth are not
        // shown. With 2 items, slots 2 and 3 become INVISIBLE placeholders that still take their
        // quarter, so the first two keep the same width as in a full row.
        for (int i = 0; i < 4; i++) {
            HorizontalItemView item = new HorizontalItemView(context);
            // 不足4个时添加隐藏的占位item
            if (i < items.size()) {
                item.setData(items.get(i));
            } else {
                item.setData(null);
                item.setVisibility(View.INVISIBLE);
            }
            itemContainer.addView(item, params);
        }
    }
}
