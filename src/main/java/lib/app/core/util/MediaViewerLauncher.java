/*
 * Opens the article media viewer with a picture and video bean plus playback state, and records
 * the on-screen geometry of each thumbnail for the viewer's zoom-in entry. Callers run describe
 * over the thumbnail ImageViews and pass its list to launch as descList. describe keeps the order
 * of the views it is given.
 */
package lib.app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import cn.telvebex.gamehall.model.bean.PictureAndVideoBean;
import cn.telvebex.gamehall.ui.activity.article.ArticleMediaDetailActivity;
import cn.telvebex.gamehall.util.imageutil.ImageTransitionDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开图片/视频浏览页，带上每张图在屏幕上的位置（放大进入的动画用）
 */
public final class MediaViewerLauncher {

    /**
     * 来源：游戏详情页
     */
    public static final int FROM_GAME_DETAIL = 5;

    private MediaViewerLauncher() {
    }

    /**
     * @param currentProcess video progress to continue from (ms)
     * @param position       the item shown first
     * @param type           the media type: 1 video, 2 GIF, other picture
     * @param playing        whether that video was playing
     * @param fromPageType   the page it was opened from
     * @param pageType       the page type the viewer lays itself out for
     */
    public static void launch(Activity activity, PictureAndVideoBean bean, int currentProcess, int position, int type,
                              boolean playing, int fromPageType, int pageType, ArrayList<ImageTransitionDesc> descList) {
        // Sets the field on the caller's own bean before it is packed, so the caller's object
        // keeps the new pageType afterwards.
        bean.pageType = pageType;
        Intent intent = new Intent(activity, ArticleMediaDetailActivity.class);
        intent.putExtra("pictureAndVideoBean", bean);
        intent.putExtra("currentProcess", currentProcess);
        intent.putExtra("currentPosition", position);
        intent.putExtra("type", type);
        intent.putExtra("isPlaying", playing);
        intent.putExtra("fromPageType", fromPageType);
        // ImageTransitionDesc must be Parcelable for this call to compile, and each element is
        // written into the Intent.
        intent.putParcelableArrayListExtra("descList", descList);
        activity.startActivity(intent);
        // Zero animations replace the default activity transition, so only the viewer's own entry
        // animation is seen.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Where each image sits on screen now: its visible rect, scale type and location and size.
     */
    public static ArrayList<ImageTransitionDesc> describe(List<ImageView> images) {
        ArrayList<ImageTransitionDesc> list = new ArrayList<>();
        for (ImageView img : images) {
            ImageTransitionDesc desc = new ImageTransitionDesc();
            Rect rect = new Rect();
            // Only the visible part, in root-view coordinates, so a thumbnail scrolled partly off
            // screen gives a clipped rect.
            img.getGlobalVisibleRect(rect);
            desc.rect = rect;
            desc.scaleType = img.getScaleType();
            int[] location = new int[2];
            // The full view's screen position, unlike the clipped rect, is stored with its width
            // and height in the Bundle.
            img.getLocationOnScreen(location);
            Bundle bundle = new Bundle();
            bundle.putInt("left", location[0]);
            bundle.putInt("top", location[1]);
            bundle.putInt("width", img.getWidth());
            bundle.putInt("height", img.getHeight());
            desc.bundle = bundle;
            list.add(desc);
        }
        return list;
    }
}
