/*
 * Runs the picture viewer's enter and exit animations against the rectangle the picture occupied
 * in the list. The activity hands over its views through the setters; prepareEnter or startEnter
 * stores the source rectangle, and the enter animation starts when setRootView is called, posted
 * so the root has been laid out. exitTransition scales and moves the root back to that rectangle,
 * fades the background, then finishes the activity without a window animation. The listener hears
 * the end of each animation.
 */
package lib.app.core.util.image;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.telvebex.gamehall.util.imageutil.ImageTransitionDesc;
import cn.telvebex.gamehall.widget.zoom.PhotoView;

import java.util.Map;

/**
 * 图片浏览页的进出场：从列表里那张图的位置放大进入，退出时缩回到它的位置再关闭页面
 */
public class ImageTransitionHelper {

    public interface TransitionListener {
        void onTransitionEnd(boolean enter);
    }

    public static final long DURATION_MS = 250;

    private final Activity activity;
    private ViewGroup rootView;
    private View backgroundView;
    private PhotoView photoView;
    private TransitionListener listener;
    /**
     * Held until a root view exists; setRootView uses it once and clears it.
     */
    private ImageTransitionDesc pendingEnter;
    /**
     * Set on the first exit and never cleared, so repeated back presses start only one exit.
     */
    private boolean exiting;

    public ImageTransitionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        // The desc must be stored before setRootView is called; one stored later never starts an
        // enter animation.
        if (rootView != null && pendingEnter != null) {
            final ImageTransitionDesc desc = pendingEnter;
            pendingEnter = null;
            rootView.post(() -> animate(desc, true));
        }
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setPhotoView(PhotoView photoView) {
        this.photoView = photoView;
    }

    public void setTransitionListener(TransitionListener listener) {
        this.listener = listener;
    }

    /**
     * Remembers where the picture comes from; the page then grows from there once laid out.
     */
    public void prepareEnter(String url, ImageTransitionDesc desc) {
        pendingEnter = desc;
    }

    public void startEnter(String url, ImageTransitionDesc desc) {
        if (desc != null) {
            // Unlike prepareEnter, a null desc keeps any earlier one.
            pendingEnter = desc;
        }
    }

    /**
     * Shrinks the page back to where the picture sits in the list, then closes the page.
     */
    public void exitTransition(ImageTransitionDesc desc, float alphaStart, float imageScale, Map<Integer, Object> drawableCache, int position) {
        if (exiting) {
            return;
        }
        exiting = true;
        if (photoView != null) {
            // Zoom is reset first, so the shrink starts from the unzoomed picture.
            photoView.setScale(PhotoView.MIN_SCALE);
        }
        // Without a usable target rectangle the page closes at once.
        if (rootView == null || desc == null || desc.rect == null || desc.rect.isEmpty()) {
            finish();
            return;
        }
        animate(desc, false);
    }

    private void animate(ImageTransitionDesc desc, final boolean enter) {
        // Before layout the root size is zero and the ratios below would not be usable; an enter
        // then just shows the page as it is, while an exit still closes it.
        if (rootView == null || desc == null || desc.rect == null || rootView.getWidth() == 0 || rootView.getHeight() == 0) {
            if (!enter) {
                finish();
            }
            return;
        }
        Rect rect = desc.rect;
        // Scale is rect size over root size and the shift is center to center. Example: root
        // 1080×1920 and a 270×480 rect centered at (270,480) give sx 0.25, sy 0.25, dx -270, dy
        // -480.
        float sx = rect.width() / (float) rootView.getWidth();
        float sy = rect.height() / (float) rootView.getHeight();
        float dx = rect.centerX() - rootView.getWidth() / 2f;
        float dy = rect.centerY() - rootView.getHeight() / 2f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(enter
                ? new ScaleAnimation(sx, 1f, sy, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new ScaleAnimation(1f, sx, 1f, sy, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(enter ? new TranslateAnimation(dx, 0, dy, 0) : new TranslateAnimation(0, dx, 0, dy));
        set.setDuration(DURATION_MS);
        set.setInterpolator(enter ? new DecelerateInterpolator() : new AccelerateInterpolator());
        // Exit keeps the shrunken end state so the page does not jump back to full size before
        // finishing; enter drops it, leaving the normal layout.
        set.setFillAfter(!enter);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onTransitionEnd(enter);
                }
                // The listener is told before the activity finishes.
                if (!enter) {
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (backgroundView != null) {
            AlphaAnimation fade = enter ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(DURATION_MS);
            fade.setFillAfter(!enter);
            backgroundView.startAnimation(fade);
        }
        rootView.startAnimation(set);
    }

    private void finish() {
        activity.finish();
        // 0, 0 turns off the system close animation, so only this shrink is visible.
        activity.overridePendingTransition(0, 0);
    }
}
