/*
 * A single callback that reports a failure code and message.
 */
package com.zalrovik.advsdk.fuse.listener;

public interface ZQAdErrorListener {
    void onError(int code, String message);
}
