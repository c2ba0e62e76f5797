/*
 * Callbacks for an express ad's lifecycle: load success, click, exposure, closing, and errors with
 * a code and message.
 */
package com.zalrovik.advsdk.fuse.listener;

public interface ZQNativeExpressAdListener {

    void onError(int code, String message);

    void infoAdSuccess();

    void onAdClick();

    void onAdExposure();

    void onAdActivityClose(String msg);

    void onAdClosed();

}
