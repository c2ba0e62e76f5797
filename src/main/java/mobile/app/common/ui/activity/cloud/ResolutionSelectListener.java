/*
 * Handles a pick in the resolution panel. It stores the chosen id and name on the activity and in
 * SpCache, then runs a script that tells the page to switch.
 */
package mobile.app.common.ui.activity.cloud;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.widget.ResolutionPanel;
import lib.app.core.util.SpCache;

/**
 * 网页云游戏设置里选了另一档画质：记下选择并通知网页切换
 */
public class ResolutionSelectListener implements ResolutionPanel.OnResolutionSelectedListener {

    private final BaseCloudGameActivity activity;

    public ResolutionSelectListener(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResolutionSelected(boolean changed, String id, String name) {
        // Picking the entry that is already active (changed false) does nothing.
        if (!changed || activity.isDestroyed) {
            return;
        }
        activity.resolutionId = id;
        activity.resolutionName = name;
        SpCache.put("choiceId", id);
        SpCache.put("choicedName", name);
        // The id goes into the script between single quotes, for example id 2 runs
        // changeResolution('2').
        activity.runJsOnUiThread("changeResolution('" + id + "')");
    }
}
