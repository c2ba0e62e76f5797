/*
 * Passes an ad-list response to the list listener. A code-0 response with a non-empty data list is
 * forwarded as is. Any other response, and any transport failure, is reported as null.
 */
package com.elvevan.component.advertising;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

public class AdListCallback implements ResultCallback<AdBean> {
    public final AdManager adManager;
    public final AdModuleService.AdListCallback listener;

    public AdListCallback(AdManager adManager, AdModuleService.AdListCallback listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdBean result) {
        if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
            listener.onAdsLoaded(result.getData());
        } else {
            listener.onAdsLoaded(null);
        }
    }

    @Override
    public void onFailure(String err) {
        // The error text is dropped; the listener only learns that no ads arrived.
        listener.onAdsLoaded(null);
    }
}
