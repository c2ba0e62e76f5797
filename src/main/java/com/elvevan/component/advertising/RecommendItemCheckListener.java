/*
 * Toggles one app's check state when its row is clicked and updates that row's icon. It then
 * reports the new state to the adapter's check listener, if one is set, so the select-all control
 * can follow.
 */
package com.elvevan.component.advertising;

import android.view.View;

import com.elvevan.component.advertising.net.bean.StartRecBean;

public class RecommendItemCheckListener implements View.OnClickListener {

    public final RecommendInstallAdapter adapter;
    public final StartRecBean.AppListBean appBean;
    public final RecommendInstallAdapter.ContentViewHolder holder;

    public RecommendItemCheckListener(RecommendInstallAdapter adapter, StartRecBean.AppListBean appBean,
                                RecommendInstallAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.appBean = appBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        appBean.setCheck(!appBean.isCheck());
        holder.check.setImageResource(appBean.isCheck() ? R.drawable.recommend_check : R.drawable.recommend_uncheck);
        if (adapter.checkListener != null) {
            adapter.checkListener.onCheckChanged(appBean.isCheck());
        }
    }

}
