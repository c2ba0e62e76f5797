/*
 * Builds a vertical list of game rows. setDatas stores the list and calls populateItems, which
 * replaces every child with one VerticalItemView per item, each bound to its item, and then
 * appends a separator line below them.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

public class VerticalGroupView extends LinearLayout {

    /**
     * Kept so that rows and separators created later use the same context this group was built
     * with.
     */
    public Context context;
    public ArrayList<GameItem> datas;

    public VerticalGroupView(Context context) {
        this(context, null);
    }

    public VerticalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), 0, getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), 0);
        setLayoutParams(params);
    }

    public final void populateItems() {
        // A null or empty list returns before removeAllViews, so the rows from the previous list
        // stay on screen.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Clearing first keeps repeated calls from stacking rows; the old separator goes with
        // them.
        removeAllViews();

        // One params object is shared by every row; it is never changed after creation, so all
        // rows get full width and wrap their content.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            VerticalItemView itemView = new VerticalItemView(context);
            itemView.setData(datas.get(i));
            addView(itemView, params);
        }

        // add bottom separator
        addSeparator(false);
    }

    /**
     * Adds a separator line of fixed height. With atTop the margin goes below the line, otherwise
     * above it, so the gap always falls between the line and the rows.
     */
    public final void addSeparator(boolean atTop) {
        ImageView line = new ImageView(context);
        line.setBackgroundResource(R.drawable.item_separator_line);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height));
        if(atTop) {
            lineParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_margin));
        } else {
            lineParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_margin), 0, 0);
        }
        addView(line, lineParams);
    }

    public void setDatas(ArrayList<GameItem> datas) {
        this.datas = datas;
        populateItems();
    }

}
