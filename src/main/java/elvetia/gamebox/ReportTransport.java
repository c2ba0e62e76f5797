/*
 * Builds a JSON payload whose key is init and whose value holds the channel text and the current
 * static mode. It passes the payload through RequestBuilder.buildEncryptedBody and posts the UTF-8
 * bytes to ApiConfig.REPORT_URL on a new thread. Failures are only logged.
 */
package elvetia.gamebox;

import org.json.JSONObject;

/**
 * Sends the SDK's start report (the channel) to the server's report address, off the caller's
 * thread.
 */
public class ReportTransport {
    public static int mode;

    public static void setMode(int transportMode) {
        mode = transportMode;
    }

    public static void send(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // mode is read when the thread runs, not when send was called.
                    JSONObject value = new JSONObject().put("channel", data).put("mode", mode);
                    String body = RequestBuilder.buildEncryptedBody(new JSONObject().put("key", "init").put("value", value).toString());
                    HttpRequestHelper.postBytes(null, ApiConfig.REPORT_URL, body.getBytes("UTF-8"));
                } catch (Exception e) {
                    LogUtils.error("init report failed: " + e);
                }
            }
        }, "gamebox-report").start();
    }
}
