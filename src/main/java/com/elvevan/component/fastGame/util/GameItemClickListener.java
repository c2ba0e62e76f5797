/*
 * Click handler for a game item's play button: each tap that NoMultiClickListener lets through
 * opens the item as an H5 game through ModularClickHelper.openGameWebView, in the button's
 * context.
 */
package com.elvevan.component.fastGame.util;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.view.PlayGameButton;

/**
 * 秒玩按钮点击：以游戏模式打开H5游戏
 */
public class GameItemClickListener extends NoMultiClickListener {

    /**
     * Only the button's context is used here.
     */
    public final PlayGameButton playGameButton;
    public final GameModularBean.DataBean.ModularListBean.ItemListBean item;

    public GameItemClickListener(PlayGameButton playGameButton, GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        this.playGameButton = playGameButton;
        this.item = item;
    }

    @Override
    public void onNoMultiClick(View v) {
        ModularClickHelper.openGameWebView(playGameButton.getContext(), item);
    }
}
