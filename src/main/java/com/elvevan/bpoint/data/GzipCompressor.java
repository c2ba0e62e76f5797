/*
 * Gzips a string's UTF-8 bytes in memory.
 */
package com.elvevan.bpoint.data;

import com.elvevan.bpoint.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor {
    public static byte[] compress(String str) {
        // Null or empty input yields null rather than an empty gzip stream.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));
            // Closing the stream writes the gzip trailer, so the bytes read below are complete
            // only when no exception occurred.
            gzip.close();
        } catch (IOException e) {
            LogUtils.logError("gzip compress error.", e.getMessage());
        }
        return out.toByteArray();
    }
}
