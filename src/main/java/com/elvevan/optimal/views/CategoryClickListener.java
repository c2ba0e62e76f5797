/*
 * Click handler for one bottom-menu item: tapping an unchecked item asks the banner to select that
 * item's type, and tapping the item that is already checked does nothing.
 */
package com.elvevan.optimal.views;

import android.view.View;

/**
 * 底部菜单点击监听器
 */
public class CategoryClickListener implements View.OnClickListener {

    public final BottomCategoryBannerView bannerView;
    public final CategoryItemView categoryItem;

    public CategoryClickListener(BottomCategoryBannerView bannerView, CategoryItemView categoryItem) {
        this.bannerView = bannerView;
        this.categoryItem = categoryItem;
    }

    @Override
    public void onClick(View v) {
        if(!categoryItem.isChecked()){
            bannerView.selectItem(categoryItem.getType());
        }
    }
}
