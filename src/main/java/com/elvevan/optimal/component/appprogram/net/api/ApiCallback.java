/*
 * Delivers a parsed BaseBean or an error message, each tagged with its request url.
 */
package com.elvevan.optimal.component.appprogram.net.api;

import com.elvevan.optimal.component.appprogram.net.beans.BaseBean;

public interface ApiCallback {
    void onSuccess(String url, BaseBean data);

    void onFailure(String url, String message);
}
