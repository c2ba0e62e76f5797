package com.elvevan.component.basecomponent.api;

import java.util.ArrayList;

/**
 * 数据回调
 */
public interface ResponseDataCallback<T> {

    /**
     * 返回数据
     */
    void responseDataSuccess(ArrayList<T> list);

    /**
     * 返回错误
     */
    void responseDataError(String msg);

}
