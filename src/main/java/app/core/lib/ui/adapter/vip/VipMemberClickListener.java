/*
 * A click on a duration-pack card forwards that card's ResultDataBean to the adapter's
 * OnVipMemberClickListener through onVipMemberClick.
 */
package app.core.lib.ui.adapter.vip;

import android.content.Context;
import android.view.View;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.adapter.vipadapter.VipMemberLongLagAdapter;

/**
 * 时长包卡片：选中这张套餐
 */
public class VipMemberClickListener implements View.OnClickListener {

    private final VipMemberLongLagAdapter adapter;
    private final Context context;
    private final QueryUerVipTypeListBeen.ResultDataBean item;

    public VipMemberClickListener(VipMemberLongLagAdapter adapter, Context context, QueryUerVipTypeListBeen.ResultDataBean item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Looked up when clicked, so a listener registered after binding still works. A null
        // listener makes the click a no-op, with no selection change here.
        VipMemberLongLagAdapter.OnVipMemberClickListener listener = VipMemberLongLagAdapter.getListener(adapter);
        if (listener != null) {
            listener.onVipMemberClick(item);
        }
    }
}
