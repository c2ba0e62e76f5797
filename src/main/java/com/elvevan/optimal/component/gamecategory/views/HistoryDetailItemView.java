/*
 * Row view for a game history list: an inflated item layout followed by a divider line. setSelMode
 * switches between a checkbox for multi-select and a play button. bindData fills the title,
 * description, formatted rating and icon, then attaches click handlers chosen by the current mode
 * and the item's label. Checkbox changes go to a helper listener, which reaches back through the
 * static accessors to the selection callback and data.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.gamecategory.GameHistoryAdapter;
import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public class HistoryDetailItemView extends LinearLayout {

    public TextView descriptionView;
    public ImageView icon;
    public TextView titleView;
    public Button playButton;
    public GameItem data;
    public GameHistoryAdapter.SelectionListener listener;

    public boolean selMode;
    public CheckBox checkBox;
    public TextView scoreView;

    public HistoryDetailItemView(Context context) {
        this(context, null);
    }

    public HistoryDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HistoryDetailItemView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.history_vertical_item_view, this);
        LayoutParams layoutParams
                = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin);
        // Horizontal margins only. They take effect if the parent keeps these params when the row
        // is added.
        layoutParams.setMargins(margin, 0, margin, 0);

        setLayoutParams(layoutParams);

        // Must run after the inflate above, because the lookups read the inflated children.
        initViews();

        ImageView baseLineView = new ImageView(context);
        baseLineView.setBackgroundColor(getResources().getColor(R.color.base_divider_color));

        // Added after the inflated content, so the divider is the last child and sits at the
        // bottom of the vertical row.
        addView(baseLineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.game_history_item_separator_line_height)));
    }

    public final void initViews() {
        icon = findViewById(R.id.vertical_icon);
        titleView = findViewById(R.id.vertical_game_title);
        descriptionView = findViewById(R.id.vertical_game_description);
        playButton = findViewById(R.id.play);
        scoreView = findViewById(R.id.vertical_game_score_value);

        checkBox = findViewById(R.id.select_check_box);
        // Registered once, so changes made by setChecked also reach this listener.
        checkBox.setOnCheckedChangeListener(new HistoryDetailCheckListener(this));
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setData(GameItem gameItem) {
        this.data = gameItem;
        bindData();
    }

    /**
     * This only swaps visibility. Click handlers are chosen in bindData, so they match the new
     * mode only after setData is called again.
     */
    public void setSelMode(boolean selMode) {
        this.selMode = selMode;
        if (this.selMode) {
            checkBox.setVisibility(VISIBLE);
            playButton.setVisibility(GONE);
        } else {
            checkBox.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);
        }
    }

    public final void bindData() {
        // With no item, the views keep their previous contents and listeners.
        if (data == null) {
            return;
        }
        titleView.setText(data.getSummary());
        descriptionView.setText(data.getDescription());
        // The rating goes through SystemUtils.formatFloat before display.
        scoreView.setText(SystemUtils.formatFloat(data.getRating()));

        GameUtils.loadImage(getContext(), data.getIconUrl(), icon);

        if (selMode) {
            // In selection mode only the row click is replaced. A play button listener set by an
            // earlier bind stays attached, but the button is hidden.
            setOnClickListener(new DetailCheckClickListener(this));
        } else {
            // Label "3" items get this view's own play and row handlers. All other labels use the
            // shared GameUtils play and detail-page handlers.
            if ("3".equals(data.getLabel())) {
                playButton.setOnClickListener(new DetailPlayClickListener(this));
                setOnClickListener(new DetailUrlClickListener(this));
            } else {
                GameUtils.setPlayGameClickListener(getContext(), playButton, data);
                GameUtils.setGameDetailClickListener(getContext(), this, data);
            }
        }
    }

    public void setSelectedChangeCallback(GameHistoryAdapter.SelectionListener listener) {
        this.listener = listener;
    }

    public static GameHistoryAdapter.SelectionListener getListenerOf(HistoryDetailItemView view) {
        return view.listener;
    }

    public static CheckBox getCheckBoxOf(HistoryDetailItemView view) {
        return view.checkBox;
    }

    public static GameItem getDataOf(HistoryDetailItemView view) {
        return view.data;
    }
}
