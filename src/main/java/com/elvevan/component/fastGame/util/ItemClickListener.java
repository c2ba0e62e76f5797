/*
 * Click handler for a module item: each tap that NoMultiClickListener lets through passes the item
 * and its modularId to ModularClickHelper.openModularItem, using the item view's context.
 */
package com.elvevan.component.fastGame.util;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.fastGame.net.bean.GameModularBean;

/**
 * 模块条目点击：按条目类型打开对应页面
 */
public class ItemClickListener extends NoMultiClickListener {

    /**
     * Only this view's context is read.
     */
    public final View itemView;
    public final int modularId;
    public final GameModularBean.DataBean.ModularListBean.ItemListBean item;

    public ItemClickListener(View itemView, int modularId, GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        this.itemView = itemView;
        this.modularId = modularId;
        this.item = item;
    }

    @Override
    public void onNoMultiClick(View v) {
        ModularClickHelper.openModularItem(itemView.getContext(), modularId, item);
    }
}
