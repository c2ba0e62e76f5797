/*
 * Pull-to-refresh handler that resets pageNumber to 1 before calling VipPageLoads.load, so the
 * newest list reloads from its first page.
 */
package shared.app.core.ui.activity.vip;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;

/**
 * 下拉刷新：从第一页重新请求
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final JVipFragmentMoreGameActivity activity;

    public RefreshListener(JVipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNumber = 1;
        VipPageLoads.load(activity);
    }
}
