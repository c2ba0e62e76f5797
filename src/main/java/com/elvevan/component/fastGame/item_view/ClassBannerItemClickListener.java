/*
 * Binds one banner item to a click handler inside ClassBannerPagerAdapter. When the base class
 * reports a click through onNoMultiClick, the stored item is passed to
 * ModularClickHelper.openGameWebView, using the context of the adapter's banner view.
 */
package com.elvevan.component.fastGame.item_view;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;

/**
 * 分类视图Banner的点击事件
 */
public class ClassBannerItemClickListener extends NoMultiClickListener {

    /**
     * Used only to reach the banner view's context when a click happens.
     */
    public final ClassBannerView.ClassBannerPagerAdapter owner;
    public final GameModularBean.DataBean.ModularListBean.ItemListBean item;

    public ClassBannerItemClickListener(ClassBannerView.ClassBannerPagerAdapter owner,
                                        GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onNoMultiClick(View v) {
        ModularClickHelper.openGameWebView(owner.bannerView.getContext(), item);
    }

}
