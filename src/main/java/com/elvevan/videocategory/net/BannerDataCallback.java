/*
 * Relays the carousel banner request's outcome to EventBus subscribers as a BannerUri event
 * carrying the PageBannerBean body and a success flag.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerDataCallback implements Callback<PageBannerBean> {
    public final CmdcNetClient client;

    public BannerDataCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<PageBannerBean> call, Response<PageBannerBean> response) {
        // success is false when there is no body (e.g. an HTTP error status) and otherwise mirrors
        // the body's isSuccess value.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.BannerUri, response.body(), success));

    }

    @Override
    public void onFailure(Call<PageBannerBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getPageBannerData onResponse " + t);
        // Transport failures reach subscribers as the same event with a null payload and false.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.BannerUri, null, false));
    }
}
