/*
 * Pulls the first "name.suffix" piece out of a URL, checking against a fixed list of suffixes.
 * Null or empty input gives "", and input with no match is returned unchanged.
 */
package com.zalrovik.advsdk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：域名工具类</br>
 */
public class TopDomainUtil {
    public static final String TAG = "k";

    /**
     * 提取主域名</br>
     */
    public static String extractTopDomain(String url) {
        if (url == null || url.equals("")) {
            return "";
        }
        try {
            Pattern p = Pattern.compile(
                    "[\\w-]+\\.(com.cn|net.cn|gov.cn|org\\.nz|org.cn|com|net|org|gov|cc|biz|info|cn|co)\\b()*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(url);
            matcher.find();
            url = matcher.group();
        } catch (Exception e) {
            SdkLog.SimpleLog.debugTagged(TAG, "TopDomainUtil未找到对应的主域名！");
        }
        return url;
    }
}
