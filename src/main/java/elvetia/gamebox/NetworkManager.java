/*
 * Makes the SDK's two server calls, each on a fresh named thread. getZipAddr posts header values
 * to the zip path on the configured server and hands on the reply text; download saves the body of
 * a URL to a file and hands on the path. Both need the static requestUrl, set through
 * setRequestUrl, before the call. Both report results through NetworkCallback on the worker
 * thread: an HTTP error with its status code, an exception with -1. The singleton holds no state
 * of its own; the keys live in static fields.
 */
package elvetia.gamebox;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * The play SDK's own requests to its server: the address of the player library package and the
 * download of that package. Each runs on a thread of its own and answers through a callback on
 * that thread.
 */
public class NetworkManager {

    public static final String ZIP_ADDRESS_PATH = "/api/v1/sdk/zip";

    public static String requestUrl;
    public static String securityKey;
    public static String productKey;
    public static NetworkManager instance;

    /**
     * errorCode is the HTTP status, or -1 when an exception was thrown.
     */
    public interface NetworkCallback {
        void onSuccess(String s);

        void onFailure(int errorCode, String errorMsg);
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public static void setRequestUrl(String url) {
        requestUrl = url;
    }

    public static void setSecurityKey(String key) {
        securityKey = key;
    }

    public static void setProductKey(String key) {
        productKey = key;
    }

    /** Posts the headers to the server and hands on its answer (JSON text). */
    public void getZipAddr(final TreeMap<String, String> headers, final NetworkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // If requestUrl was never set, this becomes the text null followed by the
                    // path. That URL has no protocol and fails to parse, so the callback gets -1.
                    connection = (HttpURLConnection) new URL(requestUrl + ZIP_ADDRESS_PATH).openConnection();
                    connection.setRequestMethod("POST");
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // Headers with an empty name or a null value are skipped, and the rest go
                        // out in the map's key order.
                        if (!header.getKey().isEmpty() && header.getValue() != null) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    connection.setDoOutput(true);
                    // Opening the output stream and closing it at once sends the POST with an
                    // empty body; all the data travels in the headers.
                    connection.getOutputStream().close();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailure(code, connection.getResponseMessage());
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    callback.onSuccess(new String(StreamUtils.readStreamFully(in), "UTF-8"));
                } catch (Exception e) {
                    // This catch also covers onSuccess itself, so an exception thrown by the
                    // callback leads to a second call: onFailure with -1.
                    callback.onFailure(-1, e.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "gamebox-zip-address").start();
    }

    /** Downloads url to the file at path. */
    public void download(final String url, final String path, final NetworkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailure(code, connection.getResponseMessage());
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    // The whole body is held in memory before the file is written. A failure after
                    // the file is opened can leave a partial or empty file at path.
                    OutputStream out = new FileOutputStream(path);
                    try {
                        out.write(StreamUtils.readStreamFully(in));
                    } finally {
                        out.close();
                    }
                    // The callback receives the path, not the body.
                    callback.onSuccess(path);
                } catch (Exception e) {
                    callback.onFailure(-1, e.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "gamebox-download").start();
    }
}
