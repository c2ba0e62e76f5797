/*
 * Displays one recently played game as an icon and title, with a delete button that is visible
 * only while the item is selected. On each bind the adapter calls setStateChangedCallBack,
 * setSelectedState and setData. bindViews attaches click, long-click and delete listeners that
 * each receive this view.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public class HistoryItemView extends LinearLayout {

    public GameItem game;
    public boolean selected;
    public Context context;
    public ImageView iconView;
    public TextView titleView;
    public ImageView deleteView;

    /**
     * Set by the adapter on every bind, and null until the first bind.
     */
    public HistoryGroupView.HistoryAdapter.SelectionListener stateCallback;

    public HistoryItemView(Context context) {
        this(context, null);
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates into this view before bindViews so the child ids resolve.
     */
    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.history_item_view, this);

        bindViews();
    }

    public final void bindViews() {
        iconView = findViewById(R.id.history_icon);
        titleView = findViewById(R.id.history_game_title);
        deleteView = findViewById(R.id.delete_history);
        deleteView.setOnClickListener(new HistoryDeleteClickListener(this));

        setOnLongClickListener(new ItemLongClickListener(this));
        setOnClickListener(new ItemClickListener(this));
    }

    public void setData(GameItem data) {
        game = data;
        refresh();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden delete button takes no space in the item.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            deleteView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(GONE);
        }
    }

    public final void refresh() {
        // A null game leaves whatever title and icon were shown before.
        if (game == null) {
            return;
        }

        titleView.setText(game.getSummary());
        GameUtils.loadImage(getContext(), game.getIconUrl(), iconView);
    }

    public void setStateChangedCallBack(HistoryGroupView.HistoryAdapter.SelectionListener callBack) {
        stateCallback = callBack;
    }
}
