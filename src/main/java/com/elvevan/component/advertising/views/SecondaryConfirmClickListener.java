/*
 * Variant of PrimaryConfirmClickListener that checks reportOpenAppByDeepLink instead of the
 * package-name check. A true result sends only the click report. False shows the download
 * confirmation dialog, whose SecondaryConfirmCallback sends the click and start-download reports
 * on a true result.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class SecondaryConfirmClickListener extends NoMultiClickListener {

    public final InfoStreamAdView adView;

    public SecondaryConfirmClickListener(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onNoMultiClick(View v) {
        //下载，先判断是否可以跳转应用
        if (InfoStreamAdView.reportOpenAppByDeepLink(adView)) {
            //展示、点击上报
            adView.clickReport();
        } else {
            //需要询问用户
            DownloadDialogUtils.showDownloadConfirmDialog(adView.getContext(), InfoStreamAdView.getAdData(adView), new SecondaryConfirmCallback(this));
        }
    }
}
