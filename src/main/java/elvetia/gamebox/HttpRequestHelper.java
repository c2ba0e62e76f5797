/*
 * Builds request URLs and hands them to HttpClient, either by simply appending the query or by
 * producing a signed URL. Signing appends auth_ver, appkey, a millisecond nonce, the device
 * parameters, dc, an optional sc and the caller's query. The result is then parsed back into
 * parameters with UrlQueryParser, sorted by name and concatenated with the secret, and the MD5 hex
 * is appended as s. The four host strings are process-wide statics that the RequestParams
 * constructor snapshots, and buildUrl passes those four fields positionally as appKey, secret, dc
 * and sc.
 */
package elvetia.gamebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

/**
 * HttpClient帮助类
 */
public class HttpRequestHelper {

    /**
     * These are shared mutable statics. When the primary or secondary host is null, buildSignedUrl
     * falls back to ApiConfig.appKey or ApiConfig.secretKey.
     */
    public static String PRIMARY_HOST, SECONDARY_HOST,TERTIARY_HOST,QUATERNARY_HOST;

    public static String getPrimaryHost() {
        return PRIMARY_HOST;
    }

    public static String getSecondaryHost() {
        return SECONDARY_HOST;
    }

    public static String getTertiaryHost(){
        return TERTIARY_HOST;
    }

    public static String getQuaternaryHost(){
        return QUATERNARY_HOST;
    }

    /***
     * post请求
     *
     * @param url 请求web服务的url地址
     * @param requestParam 请求的参数
     * @param context 上下文context
     */
    public static String postRequest(Context context, String url,
                                     RequestParams requestParam) throws IOException {
        // The URL, and with it the nonce, is built at call time, and requestParam is passed on
        // unchanged to HttpClient.
        return HttpClient.getInstance().request(context, buildUrl(context, url, requestParam), requestParam);
    }


    public static String postBytes(Context context, String url,
                                   byte[] data, RequestParams requestParam)
            throws IOException {
        return HttpClient.getInstance().requestWithBody(context, buildUrl(context, url, requestParam), data, requestParam);
    }


    /**
     *  build all request for HTTP Request
     *
     * @param context App context
     * @param url url
     * @param reqParam parameter
     * @throws IOException
     */
    public static String buildUrl(Context context, String url, RequestParams reqParam) throws IOException {
        // The signed branch is taken unless the caller clears the flag, because the RequestParams
        // constructor sets signed to true.
        if (reqParam.signed) {
            return buildSignedUrl(context, url, reqParam.queryString,
                    reqParam.primaryHost, reqParam.secondaryHost,reqParam.tertiaryHost,reqParam.quaternaryHost);
        } else {
            return appendQuery(url, reqParam.queryString);
        }
    }

    public static String buildSignedUrl(Context context, String url, String query,
                                         String appKey, String secret, String dc, String sc) throws IOException {
        // The nonce is the current time in milliseconds, so two URLs built within the same
        // millisecond carry the same nonce.
        long nonce = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(url);

        // With no '?' in the URL one is added, a trailing '?' adds nothing, and otherwise '&'
        // joins onto the existing query. For example, api/x becomes api/x?auth_ver=2 and api/x?a=1
        // becomes api/x?a=1&auth_ver=2.
        if (!url.contains("?")) {
            sb.append('?');
        } else if (!url.endsWith("?")) {
            sb.append("&");
        }

        sb.append("auth_ver=2");
        sb.append("&appkey=");
        sb.append(appKey == null ? ApiConfig.appKey : appKey);
        sb.append("&nonce=");
        sb.append(nonce);

        String devParams = DeviceParams.getQuery(context);
        if (!TextUtils.isEmpty(devParams)) {
            sb.append("&").append(devParams);
        }

        // dc always appears, with the value unknown when it is null, while sc is added only when
        // non-empty. If encodeParam fails it returns empty and that parameter is left out.
        String deviceDc = encodeParam("dc", dc==null ? "unknown" : dc);
        if (!TextUtils.isEmpty(deviceDc)) {
            sb.append("&").append(deviceDc);
        }

        if (!TextUtils.isEmpty(sc)) {
            String sceneSc = encodeParam("sc", sc);
            if (!TextUtils.isEmpty(sceneSc)) {
                sb.append("&").append(sceneSc);
            }
        }

        if (!TextUtils.isEmpty(query)) {
            sb.append("&");
            sb.append(query);
        }

        // The signature covers every parameter in tmpUrl, including any already present in url. s
        // itself is appended only afterwards, so it is not part of the signed input.
        String tmpUrl = sb.toString();
        String signStr = tmpUrl + "&s=";

        String s = computeSignature(tmpUrl, secret==null ? ApiConfig.secretKey : secret);
        return signStr + s;
    }

