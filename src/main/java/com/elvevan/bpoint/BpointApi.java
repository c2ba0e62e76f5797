/*
 * Contract that BpointManager forwards to: set up with a context and string parameters, tune the
 * upload batch sizes, and record custom events.
 */
package com.elvevan.bpoint;

import android.content.Context;

import java.util.Map;

public interface BpointApi {

    void init(Context context, String... params);

    void setMiniUploadSize();
    void setUploadSize(int min, int max);
    /**
     * 通过 eventId , eventLabel 传递自定义事件信息
     */

    void onEvent(String eventId, String eventLabel, Map<String, Object> properties);

}
