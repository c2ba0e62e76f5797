/*
 * Turns a batch of event maps into a gzipped JSON byte array.
 */
package com.elvevan.bpoint.data;

import com.elvevan.bpoint.info.DeviceInfo;
import com.elvevan.bpoint.info.UploadConfig;
import com.elvevan.bpoint.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class PayloadEncoder {
    public static final Type mapListType;

    static {
        // Resolved once at class load, so every encode call reuses the same generic list type.
        mapListType = new MapListToken().getType();
    }

    public static byte[] encode(List<Map<String, Object>> optObjects, DeviceInfo deviceInfo, UploadConfig config) {
        // Longs become JSON strings, null values are written explicitly, and HTML characters stay
        // unescaped; these are the same settings BaseEvent.toJson2 uses when a record is stored.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .disableHtmlEscaping()
                .create();

        String body = gson.toJson(optObjects,mapListType);
        LogUtils.logDebug(" ", "upload body = " + body);
        byte[] gzip = GzipCompressor.compress(body);

        return gzip;
    }
}
