package com.elvevan.component.basecomponent.utils;

import android.app.Application;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zalrovik.advsdk.SdkManager;

/**
 * Works like OaidListener, but also passes the value to
 * SdkManager.
 */
public final class OaidSdkListener implements IIdentifierListener {

    /***
     * 全局的上下文对象
     */
    public final Application application;

    /**
     * Holds the Application rather than an activity, because the callback can arrive later and the
     * context is handed on to SdkManager.
     */
    public OaidSdkListener(Application application) {
        this.application = application;
    }

    /**
     * 获取到OAID后更新参数并同步给SdkManager
     * @param isSupport 芯片厂商是否支持提供OAID
     * @param supplier  设备OAID的支持提供类
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        //获取oaid
        String oaid = supplier.getOAID();
        // An empty OAID leaves both the stored parameter and SdkManager unchanged.
        if (!TextUtils.isEmpty(oaid)) {
            //oaid不为空时更新参数中的oaid
            CommonParams.getParams().put("oaid", oaid);
            //同步给SdkManager
            SdkManager.getInstance().setOaid(application, oaid);
        }
    }
}
