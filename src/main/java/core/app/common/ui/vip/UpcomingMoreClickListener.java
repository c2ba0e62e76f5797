/*
 * Opens JVipFragmentMoreGameActivity for the coming-soon list. The activity is fixed at
 * construction and is checked, together with the fragment's isDestroyed flag, on every click, so
 * nothing starts after the fragment is gone.
 */
package core.app.common.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * “即将上架-查看更多”：打开即将上架的完整列表
 */
public class UpcomingMoreClickListener implements View.OnClickListener {

    private final VIPFragment fragment;
    private final Activity activity;

    public UpcomingMoreClickListener(VIPFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity == null || fragment.isDestroyed) {
            return;
        }
        // The list kind travels only in the "B_ID" extra.
        Intent intent = new Intent(activity, JVipFragmentMoreGameActivity.class);
        // B_ID 2 is the coming-soon list
        intent.putExtra("B_ID", 2);
        activity.startActivity(intent);
    }
}
