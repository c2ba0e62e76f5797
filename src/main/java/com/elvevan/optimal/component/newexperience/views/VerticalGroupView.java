/*
 * Vertical list of VerticalItemView rows, one per ExperienceItem with no upper limit, closed by a
 * separator line. setDatas stores the list and refreshItems rebuilds all children from it.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

import java.util.ArrayList;

public class VerticalGroupView extends LinearLayout {

    public Context context;
    public ArrayList<ExperienceItem> items;

    public VerticalGroupView(Context context) {
        this(context, null);
    }

    public VerticalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalGroupView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen
                .experience_vertical_view_layout_margin), 0, getResources().getDimensionPixelSize
                (R.dimen.experience_vertical_view_layout_margin), 0);
        // These side margins, set on the view itself, apply only if a parent adds this view
        // without passing its own layout params.
        this.setLayoutParams(layoutParams);
    }

    /**
     * Adds a full-width separator line at the end. When withBottomMargin is true the
     * horizontal-margin gap goes below the line; when false it goes above it.
     */
    public final void addSeparator(boolean withBottomMargin) {
        ImageView separatorLine = new ImageView(context);
        separatorLine.setBackgroundResource(R.drawable.experience_item_separator_line);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.experience_item_separator_line_height));
        if (withBottomMargin) {
            lineParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize
                    (R.dimen.experience_horizontal_view_layout_margin));
        } else {
            lineParams.setMargins(0, getResources().getDimensionPixelSize
                    (R.dimen.experience_horizontal_view_layout_margin), 0, 0);
        }
        addView(separatorLine, lineParams);
    }

    public void setDatas(ArrayList<ExperienceItem> data) {
        this.items = data;
        refreshItems();
    }

    public final void refreshItems() {
        // A null or empty list returns before clearing, so earlier rows and the separator stay.
        if (items == null || items.size() == 0) {
            return;
        }
        // removeAllViews also drops the previous separator, so repeated refreshes do not pile up
        // lines: 3 items always give 3 rows plus 1 separator, 4 children in all.
        removeAllViews();
        LayoutParams otherParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < items.size(); i++) {
            VerticalItemView item = new VerticalItemView(context);
            item.setData(items.get(i));
            addView(item, otherParams);
        }
        // Only the false form is used here, leaving a gap between the last row and the line.
        addSeparator(false);
    }
}
