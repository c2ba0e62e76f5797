/*
 * When the duration-pack list settles, finds the card the snap helper stopped on, taking the items
 * from the fragment's adapter, and, if that card is not the selected one, passes it to the
 * fragment's onVipMemberClick.
 */
package common.app.core.ui.listener.vip;

import android.support.v7.widget.RecyclerView;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.fragment.vip.VipMemberLongLagFragment;

import lib.app.core.view.recycler.SnapHelperBinder;

import java.util.List;

/**
 * 时长包列表停下时，选中停住的那张卡片
 */
public class LongLagScrollListener extends RecyclerView.OnScrollListener {

    private final VipMemberLongLagFragment fragment;

    public LongLagScrollListener(VipMemberLongLagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state counts; with no adapter there is no list yet.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.adapter == null) {
            return;
        }
        List<QueryUerVipTypeListBeen.ResultDataBean> data = fragment.adapter.getData();
        int position = SnapHelperBinder.snappedPosition(recyclerView);
        // A position outside the adapter's data, such as a negative one, is ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        // The comparison is by identity, so settling on the card that is already selected does
        // nothing.
        if (data.get(position) != fragment.selectedBean) {
            fragment.onVipMemberClick(data.get(position));
        }
    }
}
