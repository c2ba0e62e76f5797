package com.elvevan.component.advertising;

import android.graphics.drawable.Drawable;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.net.bean.StartRecBean;

public class RecommendListCallback implements ResultCallback<StartRecBean> {
    public final RecommendInstallActivity activity;

    public RecommendListCallback(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StartRecBean result) {
        if (result.getStatus() == 0 && result.getApp_list() != null) {
            RecommendInstallActivity.getAppList(activity).addAll(result.getApp_list());
            RecommendInstallActivity.setPermissionGranted(activity, true);
            RecommendInstallActivity.getAdapter(activity).setAllChecked(true);
            Drawable drawable = activity.getDrawable(R.drawable.recommend_check);
            RecommendInstallActivity.getAllInstallText(activity).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                    null);
            RecommendInstallActivity.invokeShowContent(activity);
        } else {
            RecommendInstallActivity.invokeShowError(activity);
        }
    }

    @Override
    public void onFailure(String err) {
        RecommendInstallActivity.invokeShowError(activity);
    }
}
