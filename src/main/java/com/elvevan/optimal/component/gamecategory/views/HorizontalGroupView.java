/*
 * Lays out up to four games in one equal-width row with a separator line beneath. The constructor
 * builds a vertical stack of the row, inset by the horizontal layout margin, and the separator.
 * setDatas stores the list, and populateRow rebuilds the row from it.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

public class HorizontalGroupView extends LinearLayout {

    public LinearLayout itemRow;
    public Context context;
    public ArrayList<GameItem> games;

    public HorizontalGroupView(Context context) {
        this(context, null);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        setOrientation(VERTICAL);

        itemRow = new LinearLayout(context);
        itemRow.setOrientation(HORIZONTAL);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LayoutParams rowParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(getResources().getDimensionPixelSize(R.dimen.game_horizontal_view_layout_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.game_horizontal_view_layout_margin),
                0);
        // Gives the group match-parent, wrap-content params for the case where it is added without
        // params of its own.
        setLayoutParams(params);
        addView(itemRow, rowParams);

        // Added after the row so it sits below it, inset by the vertical layout margin on both
        // sides.
        ImageView separatorLine = new ImageView(this.context);
        separatorLine.setBackgroundResource(R.drawable.item_separator_line);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height));
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                0);
        addView(separatorLine, layoutParams);
    }

    public void setDatas(ArrayList<GameItem> datas) {
        games = datas;
        populateRow();
    }

    public final void populateRow() {
        // Returns before removeAllViews, so a null or empty list leaves the previous row on
        // screen.
        if (games == null || games.size() == 0) {
            return;
        }

        itemRow.removeAllViews();

        // Width 0 with weight 1 splits the row into equal quarters, and this one params object is
        // shared by all cells.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);

        final int ITEM_COUNT = 4;
        // Exactly four cells are always built. With two games, cells 0 and 1 show them, while
        // cells 2 and 3 stay INVISIBLE but keep their width so the visible items don't stretch.
        // Games after the fourth are not shown.
        for (int i = 0; i < ITEM_COUNT; ++i) {
            HorizontalItemView view = new HorizontalItemView(context);
            if (i < games.size()) {
                view.setData(games.get(i));
            } else {
                view.setData(null);
                view.setVisibility(INVISIBLE);
            }
            itemRow.addView(view, layoutParams);
        }
    }
}
