/*
 * Info area under a member-exclusive card. A click opens the detail of the gameInfoResp of the
 * ResultDataBean captured when the card was bound.
 */
package app.core.base.ui.adapter.vip;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 会员专享卡片下方信息：打开游戏详情
 */
public class BottomClickListener implements View.OnClickListener {

    private final VipChooseGameAdapter adapter;
    private final Activity activity;
    private final VipChooseGameBeen.ResultDataBean item;

    public BottomClickListener(VipChooseGameAdapter adapter, Activity activity, VipChooseGameBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The bean is held directly, so there is no index to go stale and no bounds check.
        GameHelper.openGameDetail(activity, item.gameInfoResp);
    }
}
