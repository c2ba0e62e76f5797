/*
 * Reports the result of a page detail request as an EventBus MessageEvent tagged PageDetail.
 * Subscribers tell outcomes apart only by the success flag and whether the payload is null.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageDetailCallback implements Callback<PageDetailBean> {
    public final CmdcNetClient client;

    public PageDetailCallback(CmdcNetClient client) {
        this.client = client;
    }

    //请求失败
    @Override
    public void onFailure(Call<PageDetailBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getPageDetail onResponse " + t);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageDetail, null, false));
    }

    @Override
    public void onResponse(Call<PageDetailBean> call, Response<PageDetailBean> response) {
        // Success comes from the body's own flag rather than the HTTP status. A 2xx response whose
        // body reports failure still posts that body, with false.
        boolean isSuccess = false;
        if (response.body() != null) {
            isSuccess = response.body().isSuccess();
        }
        response.raw().request().url();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageDetail, response.body(), isSuccess));
    }
}
