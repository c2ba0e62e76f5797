/*
 * Handles clicks on entries of a ScrollTextView message list. The clicked position selects an item
 * from the stored list, and that item is opened through ModularClickHelper.openModularItem with
 * the module's id and the context of the MsgView.
 */
package com.elvevan.component.fastGame.item_view;

import android.view.View;

import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.ScrollTextView;

import java.util.List;

/**
 * 消息条目点击事件监听器
 */
public class MsgItemClickListener implements ScrollTextView.OnItemClickListener {

    public final MsgView msgView;
    public final GameModularBean.DataBean.ModularListBean modular;
    public final List<GameModularBean.DataBean.ModularListBean.ItemListBean> items;

    public MsgItemClickListener(MsgView msgView,
                                GameModularBean.DataBean.ModularListBean modular,
                                List<GameModularBean.DataBean.ModularListBean.ItemListBean> items) {
        this.msgView = msgView;
        this.modular = modular;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into items, so the list must match the entries
        // shown; an index outside it makes List.get throw.
        ModularClickHelper.openModularItem(msgView.getContext(),
                modular.getModular_id(), items.get(position));
    }

}
