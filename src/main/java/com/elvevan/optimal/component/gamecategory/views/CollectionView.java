/*
 * Two-state collect toggle built from an inflated image-plus-text layout. The selected flag picks
 * index 0 (not collected) or 1 (collected) into three parallel resource arrays. The text, text
 * color and image background are redrawn from those arrays on construction and whenever the flag
 * changes.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.R;

public class CollectionView extends FrameLayout {
    /**
     * Index 0 is the unselected state and index 1 the selected state. All three arrays must keep
     * exactly these two entries in the same order, because refreshView indexes them by the
     * selected flag.
     */
    public static final int[] TEXT_RES_IDS = {R.string.game_collection, R.string.game_already_collection};
    public static final int[] COLOR_RES_IDS = {R.color.game_second_play_bg_color, R.color.game_text_color_white};
    public static final int[] BG_RES_IDS = {R.drawable.collection_normal_bg, R.drawable.collection_selected_bg};
    public ImageView imageView;
    public TextView textView;

    public boolean selected;

    public CollectionView(@NonNull Context context) {
        this(context, null);
    }

    public CollectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CollectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating into this with attach defaults puts the layout's children directly under this
        // FrameLayout, so findViewById in initViews can reach them.
        LayoutInflater.from(context).inflate(R.layout.image_text_view, this);

        initViews();
    }

    public final void initViews() {
        imageView = findViewById(R.id.image_view);
        textView = findViewById(R.id.text_view);

        // selected is still false here, so a new view always starts in the unselected state (index
        // 0).
        refreshView();
    }

    public final void refreshView() {
        int index = selected ? 1 : 0;
        textView.setText(getResources().getString(TEXT_RES_IDS[index]));
        // The color is resolved with a null theme, so theme-dependent color attributes are not
        // applied.
        textView.setTextColor(getResources().getColor(COLOR_RES_IDS[index], null));
        imageView.setBackgroundResource(BG_RES_IDS[index]);
    }

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean isSelected) {
        // The refresh only runs on an actual change, so setting the same value twice does no view
        // work.
        if (selected != isSelected) {
            selected = isSelected;
            refreshView();
        }
    }
}
