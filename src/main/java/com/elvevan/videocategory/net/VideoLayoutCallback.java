/*
 * Relays the layout-by-model-type reply to EventBus as a VideoModelLayout event with the
 * VideoLayoutBean body and a success flag, logging each response.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.VideoLayoutBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLayoutCallback implements Callback<VideoLayoutBean> {
    public final CmdcNetClient client;

    public VideoLayoutCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<VideoLayoutBean> call, Response<VideoLayoutBean> response) {
        // success falls back to false when the body is null, e.g. for a non-2xx reply.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        // Logs the flag, request URL and body together, so both accepted and rejected replies
        // leave a trace.
        Log.d("CmdcNetClient", "getVideoLayoutByModelType onResponse " + success + response.raw().request().url() + "response.body() " + response.body());
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoModelLayout, response.body(), success));

    }

    @Override
    public void onFailure(Call<VideoLayoutBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getVideoLayoutByModelType onResponse " + t);
        // Transport failures post a null body with false under the same event type.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoModelLayout, null, false));

    }
}
