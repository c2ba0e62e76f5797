/*
 * Integer dp-to-pixel conversions that forward to DensityUtil.dp2px, plus a plain Math.round
 * wrapper.
 */
package lib.app.core.util;

/**
 * dp 换算（整数结果四舍五入）
 */
public class DpUtils {

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dpToPxInt(int dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int round(float value) {
        // Rounds half up: 2.5 gives 3, and -2.5 gives -2.
        return Math.round(value);
    }
}
