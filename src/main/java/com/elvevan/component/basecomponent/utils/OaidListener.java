/*
 * Callback for the OAID SDK started in CommonParams.initCommonParams: a non-empty OAID is added to
 * the shared params map, so only requests built after the callback carry "oaid".
 */
package com.elvevan.component.basecomponent.utils;

import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * <p>
 * oaid获取监听
 * </p>
 */
public final class OaidListener implements IIdentifierListener {

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        String oaid = idSupplier.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            CommonParams.getParams().put("oaid", oaid);
        }
    }
}
