/*
 * Serves as the flatMap step that turns a Context into the module-list call for one tab. It adds
 * the tab id, as a JSON string under the data key, to the common body, then returns the service's
 * gameModularList Observable.
 */
package com.elvevan.component.fastGame.net;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块化列表请求
 */
public class GameModularListRequest implements Function<Context, ObservableSource<GameModularBean>> {

    public final FastGameApiClient api;
    public final int tabId;

    public GameModularListRequest(FastGameApiClient api, int tabId) {
        this.api = api;
        this.tabId = tabId;
    }

    @Override
    public ObservableSource<GameModularBean> apply(Context context) throws Exception {
        Map<String, Object> sendMap = CommonParams.buildCommonBody(context);
        Map<String, Object> data = new HashMap<>();
        // With tabId 5 the data field is {"tab_id":5}; the other fields come from
        // CommonParams.buildCommonBody.
        data.put("tab_id", tabId);
        sendMap.put("data", new Gson().toJson(data));
        return FastGameApiClient.getService(api).gameModularList(sendMap);
    }

}
