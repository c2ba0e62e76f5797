/*
 * Runs on the handler's looper and turns a message whose what is 0 into a reload of the game
 * fragment's list; all other messages are ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

/**
 * 游戏页面消息handler
 */
public class GameFragmentHandler extends Handler {
    /**
     * 游戏主页面
     */
    private final GameFragment fragment;

    public GameFragmentHandler(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.loadListData();
        }
    }
}
