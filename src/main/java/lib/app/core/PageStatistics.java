/*
 * Sends two fixed events through BIReporter for the member zone page: leaving the page, and its
 * list having no playable video.
 */
package lib.app.core;

import lib.app.core.util.BIReporter;

/**
 * 页面停留统计：离开页面与列表播放状态
 */
public class PageStatistics {

    public static void onPause() {
        BIReporter.report("page_pause", "离开 会员专区");
    }

    public static void reportPageState() {
        BIReporter.report("page_state", "会员专区 列表无可播放视频");
    }
}
