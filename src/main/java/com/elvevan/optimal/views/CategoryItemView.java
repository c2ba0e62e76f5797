/*
 * A single bottom tab: an inflated icon and label whose look follows the checked flag. Each part
 * of the look has two sources, the category data and a fallback pair of resource ids. Every update
 * prefers the category data when its fields are set; otherwise it uses the pair, with index 0 for
 * unchecked and 1 for checked. Changing the checked state or the category data calls refresh,
 * which applies the icon, color and text again.
 */
package com.elvevan.optimal.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.Category;
import com.elvevan.optimal.R;

public class CategoryItemView extends LinearLayout {
    public ImageView iconView;
    public TextView labelView;
    public boolean checked;
    public Category configData;
    public int[] iconIds;
    public int[] colorIds;
    public int[] textIds;
    public String type;

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // bindViews can find them right away.
        LayoutInflater.from(context).inflate(R.layout.layout_category_item_view, this);
        bindViews();
        setGravity(Gravity.CENTER);
    }

    public CategoryItemView(Context context, int[] iconIds, int[] colorIds, int[] textIds) {
        this(context);
        this.iconIds = iconIds;
        this.colorIds = colorIds;
        this.textIds = textIds;
        // No category data is set yet, so this first refresh takes the whole look from the
        // resource pairs.
        refresh();
    }


    public final void bindViews() {
        iconView = findViewById(R.id.item);
        labelView = findViewById(R.id.title);
    }

    /**
     * Example: with no category name and textIds holding an unchecked and a checked string, a
     * checked tab returns the string for textIds[1]; an array not of length 2 gives an empty
     * string.
     */
    public String getName() {
        if (configData != null && !TextUtils.isEmpty(configData.getName())) {
            return configData.getName();
        }
        if (textIds != null && textIds.length == 2) {
            return getResources().getString(checked ? textIds[1] : textIds[0]);
        }
        return "";
    }

    public final void updateIcon(int[] iconIds) {
        // Category icons are used only when both drawables exist; otherwise a two-element id array
        // picks the resource, and if neither applies the current image stays as it is.
        if (configData != null && configData.getSelectedIcon() != null
                && configData.getUnselectedIcon() != null) {

            iconView.setImageDrawable(checked ? configData.getSelectedIcon() : configData.getUnselectedIcon());
        }else if (iconIds != null && iconIds.length == 2) {
            iconView.setImageResource(checked ? iconIds[1] : iconIds[0]);
        }
    }

    public final void updateTextColor(int[] colorIds) {
        // Both colors must be non-empty, and Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (configData != null && !TextUtils.isEmpty(configData.getSelectedRgb()) && !TextUtils.isEmpty(configData.getUnselectedRgb())) {
            labelView.setTextColor(Color.parseColor(checked ? configData.getSelectedRgb() : configData.getUnselectedRgb()));
        } else if (colorIds != null && colorIds.length == 2) {
            labelView.setTextColor(getContext().getColor(checked ? colorIds[1] : colorIds[0]));
        }
    }

    public final void updateText(int[] textIds) {
        if (configData != null && !TextUtils.isEmpty(configData.getName())) {
            labelView.setText(configData.getName());
        } else if (textIds != null && textIds.length == 2) {
            // The ids are string resources, so the label shows the text of the chosen resource.
            labelView.setText(checked ? textIds[1] : textIds[0]);
        }
    }

    public final void refresh() {
        updateIcon(iconIds);
        updateTextColor(colorIds);
        updateText(textIds);
    }

    public boolean isChecked() {
        return checked;
    }

    public String getType() {
        return type;
    }

    public void setCategoryConfigData(Category categoryData) {
        configData = categoryData;
        refresh();
    }

    /**
     * Storing the flag before refresh matters because every update reads it to choose the checked
     * or unchecked look.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public void setType(String type) {
        this.type = type;
    }
}
