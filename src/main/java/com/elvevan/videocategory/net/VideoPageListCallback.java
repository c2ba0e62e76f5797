/*
 * Converts the full video info page list reply into a ContentListUri event on the default
 * EventBus, with the PageListBean body and a success flag.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPageListCallback implements Callback<PageListBean> {
    public final CmdcNetClient client;

    public VideoPageListCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<PageListBean> call, Response<PageListBean> response) {
        // A null body, which Retrofit returns for error statuses, produces false; otherwise the
        // body's isSuccess decides.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.ContentListUri, response.body(), success));

    }

    @Override
    public void onFailure(Call<PageListBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getVideoInfoPageListAll onResponse " + t);
        // Failed calls still reach subscribers, as the same event carrying null and false.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.ContentListUri, null, false));

    }
}
