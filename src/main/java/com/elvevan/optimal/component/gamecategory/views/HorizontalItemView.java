/*
 * Shows one game's icon and title and picks which GameUtils click handler the whole item gets.
 * setData stores the item, and refresh fills the views and attaches that handler.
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

public class HorizontalItemView extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public GameItem game;

    public HorizontalItemView(Context context) {
        this(context, null);
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.horizontal_item_view, this);
        bindViews();
    }

    public final void bindViews() {
        iconView = findViewById(R.id.horizontal_icon);
        titleView = findViewById(R.id.horizontal_game_title);
    }

    public void setData(GameItem data) {
        game = data;
        refresh();
    }

    public final void refresh() {
        // A null game, as used for placeholder cells, leaves the title, icon and click listener
        // unset.
        if (game == null) {
            return;
        }

        titleView.setText(game.getSummary());
        GameUtils.loadImage(getContext(), game.getIconUrl(), iconView);
        // Rank decides first: 2 uses setAppDetailClickListener and 1 uses
        // setGameDetailClickListener. Any other rank falls through to the string checks below. For
        // example, rank 0 with label "2" and tip "1" ends in setAppDetailClickListener.
        if (game.getRank() == 2) {
            GameUtils.setAppDetailClickListener(getContext(), this, game);
        } else if (game.getRank() == 1) {
            GameUtils.setGameDetailClickListener(getContext(), this, game);
        } else {
            // The constant comes first, so a null label or tip simply fails the check instead of
            // throwing.
            if ("3".equals(game.getLabel())) {
                GameUtils.setH5GameClickListener(getContext(), this, game);
            } else {
                if ("1".equals(game.getTip())) {
                    GameUtils.setAppDetailClickListener(getContext(), this, game);
                } else {
                    GameUtils.setGameDetailClickListener(getContext(), this, game);
                }
            }
        }
    }
}
