/*
 * Single refresh hook; CallbackManager stores one instance for later callers.
 */
package com.elvevan.component.basecomponent.api;

public interface ReloadCallback {

    /**
     * 重新请求数据
     */
    void refresh();

}
