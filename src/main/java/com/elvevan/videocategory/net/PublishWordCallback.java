/*
 * Delivers the search publish-word reply to EventBus subscribers as a VideoPublishWord event
 * holding the SearchPublishWordBean and whether the call succeeded.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.SearchPublishWordBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishWordCallback implements Callback<SearchPublishWordBean> {
    public final CmdcNetClient client;

    public PublishWordCallback(CmdcNetClient client) {
        this.client = client;
    }


    @Override
    public void onResponse(Call<SearchPublishWordBean> call, Response<SearchPublishWordBean> response) {
        // Success needs both a body and a true isSuccess; an HTTP error leaves the body null and
        // so gives false.
        boolean success = (response.body() == null) ? false : response.body().isSuccess();
        response.raw().request().url();
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoPublishWord, response.body(), success));

    }

    @Override
    public void onFailure(Call<SearchPublishWordBean> call, Throwable t) {
        Log.d("CmdcNetClient", "getSearchPublishWord onResponse " + t);
        // Failures send the same event with a null payload and false, so one subscriber handles
        // both outcomes.
        EventBus.getDefault().post(new MessageEvent(MessageEventType.VideoPublishWord, null, false));

    }
}
