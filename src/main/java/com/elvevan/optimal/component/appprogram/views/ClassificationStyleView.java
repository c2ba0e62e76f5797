/*
 * Shows a category module: a background image, an optional header, and one row of equal-width
 * icon-and-label cells, one cell per item. The static structure is inflated once from
 * classification_style_view. Each bindModular call refreshes the header and background, then
 * rebuilds the row from scratch. An empty or missing item list hides the whole view instead of
 * showing an empty row.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

/**
 * 分类样式视图
 */

public class ClassificationStyleView extends FrameLayout {
    public Context context;

    public ImageView backgroundImage;
    public HeadTitleView titleView;
    public LinearLayout contentLayout;

    public ClassificationStyleView(Context context) {
        this(context, null);
    }

    public ClassificationStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with this view as the attached root, so its top element becomes a
     * child of this FrameLayout, and the findViewById lookups below search that tree.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.classification_style_view, this);

        backgroundImage = (ImageView) findViewById(R.id.icon_appprogram_bg);
        titleView = (HeadTitleView) findViewById(R.id.head_title_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }

    public void setDatas(AppModularBean.ModularListBean modularBean) {
        if (modularBean == null) {
            return;
        }
        bindModular(modularBean);
    }

    /**
     * Unlike the other module views, this method does not guard against a null module. Callers go
     * through setDatas, which does.
     */
    public final void bindModular(AppModularBean.ModularListBean modularBean) {
        if (modularBean.isShow_title() == false) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(1, modularBean);
        }

        // Without a module image URL, the built-in background drawable is used, so a previous
        // module's picture does not remain on screen.
        if (TextUtils.isEmpty(modularBean.getModular_img_url()) == false) {
            AppProgramUtils.loadImage(context, modularBean.getModular_img_url(), backgroundImage);
        } else {
            backgroundImage.setImageResource(R.drawable.classification_style_bg);
        }

        List<AppModularBean.ModularListBean.ItemListBean> itemList = modularBean.getItem_list();
        // The row is cleared before rebuilding so cells from an earlier bind are not added twice.
        contentLayout.removeAllViews();

        String modular_id = modularBean.getModular_id() + "";

        // Width 0 with weight 1 makes every cell take an equal share of the row. Example: with 4
        // items, each cell gets a quarter of the width. The same params object is shared by all
        // cells.
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

        // Header and background have already been set above, but hiding the whole view means
        // neither is seen when there are no items.
        if (itemList == null || itemList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for(int i=0; i<itemList.size(); i++) {
                // The cell is inflated without being attached, so it can be added with the
                // weighted itemParam. The cell's own XML width and height are replaced by
                // itemParam.
                View itemView = LayoutInflater.from(context).inflate(R.layout.classification_style_item_view,
                        contentLayout, false);
                ImageView icon = (ImageView) itemView.findViewById(R.id.horizontal_icon);
                TextView title = (TextView) itemView.findViewById(R.id.horizontal_title);
                contentLayout.addView(itemView, itemParam);

                AppModularBean.ModularListBean.ItemListBean itemBean = itemList.get(i);

                title.setText(itemBean.getItem_name());
                AppProgramUtils.loadTransformedImage(context, itemBean.getItem_img_url(), icon);
                // Clicks go on the whole cell, not just the icon. Types other than "app" and "h5"
                // get no click handler.
                if (itemBean.getItem_type().equals("app")) {
                    AppProgramUtils.setShowAppDetailListener2(context, itemView,
                            itemBean, modular_id);
                } else if (itemBean.getItem_type().equals("h5")) {
                    AppProgramUtils.setShowH5GameListener2(context, itemView,
                            itemBean.getItem_name(), itemBean.getItem_url());
                }
            }
        }
    }
}
