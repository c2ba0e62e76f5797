/*
 * When the combo list settles, finds the card the snap helper stopped on and, if it differs from
 * the fragment's selected bean, has the fragment select it. It reads and writes the fragment's
 * fields directly.
 */
package common.app.core.ui.listener.vip;

import android.support.v7.widget.RecyclerView;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.fragment.vip.VipMemberComboFragment;

import lib.app.core.view.recycler.SnapHelperBinder;

/**
 * 会员套餐列表停下时，选中停住的那张卡片
 */
public class ComboScrollListener extends RecyclerView.OnScrollListener {

    private final VipMemberComboFragment fragment;

    public ComboScrollListener(VipMemberComboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so the positions passed during a fling select nothing; with
        // no list loaded there is nothing to select.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.vipTypes == null) {
            return;
        }
        int position = SnapHelperBinder.snappedPosition(recyclerView);
        // A position outside the list, such as a negative one, is ignored.
        if (position < 0 || position >= fragment.vipTypes.size()) {
            return;
        }
        QueryUerVipTypeListBeen.ResultDataBean bean = fragment.vipTypes.get(position);
        // The comparison is by identity, so settling on the card that is already selected does
        // nothing.
        if (bean != fragment.selectedBean) {
            // pendingPosition is set first, so it already holds the new position while selectBean
            // runs.
            fragment.pendingPosition = position;
            fragment.selectBean(bean, position);
        }
    }
}
