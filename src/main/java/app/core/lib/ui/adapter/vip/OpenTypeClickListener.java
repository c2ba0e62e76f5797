/*
 * A click on a payment-type row forwards the row's MemberOpenTypeListBean to the adapter's
 * OnOpenTypeClickListener.
 */
package app.core.lib.ui.adapter.vip;

import android.app.Activity;
import android.view.View;

import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;
import cn.telvebex.gamehall.ui.adapter.vipadapter.MemberOpenTypeAdapter;

/**
 * 开通方式一行：交给订购页处理
 */
public class OpenTypeClickListener implements View.OnClickListener {

    private final MemberOpenTypeAdapter adapter;
    private final Activity activity;
    private final MemberOpenTypeListBean item;

    public OpenTypeClickListener(MemberOpenTypeAdapter adapter, Activity activity, MemberOpenTypeListBean item) {
        this.adapter = adapter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Fetched at click time, so a listener attached after binding is used. If none is
        // attached, the click does nothing.
        MemberOpenTypeAdapter.OnOpenTypeClickListener listener = MemberOpenTypeAdapter.getClickListener(adapter);
        if (listener != null) {
            listener.onOpenTypeClick(item);
        }
    }
}
