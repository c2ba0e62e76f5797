/*
 * Records recently browsed theme ids in SpCache and sets up an AutoPlayShortVideo player. The
 * player gets its address, a new cover ImageView and an MM:SS total time.
 */
package lib.app.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.telvebex.gamehall.widget.video.AutoPlayShortVideo;

import lib.app.core.util.SpCache;
import lib.app.core.global.ImageLoader;

import java.util.Locale;

/**
 * 图片浏览页的小工具：记下浏览过的专题，给视频播放器装上地址与封面
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Keeps the browsed theme ids, most recent first, up to 20.
     */
    public static void recordThemeBrowse(Context context, String themeId) {
        if (TextUtils.isEmpty(themeId)) {
            return;
        }
        // Stored as one comma-joined string under "THEME_BROWSE".
        String saved = SpCache.getString("THEME_BROWSE");
        StringBuilder sb = new StringBuilder(themeId);
        int count = 1;
        if (!TextUtils.isEmpty(saved)) {
            // The new id goes first and any older copy of it is skipped, so no id appears twice.
            // For example, saved "b,a,c" with "a" becomes "a,b,c". The loop keeps older ids only
            // while the total is below 20, so the oldest ones drop off.
            for (String id : saved.split(",")) {
                if (!id.equals(themeId) && count < 20) {
                    sb.append(',').append(id);
                    count++;
                }
            }
        }
        SpCache.put("THEME_BROWSE", sb.toString());
    }

    /**
     * Seconds as MM:SS, e.g. 125 gives "02:05".
     */
    public static String formatDuration(long seconds) {
        // Minutes are not wrapped into hours. For example, 3700 gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Gives the player its address, a cover picture and the total time (duration in seconds).
     */
    public static void initVideo(AutoPlayShortVideo video, Context context, String url, String coverUrl, long articleId, long duration) {
        if (video == null || TextUtils.isEmpty(url)) {
            return;
        }
        video.setUp(url, true, "");
        // A new cover view is made on every call. With no coverUrl it stays blank but still
        // replaces the player's thumbnail.
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.with(context).load(coverUrl).into(cover);
        }
        video.setThumbImageView(cover);
        // The total time is written only when the player has the view and the duration is
        // positive. Otherwise the view keeps its earlier text.
        if (video.totalTime != null && duration > 0) {
            video.totalTime.setText(formatDuration(duration));
        }
    }
}
