/*
 * Relays the result of a collect request, typed PageBaseInfoBean, to EventBus subscribers under
 * PageDetailCollect. Every path through the callback posts exactly one event, carrying either the
 * body or null.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageBaseInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageDetailCollectCallback implements Callback<PageBaseInfoBean> {
    public final CmdcNetClient client;

    public PageDetailCollectCallback(CmdcNetClient client) {
        this.client = client;
    }

    //请求失败
    @Override
    public void onFailure(Call<PageBaseInfoBean> call, Throwable t) {
        // A network or conversion failure gives subscribers a null payload. They must not read
        // fields from it without checking.
        Log.d("CmdcNetClient", "addPageCollection onResponse " + t);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageDetailCollect, null, false));
    }

    @Override
    public void onResponse(Call<PageBaseInfoBean> call, Response<PageBaseInfoBean> response) {
        // When the body is absent, as on a non-2xx status, the flag stays false and the posted
        // payload is null.
        boolean isSuccess = false;
        if (response.body() != null) {
            isSuccess = response.body().isSuccess();
        }
        response.raw().request().url();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageDetailCollect, response.body(), isSuccess));
    }
}
