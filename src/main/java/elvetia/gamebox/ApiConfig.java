/*
 * Holds the API keys, token and endpoint URLs in static fields, passes the keys, token and proxy
 * host on to HttpRequestHelper, and sends report strings through ReportTransport.
 */
package elvetia.gamebox;

import android.text.TextUtils;

public class ApiConfig {
    public static String appKey;
    public static String secretKey;
    public static String token;

    public static final String BASE_URL = "https://service.example/";
    public static final String API_URL = BASE_URL + "api/v1";
    public static final String REPORT_URL = API_URL + "/report/android";

    /**
     * RequestBuilder reads secretKey from this class, so init must run before any report body is
     * built.
     */
    public static void init(String appKey, String secretKey, String token) {
        ApiConfig.appKey = appKey;
        ApiConfig.secretKey = secretKey;
        HttpRequestHelper.setHosts(appKey, secretKey);
        HttpRequestHelper.setTertiaryHost(token);
        ApiConfig.token = token;
    }

    /**
     * A null or empty string sends nothing, and any Throwable from the transport is swallowed, so
     * callers get no failure signal.
     */
    public static void sendReport(String reportData) {
        try {
            if (!TextUtils.isEmpty(reportData)) {
                ReportTransport.setMode(3);
                ReportTransport.send(reportData);
            }
        } catch (Throwable ignored) {
        }
    }

    public static String proxyHost;

    public static void setProxyHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            HttpRequestHelper.setQuaternaryHost(host);
        } else {
            HttpRequestHelper.setQuaternaryHost(null);
        }
        proxyHost = host;
    }
}
