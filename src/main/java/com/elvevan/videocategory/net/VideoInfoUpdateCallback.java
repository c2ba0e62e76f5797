/*
 * Receives the result of a video info update request. Unlike the other callbacks in this package,
 * it posts no event, so no caller is told about the outcome.
 */
package com.elvevan.videocategory.net;

import android.util.Log;

import com.elvevan.videocategory.net.tvbean.PageBaseInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoInfoUpdateCallback implements Callback<PageBaseInfoBean> {
    public final CmdcNetClient client;

    public VideoInfoUpdateCallback(CmdcNetClient client) {
        this.client = client;
    }

    //请求失败
    @Override
    public void onFailure(Call<PageBaseInfoBean> call, Throwable t) {
        // A debug log line is the only trace of the failure. Nothing is posted or rethrown.
        Log.d("CmdcNetClient", "updateVideoInfo onResponse " + t);
    }

    @Override
    public void onResponse(Call<PageBaseInfoBean> call, Response<PageBaseInfoBean> response) {
        if (response.body() != null) {
            response.body().isSuccess();
        }
        response.raw().request().url();
    }
}
