/*
 * Shows one full-width, clickable image block whose picture comes from the first GameItem passed
 * to setData. The constructor inflates the layout, sets this view to match its parent's width and
 * wrap its content's height, and looks up the image, the separator and the content container.
 * setSearchStyle adapts that container for search results by hiding the separator and resetting
 * its margins.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

public class MiGuGameView extends FrameLayout {
    public ImageView separator;
    public ImageView image;
    public ArrayList<GameItem> datas;
    public RelativeLayout contentLayout;

    public MiGuGameView(Context context) {
        this(context, null);
    }

    public MiGuGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiGuGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MiGuGameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.migu_game_view, this);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        image = findViewById(R.id.migu_img);
        separator = findViewById(R.id.migu_separator);
        contentLayout = findViewById(R.id.content_layout);

        // The click listener is set on the whole view rather than on the image, and it receives
        // the constructor's context.
        setOnClickListener(new MiGuClickListener(this, context));
    }

    public void setData(ArrayList<GameItem> gameItems) {
        this.datas = gameItems;
        // A null or empty list is still stored but returns here, leaving any earlier picture in
        // place.
        if (datas == null || datas.size() == 0) {
            return;
        }
        image.setBackgroundResource(R.drawable.app_default_content_image);
        // Only the first item is used, and its subtitle is the image source. The default drawable
        // set as the background above stays behind the image.
        GameUtils.loadImageIntoGroup(getContext(), datas.get(0).getSubtitle(), image, image.getLayoutParams());

    }

    public void setSearchStyle() {
        if (separator != null) {
            separator.setVisibility(GONE);
        }
        if (contentLayout != null) {
            FrameLayout.LayoutParams layoutParams;
            // Existing params are reused only when they are FrameLayout params; otherwise new
            // match-width, wrap-height params replace them so the cast below and setMargins can
            // work.
            if (contentLayout.getLayoutParams() == null || !(contentLayout.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                layoutParams = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            }

            // The left and right margins use the shared vertical-view margin, the top uses the
            // search margin and the bottom is set to 0.
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                    getResources().getDimensionPixelSize(R.dimen.game_search_h5_margin_top),
                    getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                    0);

            contentLayout.setLayoutParams(layoutParams);
        }
    }
}
