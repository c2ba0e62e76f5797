/*
 * Opens a web-type floating ad's landing page in the SDK's WebViewController, then reports the
 * click. Other action types do nothing.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.zalrovik.advsdk.fuse.view.WebViewController;

public class FloatAdWebClickListener extends NoMultiClickListener {
    public final AdBean.DataBean adData;
    public final FloatAdView floatAdView;

    public FloatAdWebClickListener(FloatAdView floatAdView, AdBean.DataBean adData) {
        this.floatAdView = floatAdView;
        this.adData = adData;
    }

    @Override
    public void onNoMultiClick(View v) {
        if ("WEB".equals(adData.getAct_type())) {
            Intent intent = new Intent(floatAdView.getContext(), WebViewController.class);
            // NEW_TASK is needed when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", adData.getLanding_url());
            // The title is read from the view's current ad data, while the URL comes from the data
            // passed to this listener.
            intent.putExtra("title", FloatAdView.getAdData(floatAdView).getTitle());
            intent.putExtra("game", false);
            floatAdView.getContext().startActivity(intent);
            FloatAdView.invokeReportClick(floatAdView);
        }
    }
}
