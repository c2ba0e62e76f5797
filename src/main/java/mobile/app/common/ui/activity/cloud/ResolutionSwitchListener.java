/*
 * Click handler for the poor-network tip. It switches the circuit line when app settings allow it;
 * otherwise it drops the web game to resolution id 4, named 流畅, and saves that choice.
 */
package mobile.app.common.ui.activity.cloud;

import android.content.Context;
import android.view.View;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.config.AppSettings;
import lib.app.core.util.SpCache;

/**
 * 网络不佳提示上的按钮：能切线路就切到海马云线路，否则让网页降到流畅画质
 */
public class ResolutionSwitchListener implements View.OnClickListener {

    private final BaseCloudGameActivity activity;
    private final Context context;
    private final boolean keepTip;

    public ResolutionSwitchListener(BaseCloudGameActivity activity, Context context, boolean keepTip) {
        this.activity = activity;
        this.context = context;
        this.keepTip = keepTip;
    }

    @Override
    public void onClick(View v) {
        // With keepTip true, the resolutionLayout stays on screen after the click.
        if (!keepTip) {
            activity.resolutionLayout.setVisibility(View.GONE);
        }
        // When switching is allowed, the resolution fields and the saved choice are left
        // untouched.
        if (AppSettings.getInstance().canSwitchToArm) {
            activity.switchCircuitLine();
            return;
        }
        // Uses the same fields, SpCache keys and script as a manual pick in
        // ResolutionSelectListener, so both paths stay in step.
        activity.resolutionId = "4";
        activity.resolutionName = "流畅";
        SpCache.put("choiceId", "4");
        SpCache.put("choicedName", "流畅");
        activity.runJsOnUiThread("changeResolution('4')");
    }
}
