package com.elvevan.component.basecomponent.api;

import okhttp3.ResponseBody;

/**
 * Success hands over the raw OkHttp body. Failure gives only a message string.
 */
public interface ResponseCallback {

    /**
     * 返回结果
     *
     * @param body 结果
     */
    void getResponseBody(ResponseBody body);

    /**
     * 错误结果
     *
     * @param error 错误消息
     */
    void getResponseBodyError(String error);

}
