/*
 * Click handler for the info area under a hot-game card. It holds the card's ResultDataBean from
 * bind time and opens the detail of its gameInfoResp.
 */
package app.common.core.ui.adapter.listener;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 热门力作卡片下方信息：打开游戏详情
 */
public class BottomClickListener implements View.OnClickListener {

    private final VipHotGameAdapter adapter;
    private final Activity activity;
    private final VipHotGameBeen.ResultDataBean item;

    public BottomClickListener(VipHotGameAdapter adapter, Activity activity, VipHotGameBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the item captured at construction rather than a position lookup, so later list
        // changes don't retarget the click.
        GameHelper.openGameDetail(activity, item.gameInfoResp);
    }
}
