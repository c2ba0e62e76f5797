/*
 * Shows one banner ad as a rounded, center-cropped image filling this FrameLayout, and reports its
 * exposure, clicks and app actions to SdkManager. setData stores the ad, queues a
 * BannerExposureReporter, loads the first image with Glide and installs a BannerAdClickListener.
 * The view is its own touch listener: onTouch records where and when the last press went down and
 * up. clickReport later sends those values together with the view size and the device location.
 * The static invoke* methods and getAdData give other classes static access to the report methods
 * and the ad data.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class BannerAdView extends FrameLayout implements AdModuleService.AdItemView, View.OnTouchListener {
    public RoundImageView imageView;
    public AdBean.DataBean adData;

    /**
     * The downX/downY and upX/upY offsets are relative to this view, and the *Screen fields add
     * the view's position on screen. For example, a view at (0, 300) touched at (40, 25) gives
     * downScreen (40, 325). Times are wall-clock milliseconds.
     */
    public int downX;
    public int downY;
    public long downTime;
    public int downScreenX;
    public int downScreenY;
    public int upX;
    public int upY;
    public long upTime;
    public int upScreenX;
    public int upScreenY;


    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image fills the frame and is cropped, not stretched, to fit it.
        imageView = new RoundImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    public static void invokeClickReport(BannerAdView view) {
        view.clickReport();
    }

    public static boolean invokeOpenAppByPkgNameReport(BannerAdView view) {
        return view.openAppByPkgNameReport();
    }

    public static void invokeStartDownloadReport(BannerAdView view) {
        view.startDownloadReport();
    }

    public static boolean invokeOpenAppByDeepLinkReport(BannerAdView view) {
        return view.openAppByDeepLinkReport();
    }

    public static AdBean.DataBean getAdData(BannerAdView view) {
        return view.adData;
    }

    @Override
    public void setData(AdBean.DataBean dataBean) {
        // A null ad is ignored, so any earlier ad, image and listeners stay in place. The ad's
        // image list needs at least one entry, or get(0) throws.
        if (dataBean == null) {
            return;
        }
        adData = dataBean;
        scheduleLayout();
        // onTouch returns false, so the same press still reaches the click listener installed
        // below.
        setOnTouchListener(this);
        Glide.with(getContext()).load(dataBean.getAd_imgs().get(0)).into(imageView);
        setOnClickListener(new BannerAdClickListener(this, dataBean));
    }

    /**
     * Posts another BannerExposureReporter on every call. It runs later on the UI thread, not
     * inside setData.
     */
    public final void scheduleLayout() {
        post(new BannerExposureReporter(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are recorded; moves and cancels are ignored, so the fields describe the
        // last completed press. The (int) casts drop fractional pixels.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int[] location = new int[2];
                getLocationOnScreen(location);
                int viewLeft = location[0];
                int viewTop = location[1];
                downX = (int) event.getX();
                downY = (int) event.getY();
                downScreenX = downX + viewLeft;
                downScreenY = downY + viewTop;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                location = new int[2];
                getLocationOnScreen(location);
                viewLeft = location[0];
                viewTop = location[1];
                upX = (int) event.getX();
                upY = (int) event.getY();
                upScreenX = upX + viewLeft;
                upScreenY = upY + viewTop;
                break;
        }
        return false;
    }

    /**
     * Sends the values from the latest recorded press. If a click arrives without a touch, the
     * fields keep earlier values or 0. click_sec_duration truncates, so a 1500 ms press sends 1500
     * and 1. The requested and shown sizes are both the view's current size.
     */
    public final void clickReport() {
        Log.d("BannerAdView", "clickReport: ");
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        macroInfo.req_height = getHeight();
        macroInfo.req_width = getWidth();
        macroInfo.adv_width = getWidth();
        macroInfo.adv_height = getHeight();
        macroInfo.down_x = downScreenX;
        macroInfo.down_y = downScreenY;
        macroInfo.up_x = upScreenX;
        macroInfo.up_y = upScreenY;
        macroInfo.down_offset_x = downX;
        macroInfo.down_offset_y = downY;
        macroInfo.up_offset_x = upX;
        macroInfo.up_offset_y = upY;
        macroInfo.click_duration = upTime - downTime;
        macroInfo.click_sec_duration = (upTime - downTime) / 1000;
        macroInfo.up_time = upTime;
        macroInfo.down_time = downTime;
        SdkManager.getInstance().click(getContext(), macroInfo, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * Returns the SDK's result for opening the deep link. Only location is filled in the
     * MacroInfo.
     */
    public final boolean openAppByDeepLinkReport() {
        Log.d("BannerAdView", "openAppByDeepLinkReport: ");
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByDeepLink(getContext(), macroInfo, adData.getAd_id(), adData.getReport_id(), adData.getDeep_link(), 2);
    }

    /**
     * Works like the deep-link report but opens by package name, so getApp() must be non-null.
     */
    public final boolean openAppByPkgNameReport() {
        Log.d("BannerAdView", "openAppByPkgNameReport: ");
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByPkgName(getContext(), macroInfo, adData.getAd_id(), adData.getReport_id(), adData.getApp().getApp_package(), 2);
    }

    /**
     * Download status comes back through BannerDownloadToastCallback. getApp() must be non-null.
     */
    public final void startDownloadReport() {
        Log.d("BannerAdView", "startDownloadReport: ");
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().startDownload(getContext(), macroInfo, adData.getAd_id(), adData.getReport_id(), adData.getApp().getApp_package(), 2, new BannerDownloadToastCallback(this));
    }
}
