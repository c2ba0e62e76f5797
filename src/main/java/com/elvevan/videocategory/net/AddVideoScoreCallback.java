/*
 * Turns the result of the add-video-score request into an AddVideoScore event on the default
 * EventBus, so subscribers receive success and failure through the same event type.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageBaseInfoBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVideoScoreCallback implements Callback<PageBaseInfoBean> {
    public final CmdcNetClient client;

    public AddVideoScoreCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<PageBaseInfoBean> call, Response<PageBaseInfoBean> response) {
        // A missing body, which Retrofit gives for non-2xx replies, counts as failure; otherwise
        // the server's own isSuccess flag decides.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.AddVideoScore, response.body(), success));

    }

    @Override
    public void onFailure(Call<PageBaseInfoBean> call, Throwable t) {
        Log.d("CmdcNetClient", "addVideoScore onResponse " + t);
        // A network or parse failure posts a null body with false after the throwable is logged.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.AddVideoScore, null, false));

    }
}
