/*
 * Generic one-method callback that delivers a payload with an int result code; launch failures
 * pass null data.
 */
package com.yd.elvetia.gameboxlib;

public interface RankCallback<T> {

    /**
     * 结果回调
     */
    void onResult(T data, int result);


}
