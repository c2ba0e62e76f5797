/*
 * Computes pixel sizes from the screen's smaller dimension into static arrays that other code
 * reads; each entry stays zero until computeSizes runs, which AppProgramCategoryApp does at module
 * init.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.SystemUtils;

/**
 * Title: 计算View大小
 */
public class AppProgramLayoutSizes {

    public static final int[] pagerSizes = new int[2];

    public static final int[] tileWidths = new int[1];

    public static final int[] horizontalWidths = new int[1];

    public static void computeSizes(Context context) {
        int screenMinSize = SystemUtils.getScreenMinSize(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.app_program_pager_view_margin);
        // The pager width is the side minus both margins, and its height is width / 1.93: a 1080
        // px side with a 30 px margin gives 1020 by 528, and the tile width is (1080 - 20) / 4.66
        // = 227.
        pagerSizes[0] = screenMinSize - margin * 2;
        pagerSizes[1] = (int) (pagerSizes[0] / 1.93f);
        tileWidths[0] = (int) ((screenMinSize - 4 * 5) / 4.66f);
        margin = context.getResources().getDimensionPixelSize(R.dimen.app_program_horizontal_view_layout_margin);
        horizontalWidths[0] = screenMinSize - margin * 2;
    }
}