    /**
     * Key and value are both form-encoded as UTF-8, so a space becomes '+'. URLEncoder throws on a
     * null v.
     */
    public static String encodeParam(String k, String v) {
        try {
            return URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        return "";
    }

    // 参数按名称排序后拼接(空值记为"-")，再加上密钥计算签名
    public static String computeSignature(String url, String secret) throws IOException {
        List<Pair<String, String>> parameters;
        try {
            parameters = UrlQueryParser.parseQuery(new URI(url), "UTF-8");
        } catch (URISyntaxException e) {
            throw new IOException("failed to parse url: " + url);
        }

        // The TreeMap orders keys and keeps only the last value of a repeated name, so a=1&a=2
        // contributes a2. As a worked case, the query b=2&a= builds the string a-b2 followed by
        // the secret.
        TreeMap<String, String> sortedParam = new TreeMap<String, String>();
        for (Pair<String, String> p : parameters) {
            sortedParam.put(p.first, p.second);
        }

        StringBuilder s = new StringBuilder();

        for (Map.Entry<String, String> entry : sortedParam.entrySet()) {
            s.append(entry.getKey());
            s.append(TextUtils.isEmpty(entry.getValue()) ? "-" : entry.getValue());
        }

        s.append(secret);
        return Md5Utils.md5Hex(s.toString().getBytes("UTF-8"), false);
    }


    /**
     * Sends a signed request that carries only this query string on top of the signing parameters.
     */
    public static String requestWithQuery(Context context, String url, String query) throws IOException {
        RequestParams reqParams = new RequestParams();
        reqParams.queryString = query;
        return postRequest(context, url, reqParams);
    }

    /**
     * Encodes data as UTF-8 and posts it with default, signed RequestParams.
     */
    public static String postString(Context context, String url, String data)
            throws IOException {
        RequestParams reqParams = new RequestParams();
        return postBytes(context, url, data.getBytes("UTF-8"), reqParams);
    }

    public static String postBytes(Context c, String url, byte[] data)
            throws IOException {
        return postBytes(c, url, data, new RequestParams());
    }

    public static void setHosts(String primary, String secondary) {
        HttpRequestHelper.PRIMARY_HOST = primary;
        HttpRequestHelper.SECONDARY_HOST = secondary;
    }

    public static void setTertiaryHost(String tertiary) {
        HttpRequestHelper.TERTIARY_HOST = tertiary;
    }

    public static void setQuaternaryHost(String quaternary) {
        HttpRequestHelper.QUATERNARY_HOST = quaternary;
    }



    /**
     * Carries per-request options. The defaults are a timeout of 20000, UTF-8 charset, gzip and
     * redirect off, maxBodyLength -1 and signing on. The host fields are copied from the statics
     * at construction, so a later setHosts call does not change an existing instance.
     */
    public static class RequestParams {
        public String queryString;
        public boolean signed;
        public HashMap<String, String> headers;
        public HashMap<String, List<String>> multiHeaders;
        public List<String> paramNames;
        public int timeout = 20000;
        public int maxTries;
        public String charset = "UTF-8";
        public boolean gzip = false;
        public boolean redirect = false;
        public int maxBodyLength = -1;
        public String primaryHost,secondaryHost,tertiaryHost,quaternaryHost;

        public SSLContext sslContext;

        public RequestParams() {
            this.signed = true;

            this.primaryHost = HttpRequestHelper.getPrimaryHost();
            this.secondaryHost = HttpRequestHelper.getSecondaryHost();
            this.tertiaryHost = getTertiaryHost();
            this.quaternaryHost = getQuaternaryHost();
        }
    }

    /**
     * Keeps the HTTP status code in statusCode so a caller that catches IOException can still read
     * it.
     */
    public static class HttpStatusException extends IOException {
        public int statusCode;

        public HttpStatusException(int statusCode) {
            super("Http status exception-" + statusCode);
            this.statusCode = statusCode;
        }
    }

    /**
     * Returns url unchanged when params is null or empty; otherwise it uses the same separator
     * rule as buildSignedUrl.
     */
    public static String appendQuery(String url, String params) {
        if (TextUtils.isEmpty(params)) {
            return url;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(url);

        if (!url.contains("?")) {
            sb.append('?');
        } else if (!url.endsWith("?")) {
            sb.append("&");
        }

        sb.append(params);
        return sb.toString();
    }
}
