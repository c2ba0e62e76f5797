/*
 * Holds a video source as quality names mapped to URLs in insertion order, with an index choosing
 * which entry plays, plus a title and caller data.
 */
package com.elvevan.component.basecomponent.videoplayer;

import java.util.LinkedHashMap;

/**
 * 播放源：清晰度名称对应的地址，以及调用方附带的数据
 */
public class JZDataSource {

    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public int currentUrlIndex;
    public String title = "";
    public Object[] objects;

    public JZDataSource(String url, String title) {
        if (url != null) {
            // A null URL leaves the map empty, so getCurrentUrl returns null and the player will
            // not start.
            urlsMap.put("URL_KEY_DEFAULT", url);
        }
        this.title = title;
    }

    /**
     * 当前播放地址，没有地址时为null
     */
    public Object getCurrentUrl() {
        // Walks the values in insertion order to the currentUrlIndex-th entry; with one URL, index
        // 0 returns it and index 1 returns null.
        int index = 0;
        for (Object url : urlsMap.values()) {
            if (index++ == currentUrlIndex) {
                return url;
            }
        }
        return null;
    }
}
