/*
 * Member-exclusive cover click. It opens the detail of the gameInfoResp of the ResultDataBean this
 * listener was built with.
 */
package app.core.base.ui.adapter.vip;

import android.app.Activity;
import android.view.View;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import lib.app.core.util.game.GameHelper;

/**
 * 会员专享封面：打开游戏详情
 */
public class ItemClickListener2 implements View.OnClickListener {

    private final VipChooseGameAdapter adapter;
    private final Activity activity;
    private final VipChooseGameBeen.ResultDataBean item;

    public ItemClickListener2(VipChooseGameAdapter adapter, Activity activity, VipChooseGameBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The bean is captured, not looked up by position, so later list changes don't alter which
        // game opens.
        GameHelper.openGameDetail(activity, item.gameInfoResp);
    }
}
