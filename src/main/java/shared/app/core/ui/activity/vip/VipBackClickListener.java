/*
 * Back button handler that finishes the VipFragmentMoreGameActivity it holds; nothing else is
 * saved or reported.
 */
package shared.app.core.ui.activity.vip;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;

/**
 * 返回：关闭更多游戏页
 */
public class VipBackClickListener implements View.OnClickListener {

    private final VipFragmentMoreGameActivity activity;

    public VipBackClickListener(VipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
