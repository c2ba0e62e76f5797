package com.elvevan.optimal.component.newexperience.photoview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.net.bean.PackageDetailBean;
import com.elvevan.optimal.component.newexperience.ExperienceSizes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Utility class for main app
 *
 */
public class PhotoUtil {

    /**
     * Check if view has drawable. If not drawable is set the view does not display anything and therefore
     * no touch should be performed
     *
     * @param imageView View to check
     * @return {@code true} if view has drawable, otherwise {@code false}
     */
    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Check if scale type can be used by PhotoView
     *
     * @param scaleType Scale type to check
     * @return true if scale type is supported, false if it is null
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }
        // MATRIX throws instead of returning false, so callers get an exception rather than a
        // quiet rejection.
        if (scaleType == ImageView.ScaleType.MATRIX) {
            throw new IllegalStateException("Matrix scale type is not supported");
        }
        return true;
    }

    /**
     * Get pointerIndex associated with particular pointer data index
     *
     * @param action The kind of action being performed
     * @return pointer
     */
    public static int getPointerIndex(int action) {
        // For example, ACTION_POINTER_DOWN for the second pointer is 0x0105, and masking with
        // 0xff00 then shifting by 8 gives index 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    // Run the runnable on the next animation frame
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * Loads one bitmap per URL inside the TaskExecutor task and adds each, in list order, to the
     * caller's list on the main thread.
     */
    public static void getScreenShots(final Context context, final List<PackageDetailBean.DataBean.AppScreenshotListBean> urls, final ArrayList<Bitmap> bitmaps) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A failed or interrupted load ends the loop, so images already added stay and
                // later URLs are skipped.
                try {
                    for (PackageDetailBean.DataBean.AppScreenshotListBean url : urls) {
                        final Bitmap bitmap = Glide.with(context).asBitmap().load(url.getAppScreenshotUrl()).submit().get();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bitmaps.add(bitmap);
                            }
                        });
                    }
                } catch (ExecutionException e) {
                    LogUtils.error("PhotoUtil", "get ScreenShots error", e.fillInStackTrace());
                } catch (InterruptedException e) {
                    LogUtils.error("PhotoUtil", "get ScreenShots error", e.fillInStackTrace());
                }
            }
        });
    }

    public static void loadImgAndUpdateView(Context context, String imgUrl, final ImageView imageView, final RecyclerView.LayoutParams params) {
        // The application context ties the load to the app's lifetime rather than the calling
        // activity's.
        Context retContext = context.getApplicationContext();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate()
                .transform(new RoundedCornersTransformation());
        RequestBuilder<Drawable> builder = Glide.with(retContext).load(imgUrl);
        builder.apply(options);
        builder.into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int imgWidth = resource.getIntrinsicWidth();
                int imgHeight = resource.getIntrinsicHeight();
                // Without params only the background is set and the view keeps its size.
                if (null != params) {
                    // Square images take the crosswise width.
                    if (imgHeight > imgWidth) {
                        // Vertical screen shot
                        params.width = ExperienceSizes.sizeHalfWidth[0];
                    } else {
                        // Crosswise screenshot
                        params.width = ExperienceSizes.sizeScreenshot[0];
                    }
                    if (imgWidth == 0) {
                        // Prevent dividing by zero
                        params.height = ExperienceSizes.sizeScreenshot[1];
                    } else {
                        // Scale height according to image width ratio
                        params.height = (params.width * imgHeight) / imgWidth;
                    }
                    imageView.setLayoutParams(params);
                }
                // Set as the background, so the image is stretched to the view bounds and
                // scaleType does not apply.
                imageView.setBackground(resource);
            }
        });
    }

    /**
     * Get status bar height
     * Returns 86 when the context is null.
     *
     * @param context Context
     * @return The status bar height
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        if (null != context) {
            Resources resources = context.getResources();
            // A platform without this dimen yields id 0, and getDimensionPixelSize then throws
            // Resources.NotFoundException.
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 86;
        }
        return statusBarHeight;
    }
}
