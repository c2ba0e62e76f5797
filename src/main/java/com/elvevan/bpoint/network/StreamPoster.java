/*
 * Posts raw bytes to a fixed HTTP endpoint and picks a configuration URL for a test or production
 * run. The static initializer sets SYNC_CONFIG_URL once, when the class loads, from
 * isTestEnvironment, so a marker file created later only counts after the process restarts.
 * postStream opens a new connection on each call, writes the bytes, and reads the body only on
 * status 200. It blocks the calling thread for up to both timeouts.
 */
package com.elvevan.bpoint.network;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.elvevan.bpoint.utils.LogUtils;

/**
 * Synchronous HTTP connector for posting stream data.
 */
public class StreamPoster {

    public static final String SYNC_CONFIG_URL;

	private static final String BASE_URL_POST_STREAM = "http://mobile-api.example:8099/5gmobile-ws/api/visitor/collectDataStream";

    static {
        // The URL ends with '?', so anything callers append is read as the query string.
        SYNC_CONFIG_URL = isTestEnvironment() ? "http://t-logs.stats.example/statistics/getsynconfinfo?"
                : "http://logs.stats.example/statistics/getsynconfinfo?";
    }

    /**
     * The test endpoint is used when this marker file exists.
     */
    public static boolean isTestEnvironment() {
        // Any exception from the file check counts as production rather than reaching the caller.
        try {
            if (new File("/sdcard/Android/" + "bpoint_test").exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Posts the given bytes as JSON and returns the response body.
     * The result is empty if the status is not 200 and null on I/O errors.
     */
    public static String postStream(byte[] data) {
        HttpURLConnection httpCon = null;
        OutputStream os =null;
        // Starts empty, so a reply other than 200 returns "" while I/O failures return null.
        String jsonRes = "";
        try {
            URL url = new URL(BASE_URL_POST_STREAM);
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("POST");
            // Each phase waits up to 3000 ms, so a dead server costs about 6 s at most before null
            // is returned.
            httpCon.setConnectTimeout(3000);
            httpCon.setReadTimeout(3000);
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);
            httpCon.setUseCaches(false);
            httpCon.setInstanceFollowRedirects(true);
            httpCon.setRequestProperty("Content-Type", "application/json");
            httpCon.connect();
            os = httpCon.getOutputStream();
            os.write(data);
            os.flush();
            // The body must be fully written before getResponseCode, which waits for the server's
            // status line.
            os.close();

            final int responseCode = httpCon.getResponseCode();
            LogUtils.logDebug(" ", "connect code = " + responseCode);

            // Only exactly 200 is read; any other status, such as 204 or 302 when it is not
            // followed, returns "".
            if (responseCode == 200) {
                InputStream inputStream = httpCon.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips each terminator and "\n" is added back, so "\r\n" becomes
                    // "\n" and a body "{}" returns "{}\n".
                    jsonRes += line + "\n";
                }
                bufferedReader.close();
            }
            httpCon.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Timeouts are IOExceptions too, so they also return null.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the stream and connection
            // are released on failure.
            if(os != null){
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        return jsonRes;
    }
}
