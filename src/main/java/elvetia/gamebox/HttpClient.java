/*
 * Performs one blocking HTTP exchange per call and returns the response body as text. request is
 * the GET form and calls requestWithBody, which applies the TLS factory, timeouts, redirect rule
 * and headers from the RequestParams and then chooses the method. A single shared instance is
 * exposed through getInstance.
 */
package elvetia.gamebox;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * The SDK's HTTP client: a GET or a POST of a body, answering the response text.
 */
public class HttpClient {
    public static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public String request(Context context, String url, HttpRequestHelper.RequestParams params) throws IOException {
        return requestWithBody(context, url, null, params);
    }

    /** POSTs data when it is not null, else GETs; a status other than 200 throws. */
    public String requestWithBody(Context context, String url, byte[] data, HttpRequestHelper.RequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The custom socket factory applies only to HTTPS connections, and only when an SSL
            // context was supplied; otherwise the platform default stays.
            if (connection instanceof HttpsURLConnection && params.sslContext != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(params.sslContext.getSocketFactory());
            }
            connection.setConnectTimeout(params.timeout);
            connection.setReadTimeout(params.timeout);
            connection.setInstanceFollowRedirects(params.redirect);
            if (params.headers != null) {
                for (Map.Entry<String, String> header : params.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                connection.setRequestMethod("POST");
                // This is set after the caller's headers, so it replaces any Content-Type passed
                // in params.headers. The same charset later decodes the reply.
                connection.setRequestProperty("Content-Type", "application/json;charset=" + params.charset);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success, so a 201 or a 204 also throws.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpRequestHelper.HttpStatusException(code);
            }
            return new String(StreamUtils.readStreamFully(connection.getInputStream()), params.charset);
        } finally {
            // Runs whether the body was read or an exception left the try block.
            connection.disconnect();
        }
    }
}
