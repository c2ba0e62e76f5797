/*
 * Turns the Retrofit result of the hot recommendation request into exactly one EventBus
 * MessageEvent of type VideoSearchHotRecommend, whatever the outcome.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotRecommendListCallback implements Callback<VideoSearchHotRecommendBean> {
    public final CmdcNetClient client;

    public HotRecommendListCallback(CmdcNetClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<VideoSearchHotRecommendBean> call, Response<VideoSearchHotRecommendBean> response) {
        // A null body, as Retrofit gives for an unsuccessful HTTP status, counts as failure. A
        // body whose own success flag is false is still posted, so subscribers can read its code
        // and message.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoSearchHotRecommend, response.body(), success));
    }

    @Override
    public void onFailure(Call<VideoSearchHotRecommendBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getCountHotRecommendList onResponse " + t);
        // A network failure posts a null payload, so subscribers must check the payload before
        // using it.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoSearchHotRecommend, null, false));
    }
}
