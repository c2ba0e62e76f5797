/*
 * Adapter load-more hook for JVipFragmentMoreGameActivity. It delegates to VipPageLoads.load,
 * which requests the page in pageNumber for type 1 or the whole list for type 2.
 */
package shared.app.core.ui.activity.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;

/**
 * 最新上架滚到底：请求下一页
 */
public class NewestLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final JVipFragmentMoreGameActivity activity;

    public NewestLoadMoreListener(JVipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        VipPageLoads.load(activity);
    }
}
