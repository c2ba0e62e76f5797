/*
 * Turns the video score query reply into a QueryVideoScore event on the default EventBus, carrying
 * the VideoScoreBean and a success flag.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.VideoScoreBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryVideoScoreCallback implements Callback<VideoScoreBean> {
    public final CmdcNetClient client;

    public QueryVideoScoreCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<VideoScoreBean> call, Response<VideoScoreBean> response) {
        // No body, as with an error status, means false; otherwise the body's isSuccess value is
        // passed on.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.QueryVideoScore, response.body(), success));

    }

    @Override
    public void onFailure(Call<VideoScoreBean> call, Throwable t) {
        Log.d("CmdcNetClient", "addPageCollection onResponse " + t);
        // After the throwable is logged, a null body with false is posted under the same event
        // type.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.QueryVideoScore, null, false));

    }
}
