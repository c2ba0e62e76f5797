/*
 * The click handler for the buttons on the poor network tip. It hides the tip unless keepTip is
 * set. It then calls onLineSwitch(true) when AppSettings.isArmSupported is true; otherwise it
 * switches to the "流畅" quality.
 */
package lib.app.core.ui.activity.cloud;

import android.content.Context;
import android.view.View;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import lib.app.core.config.AppSettings;

/**
 * 网络不佳提示上的按钮：能切线路就切到 x86 线路，否则降到流畅画质
 */
public class ResolutionTipClickListener implements View.OnClickListener {

    private final BaseSaasPlayActivity activity;
    private final Context context;
    private final boolean keepTip;

    public ResolutionTipClickListener(BaseSaasPlayActivity activity, Context context, boolean keepTip) {
        this.activity = activity;
        this.context = context;
        this.keepTip = keepTip;
    }

    @Override
    public void onClick(View v) {
        // keepTip is fixed when the listener is made. With it set, the tip stays visible after the
        // click.
        if (!keepTip) {
            activity.resolutionLayout.setVisibility(View.GONE);
        }
        if (AppSettings.getInstance().isArmSupported) {
            activity.onLineSwitch(true);
        } else {
            activity.switchResolution("流畅", false);
        }
    }
}
