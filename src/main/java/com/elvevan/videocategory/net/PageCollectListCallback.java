/*
 * Turns the outcome of a Retrofit request for a PageListBean into a single EventBus post tagged
 * PageCollectList, so subscribers get failures and responses through one event type. A transport
 * failure posts a null payload with success false.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageCollectListCallback implements Callback<PageListBean> {
    public final CmdcNetClient client;

    public PageCollectListCallback(CmdcNetClient client) {
        this.client = client;
    }

    //请求失败
    @Override
    public void onFailure(Call<PageListBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getResourceCollectionPageList onResponse " + t);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageCollectList, null, false));
    }

    @Override
    public void onResponse(Call<PageListBean> call, Response<PageListBean> response) {
        // This stays false when the body is null. Retrofit leaves body() null for a non-2xx
        // status, so an HTTP error posts null and false, exactly like onFailure.
        boolean isSuccess = false;
        if (response.body() != null) {
            isSuccess = response.body().isSuccess();
        }
        response.raw().request().url();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageCollectList, response.body(), isSuccess));
    }
}
