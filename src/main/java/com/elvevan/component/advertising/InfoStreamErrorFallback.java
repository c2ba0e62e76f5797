/*
 * Error handler for the feed ad fetch: any throwable becomes a new empty AdBean, so the Observable
 * emits an item instead of failing.
 */
package com.elvevan.component.advertising;

import com.elvevan.component.basecomponent.bean.AdBean;

import io.reactivex.functions.Function;

public class InfoStreamErrorFallback implements Function<Throwable, AdBean> {
    public final AdManager adManager;

    public InfoStreamErrorFallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public AdBean apply(Throwable throwable) throws Exception {
        return new AdBean();
    }
}
