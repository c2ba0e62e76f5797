/*
 * Process-wide, mutable layout state for the video screens. calculateLayout turns the screen size
 * into pixel sizes, and parseSpanConfig turns column strings into grid span sizes. The scale
 * helpers pick a cover image by orientation by matching substrings of an image-scale code. Every
 * size stays 0 until calculateLayout runs, which VideoApp does during business-module setup, so
 * anything that reads them must run after that.
 */
package com.elvevan.videocategory;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.net.tvbean.PageDetailBean;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import java.util.ArrayList;

public class VideoLayout {

    public static int screenWidth = 0;
    public static int coverHeight = 0;//封面图标准高度, 16:9

    public static int cardWidth = 0; // 三列元素宽高
    public static int cardHeight = 0;

    public static int bannerHeight = 0;
    public static int bannerWidth = 0;


    public static int wideWidth = 0; //两列 宽屏
    public static int wideHeight = 0;

    public static int thirdWidth = 0; //三分之一屏宽

    public static int totalSpan = 10; //总span数

    /**
     * parseSpanConfig replaces this array whole; each entry is one item's span, 2 for a
     * two-per-line item and 3 for a one-per-line item.
     */
    public static int[] spanSizes = new int[]{2, 2, 3, 2, 2, 3}; //展示列数

    public static final String[] verticalScales = {"HSJ1080V", "V34", "V23", "HSJ1080V", "HSJ720V", "TV_CONTENT", "V_CONTENT"};

    public static final String[] horizontalScales = {"HSJ1080H", "HSJ720H", "H32", "H169", "H52"};

    /**
     * A single-element array lets the value change in place even though the field is final.
     */
    public static final int[] ratioValue = new int[1];

    public static void calculateLayout(Context context) {
        int w = SystemUtils.getScreenMinSize(context);

        screenWidth = w;
        wideWidth = w / 2 - SystemUtils.dpToPx(2);
        wideHeight = (int) (wideWidth / 1.7 + 0.5);

        cardWidth = (int) ((w - SystemUtils.dpToPx(2) * 2) / 3 + 0.5);
        // Integer division truncates before the cast, so a 1000 px side gives 333.
        thirdWidth = (int) (w / 3 + 0.5);
        cardHeight = (int) (cardWidth / 0.7 + 0.5);

        bannerWidth = w - SystemUtils.dpToPx(16) * 2;
        bannerHeight = (int) (bannerWidth * 0.52 + 0.5);

        // Rounded to the nearest pixel: a 1080 px side gives 1080 * 0.56 + 0.5 = 605.3, stored as
        // 605.
        coverHeight = (int) (w * 0.56 + 0.5);

        // Float division truncated by the cast: 1080 px gives 1060 / 4.66 ≈ 227.5, stored as 227.
        ratioValue[0] = (int) ((w - 20) / 4.66f);
    }


    /**
     * Substring match, so any code that contains one of the entries counts, for example "XV34Y";
     * null is never vertical.
     */
    public static boolean isVerticalScale(String type) {
        if (type == null) {
            return false;
        }
        for (int i = 0; i < verticalScales.length; i++) {
            if (type.contains(verticalScales[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHorizontalScale(String type) {
        if (type == null) {
            return false;
        }
        for (int i = 0; i < horizontalScales.length; i++) {
            if (type.contains(horizontalScales[i])) {
                return true;
            }
        }
        return false;
    }

    public static void parseSpanConfig(String[] configs, int recycleSpan) {
        //配置可能是如下形式, 不规范 可能导致崩溃 或 展示列的错误
        //例如 {"twoLinex1", "oneLinex2", "twoLinex1"}
        if (configs == null || configs.length < 1) {
            // Null or empty input keeps the previous totalSpan and spanSizes.
            return;
        }

        // Each "oneLinexN" adds N to the sum and N spans of 3, and each "twoLinexN" adds 2N and N
        // spans of 2. For {"twoLinex1", "oneLinex2"} the sum is 2 + 2 = 4 and the spans are [2, 3,
        // 3]. Entries with neither prefix are skipped.
        int sum = 0;
        ArrayList<Integer> spans = new ArrayList<>();
        for (int i = 0; i < configs.length; i++) {
            String c = configs[i];
            if (c.startsWith("oneLinex")) {
                // A null entry or a non-numeric suffix throws here; both fields are then left as
                // they were, since they are only written after the loop.
                int num = Integer.valueOf(c.replace("oneLinex", ""));
                sum += 1 * num;
                fillSpans(spans, num, 3);
            }
            if (c.startsWith("twoLinex")) {
                int num = Integer.valueOf(c.replace("twoLinex", ""));
                sum += 2 * num;
                fillSpans(spans, num, 2);
            }
        }
        totalSpan = sum;
        spanSizes = toIntArray(spans);

    }

    public static void fillSpans(ArrayList<Integer> spans, int num, int span) {
        for (int i = 0; i < num; i++) {
            spans.add(span);
        }
    }

    public static int[] toIntArray(ArrayList<Integer> spans) {
        int[] res = new int[spans.size()];
        for (int i = 0; i < spans.size(); i++) {
            res[i] = spans.get(i);
        }
        return res;
    }

    public static int spanOf(int itemType) {
        // Item type 2 takes two grid columns, and every other type takes one.
        return itemType == 2 ? 2 : 1;
    }

    public static PageListBean.DataBean.ListBean.VideoInfoFilelistBean findVideoInfo(PageListBean.DataBean.ListBean media, String scale) {
        if (media.getVideoInfoFilelist() == null || media.getVideoInfoFilelist().size() == 0) {
            return null;
        }
        PageListBean.DataBean.ListBean.VideoInfoFilelistBean info = null;
        // Only the exact string "V" selects vertical; null or any other value searches for a
        // horizontal image.
        boolean isVertical = "V".equals(scale);
        // Returns the first file in list order whose scale matches, or null if none does.
        for (int i = 0; i < media.getVideoInfoFilelist().size(); i++) {
            if (isVertical) {
                if (isVerticalScale(media.getVideoInfoFilelist().get(i).getImageScale())) {
                    info = media.getVideoInfoFilelist().get(i);
                    break;
                }

            } else {
                if (isHorizontalScale(media.getVideoInfoFilelist().get(i).getImageScale())) {
                    info = media.getVideoInfoFilelist().get(i);
                    break;
                }

            }

        }
        return info;
    }

    public static PageDetailBean.DataBean.VideoInfoFilelistBean findDetailVideoInfo(PageDetailBean media) {
        if (media.getData() == null || media.getData().getVideoInfoFilelist() == null || media.getData().getVideoInfoFilelist().size() == 0) {
            return null;
        }
        PageDetailBean.DataBean.VideoInfoFilelistBean info = null;
        for (int i = 0; i < media.getData().getVideoInfoFilelist().size(); i++) {//选取横屏

            // Detail pages always look for a horizontal image; the first match wins, and the
            // result is null if none matches.
            if (isHorizontalScale(media.getData().getVideoInfoFilelist().get(i).getImageScale())) {
                info = media.getData().getVideoInfoFilelist().get(i);
                break;
            }


        }
        return info;
    }

}
