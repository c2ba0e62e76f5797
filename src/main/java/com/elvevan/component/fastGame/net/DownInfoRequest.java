/*
 * Serves as the flatMap step that builds and sends the download-info request for one package. It
 * starts from the common request body and collects the installed version and the package, module
 * and item ids into a map. That map is serialised to JSON under the data key and posted through
 * the service's downInfo call.
 */
package com.elvevan.component.fastGame.net;

import android.content.Context;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载信息请求
 */
public class DownInfoRequest implements Function<Context, ObservableSource<DownInfoBean>> {

    public final FastGameApiClient api;
    public final String packageName;
    public final int modularId;
    public final int itemId;

    public DownInfoRequest(FastGameApiClient api, String packageName, int modularId, int itemId) {
        this.api = api;
        this.packageName = packageName;
        this.modularId = modularId;
        this.itemId = itemId;
    }

    @Override
    public ObservableSource<DownInfoBean> apply(Context context) throws Exception {
        Map<String, Object> sendMap = CommonParams.buildCommonBody(context);
        Map<String, Object> data = new HashMap<>();
        long versionCode = DeviceInfoUtils.getVersionCodeOf(context, packageName);
        String versionName = DeviceInfoUtils.getVersionNameOf(context, packageName);
        // Only a version code of zero or more is sent, so a code of -1 leaves version_code out.
        if(versionCode >= 0) {
            data.put("version_code", versionCode);
        }
        // A null or empty version name is left out of the request.
        if(!TextUtils.isEmpty(versionName)) {
            data.put("version_name", versionName);
        }
        data.put("pkg_name", packageName);
        data.put("modular_id", modularId);
        data.put("item_id", itemId);
        // All fields travel as one JSON string, for example
        // {"pkg_name":"a.b","modular_id":3,"item_id":7}; HashMap does not fix the key order.
        sendMap.put("data", new Gson().toJson(data));
        return FastGameApiClient.getService(api).downInfo(sendMap);
    }

}
