/*
 * Shows a 60 dp square ad image pinned to the bottom-end corner of a FrameLayout, 50 dp above the
 * bottom, and reports clicks on it to SdkManager. bind stores the ad and starts the Glide load of
 * its first image with a FloatAdImageListener, which is given the RecyclerView and the
 * FloatAdListener. bind also installs a FloatAdWebClickListener. The animation and visibility
 * state (visible, scale, animator, durations, detached) sits in fields that other classes read and
 * write through the static accessors. onTouch records the last press, and reportClick sends it
 * with the view size and the device location.
 */
package com.elvevan.component.advertising.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class FloatAdView extends AppCompatImageView implements View.OnTouchListener {
    public long animDuration = 500;
    public long animDelay = 500;
    public boolean visible;
    public float scale;
    public ObjectAnimator animator;
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow; false before the first
     * attach.
     */
    public boolean detached;
    public AdBean.DataBean adData;

    /**
     * In this class downX/upX are screen coordinates and the *Offset fields are relative to the
     * view, which is the reverse of BannerAdView's naming. For example, a view at (900, 1500)
     * touched at (30, 20) gives downX 930 and downOffsetX 30.
     */
    public int downX;
    public int downY;
    public long downTime;
    public int upX;
    public int upY;
    public long upTime;

    public int downOffsetX;
    public int downOffsetY;
    public int upOffsetX;
    public int upOffsetY;

    public FloatAdView(Context context) {
        this(context, null);
    }

    public FloatAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from dp so the view keeps the same physical size on any density. The
        // gravity only takes effect inside a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SystemUtils.dpToPx(60), SystemUtils.dpToPx(60));
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.bottomMargin = SystemUtils.dpToPx(50);
        setLayoutParams(params);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * The ad's image list needs at least one URL. The listener is attached before into(), so it
     * sees the result of this load.
     */
    public void bind(AdBean.DataBean dataBean, RecyclerView recycler, FloatAdListener listener) {
        adData = dataBean;
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(dataBean.getAd_imgs().get(0));
        request.listener(new FloatAdImageListener(this, listener, recycler));
        request.into(this);
        setOnClickListener(new FloatAdWebClickListener(this, dataBean));
    }

    /**
     * Records only down and up presses. Returns false so the press still reaches the click
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int[] location = new int[2];
                getLocationOnScreen(location);
                int viewLeft = location[0];
                int viewTop = location[1];
                downOffsetX = (int) event.getX();
                downOffsetY = (int) event.getY();
                downX = downOffsetX + viewLeft;
                downY = downOffsetY + viewTop;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                location = new int[2];
                getLocationOnScreen(location);
                viewLeft = location[0];
                viewTop = location[1];
                upOffsetX = (int) event.getX();
                upOffsetY = (int) event.getY();
                upX = upOffsetX + viewLeft;
                upY = upOffsetY + viewTop;
                break;
        }
        return false;
    }

    public static boolean isDetached(FloatAdView view) {
        return view.detached;
    }

    public static float getScale(FloatAdView view) {
        return view.scale;
    }

    public static void triggerAnimation(FloatAdView view) {
        view.scheduleAnimation();
    }

    /**
     * Posts another FloatAdExposureTask on every call. It runs later on the UI thread.
     */
    public final void scheduleAnimation() {
        post(new FloatAdExposureTask(this));
    }

    public static AdBean.DataBean getAdData(FloatAdView view) {
        return view.adData;
    }

    public static void invokeReportClick(FloatAdView view) {
        view.reportClick();
    }

    /**
     * The requested size is fixed at 200 x 200, while the shown size is the view's current size.
     * click_sec_duration truncates, so a 900 ms press sends 0.
     */
    public final void reportClick() {
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        macroInfo.req_height = 200;
        macroInfo.req_width = 200;
        macroInfo.adv_width = getWidth();
        macroInfo.adv_height = getHeight();
        macroInfo.down_x = downX;
        macroInfo.down_y = downY;
        macroInfo.up_x = upX;
        macroInfo.up_y = upY;

        macroInfo.down_offset_x = downOffsetX;
        macroInfo.down_offset_y = downOffsetY;
        macroInfo.up_offset_x = upOffsetX;
        macroInfo.up_offset_y = upOffsetY;

        macroInfo.click_duration = upTime - downTime;
        macroInfo.click_sec_duration = (upTime - downTime) / 1000;
        macroInfo.up_time = upTime;
        macroInfo.down_time = downTime;

        SdkManager.getInstance().click(getContext(), macroInfo, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * Each call adds another FloatAdScrollListener, so binding the same RecyclerView twice leaves
     * two listeners acting on this view.
     */
    private void setAnimator(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new FloatAdScrollListener(FloatAdView.this));
    }

    public static ObjectAnimator getAnimator(FloatAdView view) {
        return view.animator;
    }

    /**
     * Returns the stored animator, so a caller can assign it and use it in one expression.
     */
    public static ObjectAnimator assignAnimator(FloatAdView view, ObjectAnimator animator) {
        view.animator = animator;
        return animator;
    }

    public static long getAnimDuration(FloatAdView view) {
        return view.animDuration;
    }

    public static boolean isVisible(FloatAdView view) {
        return view.visible;
    }

    /**
     * Returns the value just stored, as setScale does.
     */
    public static boolean setVisible(FloatAdView view, boolean visible) {
        return view.visible = visible;
    }

    public static long getAnimDelay(FloatAdView view) {
        return view.animDelay;
    }

    public static float setScale(FloatAdView view, float scale) {
        return view.scale = scale;
    }

    public static void bindScrollListener(FloatAdView view, RecyclerView target) {
        view.setAnimator(target);
    }

    /**
     * Listener passed to bind: onShown receives this ad view, and onDismiss takes no arguments.
     */
    public interface FloatAdListener {
        void onShown(FloatAdView adView);
        void onDismiss();
    }
}
