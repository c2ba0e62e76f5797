/*
 * Splits a URI's raw query on '&' and '=' into URL-decoded name/value pairs, keeping their
 * original order; computeSignature relies on this to rebuild parameters for signing.
 */
package elvetia.gamebox;

import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * query参数转换 name=value&name= 格式转换
 */
public class UrlQueryParser {
    /**
     * query参数转换 name=value&name= 格式转换
     */
    public static List<Pair<String, String>> parseQuery(URI url, String charset) throws UnsupportedEncodingException {
        List<Pair<String, String>> parameters = new ArrayList<Pair<String, String>>();
        String query = url.getRawQuery();
        // A URI without a query returns an empty list rather than null.
        if (query == null) {
            return parameters;
        }
        Scanner s = new Scanner(query);
        s.useDelimiter("&");

        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }

        while (s.hasNext()) {
            // split drops trailing empty strings, so a= gives one element and a null value. a=b=c
            // gives three elements and is rejected, and a segment of only '=' gives zero elements
            // and is also rejected.
            String[] pairs = s.next().split("=");
            if (pairs.length == 0 || pairs.length > 2) {
                throw new IllegalArgumentException("bad parameter");
            }

            String key = URLDecoder.decode(pairs[0], charset);
            String value = null;
            if (pairs.length == 2) {
                value = URLDecoder.decode(pairs[1], charset);
            }

            parameters.add(new Pair<String, String>(key, value));
        }
        return parameters;
    }
}
