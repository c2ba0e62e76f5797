/*
 * Fills the install-recommendation screen from the server list. Status 0 with a list appends the
 * apps, checks them all, sets the select-all icon and shows the content. A non-zero status, a null
 * list or a failure shows the error state.
 */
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
            activity.appList.addAll(result.getApp_list());
            // The flag is set together with setAllChecked(true) so that the select-all state
            // matches the items.
            activity.permissionGranted = true;
            activity.adapter.setAllChecked(true);
            Drawable drawable = activity.getDrawable(R.drawable.recommend_check);
            activity.allInstallText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                    null);
            activity.showContent();
        } else {
            activity.showErrorState();
        }
    }

    @Override
    public void onFailure(String err) {
        activity.showErrorState();
    }
}
