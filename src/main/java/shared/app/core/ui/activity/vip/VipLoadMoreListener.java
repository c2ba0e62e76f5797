/*
 * Pull-up at the end of the list on VipFragmentMoreGameActivity: it ends the loading state first,
 * then asks VipPageLoads.loadNextPage for the page number the activity holds now.
 */
package shared.app.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

/**
 * 列表到底后再上拉：再请求一次同一页
 */
public class VipLoadMoreListener implements SwipeToloadLayoutForEnd.OnLoadMoreListener {

    private final VipFragmentMoreGameActivity activity;

    public VipLoadMoreListener(VipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Finishing first keeps the spinner from hanging when loadNextPage returns early without
        // sending a request.
        activity.loadMoreLayout.finishLoadMore();
        VipPageLoads.loadNextPage(activity);
    }
}
