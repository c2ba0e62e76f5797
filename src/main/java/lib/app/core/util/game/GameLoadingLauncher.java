/*
 * Fills the loading page's ViewFlipper with one white, centered TextView per tip and flips every
 * three seconds.
 */
package lib.app.core.util.game;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvebex.gamehall.model.bean.GameDetail;

/**
 * 加载页轮播的提示
 */
public class GameLoadingLauncher {

    static final String[] TIPS = {
            "云端启动中，无需下载即可畅玩",
            "长按悬浮球可以隐藏，退出游戏请点悬浮球",
            "Wi-Fi 或 5G 网络下体验更流畅",
    };

    /**
     * Fills the flipper with the tips (the game's own short description first) and starts it.
     */
    public static void showTips(Context context, GameDetail detail, ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        // Old views are removed first, so calling this again does not duplicate the tips.
        flipper.removeAllViews();
        // A null or empty short description is skipped, leaving only the three fixed tips.
        if (detail != null && detail.shortGameDesc != null && !detail.shortGameDesc.isEmpty()) {
            flipper.addView(tip(context, detail.shortGameDesc));
        }
        for (String text : TIPS) {
            flipper.addView(tip(context, text));
        }
        flipper.setFlipInterval(3000);
        flipper.startFlipping();
    }

    private static TextView tip(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
