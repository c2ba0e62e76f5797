/*
 * Adapter load-more hook for VipFragmentMoreGameActivity. VipPageLoads.loadNextPage decides what
 * is requested: a page for types 0 and 2, nothing otherwise.
 */
package shared.app.core.ui.activity.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;

/**
 * 更多游戏列表滚到底：请求下一页（最新上架或所选分类）
 */
public class CommingLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final VipFragmentMoreGameActivity activity;

    public CommingLoadMoreListener(VipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        VipPageLoads.loadNextPage(activity);
    }
}
