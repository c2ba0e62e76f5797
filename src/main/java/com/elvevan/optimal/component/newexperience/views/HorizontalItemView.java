/*
 * One cell of the horizontal row: inflates np_horizontal_item_view into itself, finds the icon and
 * title, and fills them from an ExperienceItem. It also uses NewExperienceUtils to make the cell
 * open the app detail.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.newexperience.NewExperienceUtils;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

/**
 * 横向栏目中的单个栏目
 */
public class HorizontalItemView extends LinearLayout {

    public ImageView icon;
    public TextView title;
    public ExperienceItem data;

    public HorizontalItemView(Context context) {
        this(context, null);
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come before initViews, which looks the two child views up in the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.np_horizontal_item_view, this);

        initViews();
    }

    public final void initViews() {
        icon = (ImageView) findViewById(R.id.horizontal_icon);
        title = (TextView) findViewById(R.id.horizontal_game_title);
    }

    public void setData(ExperienceItem data) {
        this.data = data;
        bindData();
    }

    public final void bindData() {
        // A null item, which HorizontalGroupView passes for placeholder cells, leaves the views
        // unchanged and sets no click listener.
        if (data == null) {
            return;
        }
        // The title text comes from getCoverImage and the icon is loaded from getVideoUrl.
        title.setText(data.getCoverImage());
        NewExperienceUtils.loadIconImage(getContext(), data.getVideoUrl(), icon);

        NewExperienceUtils.setShowAppDetailListener(getContext(), this, data);
    }
}
