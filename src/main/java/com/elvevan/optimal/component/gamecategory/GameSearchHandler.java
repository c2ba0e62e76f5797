/*
 * Handles what 0, the code GameSearchScrollListener posts for a next-page load, by running a
 * search for the fragment's keyword; other codes are ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

public class GameSearchHandler extends Handler {

    public final GameSearchFragment context;

    public GameSearchHandler(GameSearchFragment context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        int flag = msg.what;
        switch (flag) {
            // The keyword is read when the message is handled.
            case 0:
                // 触发加载下一页数据
                GameSearchFragment.requestSearch(context, GameSearchFragment.getKeyword(context));
                break;
            default:
                break;
        }
    }
}
