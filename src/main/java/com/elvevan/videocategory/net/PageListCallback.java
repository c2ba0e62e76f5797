/*
 * Posts the outcome of a page list request to EventBus as a PageList event. Because this type is
 * separate from PageCollectList, subscribers can tell the two list results apart even though both
 * carry a PageListBean.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageListCallback implements Callback<PageListBean> {
    public final CmdcNetClient client;

    public PageListCallback(CmdcNetClient client) {
        this.client = client;
    }

    //请求失败
    @Override
    public void onFailure(Call<PageListBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getPageList onResponse " + t);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageList, null, false));
    }

    @Override
    public void onResponse(Call<PageListBean> call, Response<PageListBean> response) {
        // Success comes only from the parsed body. A null body, such as on an HTTP error, yields
        // false and a null payload.
        boolean isSuccess = false;
        if (response.body() != null) {
            isSuccess = response.body().isSuccess();
        }
        response.raw().request().url();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.PageList, response.body(), isSuccess));
    }
}
