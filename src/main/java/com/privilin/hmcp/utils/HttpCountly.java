/*
 * Sends analytics events to a server as form-encoded HTTP POST bodies on a background thread.
 * postEventData builds a JSON event from the key, count and segmentation map plus this instance's
 * sum and dur fields. It wraps the event in a ConnectionProcessor, which adds app key, timestamp,
 * hour and day of week, then starts a new thread whose run writes the body and checks the response
 * code. Timestamps come from a synchronized static counter shared by all instances, and failures
 * bump a static error count and are logged.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCountly {
    public static final String TAG = "HttpCountly";

    public static final String KEY_KEY = "key";
    public static final String COUNT_KEY = "count";
    public static final String SUM_KEY = "sum";
    public static final String DUR_KEY = "dur";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String HOUR = "hour";
    public static final String DAY_OF_WEEK = "dow";
    public static final String SEGMENTATION_KEY = "segmentation";

    public Context mContext;
    public final String serverURL_;
    public final String appKey;
    public double sum;
    public double dur;
    public static long lastTsMs;
    public static String salt;
    public static int errorCount;
    public static final int READ_TIMEOUT_IN_MILLISECONDS = 3000;
    public static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 3000;

    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte is masked to 0-255 and split into high and low nibbles, giving two hex digits per
     * byte; for example byte -1 becomes 255, nibbles 15 and 15, "FF", then lowercased to "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars).toLowerCase();
    }

    /**
     * Returns the lowercase hex SHA-1 of the string's UTF-8 bytes, 40 characters long; on any
     * failure it logs and returns null.
     */
    public static String sha1Hash(String toHash) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            hash = bytesToHex(bytes);
        } catch (Throwable t) {
            LogUtils.e(TAG, "Cannot tamper-protect params" + t);
        }
        return hash;
    }

    /**
     * Returns wall-clock milliseconds, raised past the last value handed out so that calls in the
     * same millisecond still differ: if lastTsMs is 1000 and the clock reads 1000, the result is
     * 1001. It is synchronized because lastTsMs is static and is read and written from any calling
     * thread.
     */
    public synchronized static long currentTimestampMs() {
        long ts = System.currentTimeMillis();

        // The loop also handles a clock that moved backwards, raising ts until it exceeds
        // lastTsMs.
        while ( lastTsMs >= ts ) {
            ts++;
        }

        lastTsMs = ts;

        return ts;
    }

    public static int currentHour() {
        Calendar now = Calendar.getInstance();

        return now.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Maps Calendar's Sunday-first constants to 0 for Sunday through 6 for Saturday; the default
     * case also yields 0.
     */
    public static int currentDayOfWeek() {
        Calendar now = Calendar.getInstance();

        switch (now.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 0;
            default:
                return 0;
        }
    }

    public HttpCountly(Context context, String serverURL, String appKey) {
        mContext = context;
        if (TextUtils.isEmpty(""))
            serverURL_ = serverURL;
        else {
            serverURL_ = "";
        }
        this.appKey = appKey;
    }

    /**
     * The returned true only means the sending thread was started; the delivery result is logged
     * by run and never reported back to the caller.
     */
    public boolean postEventData(String key, Map<String, String> segmentation, int count) {
        JSONObject json = toJSON(key, count, currentTimestampMs(), currentHour(), currentDayOfWeek(), segmentation);

        ConnectionProcessor cp = new ConnectionProcessor(json.toString());

        new Thread(cp).start();

        return true;
    }

    /**
     * Segmentation is added only when non-null, sum is always written and dur only when positive.
     * On a JSONException the error is logged and the partly filled object is returned.
     */
    public JSONObject toJSON(String key, int count, long timestamp, int hour, int dayOfWeek, Map segmentation) {
        JSONObject json = new JSONObject();

        try {
            json.put(KEY_KEY, key);
            json.put(COUNT_KEY, count);
            json.put(TIMESTAMP_KEY, timestamp);
            json.put(HOUR, hour);
            json.put(DAY_OF_WEEK, dayOfWeek);

            if (segmentation != null) {
                json.put(SEGMENTATION_KEY, new JSONObject(segmentation));
            }

            // sum and dur are instance fields, so their current values are attached to every event
            // this instance posts.
            json.put(SUM_KEY, sum);

            if (dur > 0)
                json.put(DUR_KEY, dur);

        } catch (JSONException e) {
            LogUtils.e(TAG, "Got exception converting an Event to JSON", e);
        }

        return json;
    }

    /**
     * Opens a connection to serverURL_ plus "/i?" with 3-second connect and read timeouts and
     * writes eventData as the request body; the request is sent as POST because that is the last
     * method set and output is enabled. The caller must still read the response and disconnect,
     * and an IOException propagates to run.
     */
    public URLConnection urlConnectionForEventData(String eventData) throws IOException {
        URLConnection conn = null;

        String urlStr = serverURL_ + "/i?";
        URL url = new URL(urlStr);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
        httpConn.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
        httpConn.setUseCaches(false);
        httpConn.setDoInput(true);

        httpConn.setRequestMethod("GET");

        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");

        OutputStream os = httpConn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        writer.write(eventData);
        writer.flush();
        writer.close();
        os.close();
        conn = httpConn;

        return conn;
    }

    public class ConnectionProcessor implements Runnable {

        public String eventData;

        public ConnectionProcessor(String events) {
            String timestamp = Long.toString(currentTimestampMs());
            String hour = Integer.toString(currentHour());
            String dayOfWeek = Integer.toString(currentDayOfWeek());

            // The app key and the bracketed events array are URL-encoded, while the numeric fields
            // are not, so an event object becomes events=%5B%7B...%7D%5D. This timestamp is taken
            // when the processor is built, a second call to currentTimestampMs after the event's
            // own.
            eventData = "app_key=" + urlEncode(appKey) +
                    "&timestamp=" + timestamp +
                    "&hour=" + hour +
                    "&dow=" + dayOfWeek +
                    "&events=" + urlEncode("[" + events + "]");
        }

        /**
         * If UTF-8 is unsupported, the value is returned unencoded.
         */
        private String urlEncode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return value;
            }
        }

        /**
         * Success means a 2xx response, or any connection that is not an HTTP connection.
         */
        @Override
        public void run() {
            boolean success = false;
            URLConnection conn = null;
            int responseError = 0;
            try {
                conn = urlConnectionForEventData(eventData);

                conn.connect();

                if (conn instanceof HttpURLConnection) { // Is this a higher layer connection?
                    HttpURLConnection httpConn = (HttpURLConnection) conn;
                    int responseCode = httpConn.getResponseCode();
                    responseError = responseCode;
                    // Codes 200 through 299 count as success; for example 204 succeeds and 304
                    // fails.
                    success = responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE;

                    if (!success) {
                        // errorCount is static, so it totals non-2xx responses and exceptions
                        // across all instances.
                        errorCount++;
                        LogUtils.i(TAG, "HTTP error response code was " + responseCode + " from submitting event data: " + eventData);
                    }
                } else {
                    success = true;
                }
            } catch (Exception e) {
                errorCount++;
                LogUtils.e(TAG, "Got exception while trying to submit event data: " + eventData, e);

            } finally {
                // Disconnect runs even after an exception; conn stays null if
                // urlConnectionForEventData threw before returning.
                if (conn != null && conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }

            // Only successes and 4xx responses are logged here; other failures were already logged
            // above.
            if (success) {
                LogUtils.d(TAG, "ok ->" + eventData);
            } else if (responseError >= 400 && responseError < 500) {
                LogUtils.e(TAG, "fail " + responseError + " ->" + eventData);
            }
        }
    }
}
