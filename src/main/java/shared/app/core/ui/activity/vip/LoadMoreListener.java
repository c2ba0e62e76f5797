/*
 * Pull-up at the end of the list on JVipFragmentMoreGameActivity: it ends the swipe layout's
 * loading state at once, then repeats VipPageLoads.load with the current page number.
 */
package shared.app.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

/**
 * 列表到底后再上拉：再请求一次
 */
public class LoadMoreListener implements SwipeToloadLayoutForEnd.OnLoadMoreListener {

    private final JVipFragmentMoreGameActivity activity;

    public LoadMoreListener(JVipFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Finishing first keeps the spinner from hanging when load returns early without sending a
        // request.
        activity.loadMoreLayout.finishLoadMore();
        VipPageLoads.load(activity);
    }
}
