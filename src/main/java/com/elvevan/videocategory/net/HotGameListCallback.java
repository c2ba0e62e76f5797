/*
 * Publishes the hot game page list reply as a VideoSearchHotGame event on the default EventBus,
 * carrying the VideoSearchHotGameBean and a success flag.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotGameBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotGameListCallback implements Callback<VideoSearchHotGameBean> {
    public final CmdcNetClient client;

    public HotGameListCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<VideoSearchHotGameBean> call, Response<VideoSearchHotGameBean> response) {
        // A null body, for example from a non-2xx status, is treated as failure rather than
        // dereferenced.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoSearchHotGame, response.body(), success));

    }

    @Override
    public void onFailure(Call<VideoSearchHotGameBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getAppInfoHotGamePageList onResponse " + t);
        // Any thrown transport or parsing error maps to the same event type with a null body and
        // false.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoSearchHotGame, null, false));

    }
}
