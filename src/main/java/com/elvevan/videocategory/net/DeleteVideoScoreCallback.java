/*
 * Reports the outcome of deleting a video score to EventBus subscribers as a DeleteVideoScore
 * event with the PageBaseInfoBean body and a success flag.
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

public class DeleteVideoScoreCallback implements Callback<PageBaseInfoBean> {
    public final CmdcNetClient client;

    public DeleteVideoScoreCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<PageBaseInfoBean> call, Response<PageBaseInfoBean> response) {
        // An absent body, as with an error status, yields false; otherwise the body's isSuccess
        // result is used.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.DeleteVideoScore, response.body(), success));

    }

    @Override
    public void onFailure(Call<PageBaseInfoBean> call, Throwable t) {
        Log.d("CmdcNetClient", "deleteVideoScore onResponse " + t);
        // Connection or conversion failures post the same event type with a null body and false.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.DeleteVideoScore, null, false));

    }
}
