/*
 * Renders one game-zone search result as an icon, a title and a description. The constructor
 * inflates the layout and calls initViews. initViews must run before bindGame, because bindGame
 * writes into the views it finds. bindGame fills those views and sets a click listener that opens
 * the app detail page.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

/**
 * 搜索-游戏专区 ItemView
 */
public class SearchGameItemView extends FrameLayout {
    public TextView title;
    public TextView description;
    public ImageView icon;
    public LinearLayout resultLayout;
    public Context context;

    public SearchGameItemView(Context context) {
        this(context, null);
    }

    public SearchGameItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SearchGameItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.search_result_item_view, this);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The context is kept for bindGame, which needs it for resources, for loading the image
        // and for the click listener.
        this.context = context;

        initViews();
    }

    /**
     * 绑定数据
     */
    public void bindGame(GameItem gameItem, String keyword) {

        // The title shows the item's summary, passed with the keyword and
        // game_second_play_bg_color to GameUtils.highlightKeyword. getColor(int, Theme) is the API
        // 23 overload, called here with a null theme.
        title.setText(GameUtils.highlightKeyword(context.getResources().getColor(
                R.color.game_second_play_bg_color, null),
                gameItem.getSummary(), keyword));

        description.setText(gameItem.getDescription());

        GameUtils.loadImage(context, gameItem.getIconUrl(), icon);

        // The tap target is resultLayout rather than this view as a whole.
        GameUtils.setAppDetailClickListener(context, resultLayout, gameItem);
    }

    public final void initViews() {
        icon = findViewById(R.id.search_icon);
        title = findViewById(R.id.search_game_title);
        description = findViewById(R.id.search_game_description);
        resultLayout = findViewById(R.id.search_result_layout);
    }
}
