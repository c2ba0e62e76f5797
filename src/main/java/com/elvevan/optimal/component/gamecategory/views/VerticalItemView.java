/*
 * Shows one game as a row with icon, title, description, rating and either a play button or a
 * download progress bar. The constructor inflates the row layout and finds its views; setData
 * stores the item and calls bindData, which fills the text, loads the icon and picks the controls
 * and click listeners from the item's rank, label and tip.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public class VerticalItemView extends RelativeLayout {

    /**
     * The item shown; bindData reads only this field, and null means nothing is bound.
     */
    public GameItem data;

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView scoreView;
    public Button playButton;
    public CustomProgressBar downloadProgress;

    public VerticalItemView(Context context) {
        this(context, null);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.vertical_item_view, this);

        // findViews must run after inflation, because it looks up children that the inflated
        // layout adds to this view.
        findViews();
    }

    public final void bindData() {
        // With null data the previous text, icon and listeners stay as they were.
        if (data == null) {
            return;
        }

        titleView.setText(data.getSummary());
        descriptionView.setText(data.getDescription());
        scoreView.setText(SystemUtils.formatFloat(data.getRating()));
        GameUtils.loadImage(getContext(), data.getIconUrl(), iconView);
        // Branches are tested in order, rank first: an item with rank 1 and label "3" gets the
        // play button, not the label "3" branch. Rank 2 and tip "1" show the download progress
        // with the app-detail listener; rank 1 and the final fallback show the play button with
        // the game-detail listener.
        if (data.getRank() == 2) {
            downloadProgress.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            GameUtils.bindDownloadState(getContext(), downloadProgress, data);
            GameUtils.setAppDetailClickListener(getContext(), VerticalItemView.this, data);
        } else if (data.getRank() == 1) {
            downloadProgress.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            GameUtils.setPlayGameClickListener(getContext(), playButton, data);
            GameUtils.setGameDetailClickListener(getContext(), VerticalItemView.this, data);
        } else if("3".equals(data.getLabel())){
            downloadProgress.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            GameUtils.setH5GameClickListener(getContext(), VerticalItemView.this, data);
        } else if("1".equals(data.getTip())){
            downloadProgress.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            GameUtils.bindDownloadState(getContext(), downloadProgress, data);
            GameUtils.setAppDetailClickListener(getContext(), VerticalItemView.this, data);
        } else {
            downloadProgress.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            GameUtils.setPlayGameClickListener(getContext(), playButton, data);
            GameUtils.setGameDetailClickListener(getContext(), VerticalItemView.this, data);
        }
    }

    /**
     * Lookups by id into the inflated layout; a missing id leaves that field null.
     */
    public final void findViews() {
        iconView = (ImageView) findViewById(R.id.vertical_icon);
        titleView = (TextView) findViewById(R.id.vertical_game_title);
        descriptionView = (TextView) findViewById(R.id.vertical_game_description);
        playButton = (Button) findViewById(R.id.play);
        scoreView = (TextView) findViewById(R.id.vertical_game_score_value);
        downloadProgress = (CustomProgressBar) findViewById(R.id.download_progress);
    }

    /**
     * Each call replaces the item and rebinds at once.
     */
    public void setData(GameItem data) {
        this.data = data;
        bindData();
    }

}
