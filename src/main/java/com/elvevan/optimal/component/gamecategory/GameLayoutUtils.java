/*
 * Keeps layout settings shared across the game screens in static fields: image sizes derived from
 * the screen's smaller dimension, and two span configurations that layout token strings can
 * replace. Callers read the fields directly, so they see the defaults until updateImageSizes and
 * updateLayoutTypes have run.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 规则类
 * </pre>
 */
public class GameLayoutUtils {

    /**
     * These defaults belong to view id 106; the Alt pair belongs to view id 110.
     */
    public static int gameSpanCount = 9;
    public static int gameSpanCountAlt = 9;
    public static int[] gameSpanLayout = new int[]{3, 5, 5, 5, 4, 4};
    public static int[] gameSpanLayoutAlt = new int[]{3, 5, 5, 5, 4, 4};

    /**
     * Each array holds the width at index 0 and the height at index 1. The arrays are final, so
     * their contents are rewritten in place.
     */
    public final static int[] bannerSize = new int[2];
    public final static int[] fullWidthSize = new int[2];
    public final static int[] gameCardSize = new int[2];
    public final static int[] halfWidthSize = new int[2];
    public final static int[] gameIconSize = new int[2];

    public static void updateImageSizes(Context context) {
        int defaultMinSize = SystemUtils.getScreenMinSize(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.game_loop_image_view_margin);
        // With a min size of 1080 and a margin of 30, the sizes come out as banner 1020x528, full
        // width 1080x606, card 1020x470, icon 1020x523, and half 540x964; each height is truncated
        // to an int.
        bannerSize[0] = defaultMinSize - 2 * margin;
        bannerSize[1] = (int) (bannerSize[0] / 1.93f);
        fullWidthSize[0] = defaultMinSize;
        fullWidthSize[1] = (int) (fullWidthSize[0] / 1.78f);
        gameCardSize[0] = defaultMinSize - 2 * margin;
        gameCardSize[1] = (int)(gameCardSize[0] / 2.17f);
        gameIconSize[0] = defaultMinSize - 2 * margin;
        gameIconSize[1] = (int) (gameIconSize[0] / 1.95f);
        halfWidthSize[0] = defaultMinSize / 2;
        halfWidthSize[1] = (int) (halfWidthSize[0] / 0.56f);
    }

    public static void updateLayoutTypes(String[] layout, int viewId) {
        // Null or empty input leaves the current settings unchanged.
        if (layout == null || !(layout.length >= 1)) {
            return;
        }
        ArrayList<Integer> newLayout = new ArrayList<>();
        int size = 0;
        for (int i = 0; i < layout.length; i++) {
            String type = layout[i];
            LogUtils.debug("updateGamePageSizeAndType()....layout type:" + type);
            if (type.startsWith("bigx")) {
                // The suffix after the prefix is the count, so "bigx2" gives 2. A non-numeric
                // suffix makes Integer.valueOf throw NumberFormatException, and a token with no
                // known prefix is skipped.
                int count = Integer.valueOf(type.replace("bigx", ""));
                size += count * 1;
                addLayoutSpans(newLayout, count, 5);
            } else if (type.startsWith("middlex")) {
                int count = Integer.valueOf(type.replace("middlex", ""));
                size += count * 1;
                addLayoutSpans(newLayout, count, 4);
            } else if (type.startsWith("smallx")) {
                int count = Integer.valueOf(type.replace("smallx", ""));
                // Each small item adds four to size but only one layout entry. For example,
                // ["bigx1","smallx2"] gives size 9 and layout [5,3,3].
                size += count * 4;
                addLayoutSpans(newLayout, count, 3);
            }
        }

        // Any other view id computes the layout but stores nothing.
        if (viewId == 106) {
            gameSpanCount = size;
            gameSpanLayout = toIntArray(newLayout);
        } else if (viewId == 110) {
            gameSpanCountAlt = size;
            gameSpanLayoutAlt = toIntArray(newLayout);
        }
    }

    public static void addLayoutSpans(ArrayList<Integer> newLayout, int count, int spanSize) {
        for (int i = 0; i < count; i++) {
            newLayout.add(spanSize);
        }
    }

    public static int[] toIntArray(ArrayList<Integer> newLayout) {
        int[] layoutArrays = new int[newLayout.size()];
        for (int i = 0; i < newLayout.size(); i++) {
            layoutArrays[i] = newLayout.get(i).intValue();
        }
        return layoutArrays;
    }

    public static int getSpanSize(int viewType) {
        return viewType == 3 ? 4 : 1;
    }
}
