/*
 * On click, scans the adapter's displayList for the first classify flagged lightPlayGame and opens
 * GameAttachFragmentMoreGameActivity for it. If no entry is flagged, or the list is empty, the
 * click does nothing.
 */
package app.main.core.ui.adapter.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipFragmentClassifyAdapter;

import lib.app.core.util.NumberFormatter;

/**
 * 轻玩分类“查看更多”：打开轻玩游戏的完整列表（B_ID 11，按热度）
 */
public class CheckAllLightPlayClickListener implements View.OnClickListener {

    private final VipFragmentClassifyAdapter adapter;
    private final Context context;

    public CheckAllLightPlayClickListener(VipFragmentClassifyAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only the first flagged entry is used, because the loop returns right after
        // startActivity.
        for (ClassifyNameBeen.Data classify : adapter.displayList) {
            if (classify.lightPlayGame) {
                Intent intent = new Intent(context, GameAttachFragmentMoreGameActivity.class);
                intent.putExtra("B_ID", 11);
                intent.putExtra("type", 1);
                intent.putExtra("classiflyName", classify.classifyName);
                // The string id is converted with NumberFormatter.toInt before it goes into the
                // intent, so the receiver must read this extra as an int.
                intent.putExtra("classiflyId", NumberFormatter.toInt(classify.classifyId));
                context.startActivity(intent);
                return;
            }
        }
    }
}
