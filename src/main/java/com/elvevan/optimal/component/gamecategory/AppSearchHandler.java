/*
 * Handles what 0 by requesting the next page of search results for the fragment's keyword; every
 * other what code is ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

public class AppSearchHandler extends Handler {

    public final AppSearchFragment context;

    public AppSearchHandler(AppSearchFragment context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        int flag = msg.what;

        switch (flag) {
            // The keyword is read when the message runs, not when it was sent.
            case 0:
                // 触发加载下一页数据
                AppSearchFragment.requestPageOf(context, AppSearchFragment.getKeyword(context));
                break;
            default:
                break;
        }
    }
}
