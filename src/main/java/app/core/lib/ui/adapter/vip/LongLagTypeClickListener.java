/*
 * A click on a duration-pack payment-type row forwards the row's MemberOpenTypeListBean to the
 * adapter's OnLongLagTypeClickListener, which is fetched at click time.
 */
package app.core.lib.ui.adapter.vip;

import android.app.Activity;
import android.view.View;

import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;
import cn.telvebex.gamehall.ui.adapter.vipadapter.MemberOpenTypeLongLagAdapter;

/**
 * 时长包的开通方式一行：交给订购页处理
 */
public class LongLagTypeClickListener implements View.OnClickListener {

    private final MemberOpenTypeLongLagAdapter adapter;
    private final Activity activity;
    private final MemberOpenTypeListBean item;

    public LongLagTypeClickListener(MemberOpenTypeLongLagAdapter adapter, Activity activity, MemberOpenTypeListBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when clicked, not when built, so one set on the adapter after
        // binding still gets the event. With none set, the click is dropped.
        MemberOpenTypeLongLagAdapter.OnLongLagTypeClickListener listener = MemberOpenTypeLongLagAdapter.getClickListener(adapter);
        if (listener != null) {
            listener.onLongLagTypeClick(item);
        }
    }
}
