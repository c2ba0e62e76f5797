/*
 * Forwards the emotion picture page request's result to EventBus as an EmotionPicInfo event,
 * pairing the EmotionPicBean body with whether it reports success.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.EmotionPicBean;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmotionPicCallback implements Callback<EmotionPicBean> {
    public final CmdcNetClient client;

    public EmotionPicCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<EmotionPicBean> call, Response<EmotionPicBean> response) {
        // success is false whenever the body is null, which covers HTTP error statuses; otherwise
        // it is the body's own flag.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.EmotionPicInfo, response.body(), success));

    }

    @Override
    public void onFailure(Call<EmotionPicBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getEmotionPicInfo onResponse " + t);
        // On failure the throwable is only logged, and subscribers see a null payload with false.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.EmotionPicInfo, null, false));

    }
}
