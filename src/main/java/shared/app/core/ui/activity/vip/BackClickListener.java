/*
 * Back button handler that only finishes the more-games activity it was created for, returning to
 * the previous screen.
 */
package shared.app.core.ui.activity.vip;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;

/**
 * 返回：关闭最新上架 / 即将上架页
 */
public class BackClickListener implements View.OnClickListener {

    private final JVipFragmentMoreGameActivity activity;

    public BackClickListener(JVipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
