/*
 * Renders one feed ad from an AdBean.DataBean as either a cover image or a list-style video
 * player, with a title, a subtitle, an ad tag and either a detail button or a download progress
 * bar. setData stores the data and calls bindView, which picks the click listener from the act
 * type and, for app ads, from whether enter_detail is 1. onTouch records press and release
 * positions and times, and clickReport later packs them into a MacroInfo for the SDK. The static
 * accessors let the package's listener and callback classes read adData, trigger the reports and
 * share the reportCount and autoPlayEnabled state.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.advertising.R;
import com.elvevan.component.advertising.utils.DownloadProgressUtils;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

/**
 * bindView registers this view as its own touch listener, so the gesture fields below hold the
 * last touch on the whole card.
 */
public class InfoStreamAdView extends FrameLayout implements AdModuleService.VideoPlayerView, View.OnTouchListener {
    /**
     * Starts true and is read and changed through isAutoPlayEnabled and setAutoPlayEnabled.
     */
    public boolean autoPlayEnabled = true;
    public LinearLayout contentLayout;
    public FrameLayout actionLayout;
    public ImageView coverImage;
    public MyJzvdStd videoView;
    public TextView adTag;
    public TextView titleText;
    public ImageView iconImage;
    public TextView subTitleText;
    public Button detailButton;
    public CustomProgressBar downloadProgressBar;
    /**
     * Millisecond timestamps from System.currentTimeMillis, set on ACTION_DOWN and ACTION_UP;
     * their difference becomes click_duration.
     */
    public long downTime;
    public long upTime;
    /**
     * Screen coordinates: the touch point inside the view plus the view's on-screen origin.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Offsets are the raw touch point relative to this view's top-left corner.
     */
    public int downOffsetX;
    public int downOffsetY;
    public int upOffsetX;
    public int upOffsetY;
    /**
     * Every setData call resets this to 0; as a short it wraps to a negative value past 32767.
     */
    public short reportCount = 0;
    /**
     * Null until setData runs; bindView, loadCover and every report method dereference it, so none
     * of them may run while it is null.
     */
    public AdBean.DataBean adData;

    public InfoStreamAdView(@NonNull Context context) {
        this(context, null);
    }

    public InfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors delegate here. The layout is inflated into this view itself, and
     * bindViews must follow inflation because it looks up the inflated children.
     */
    public InfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_info_stream_ad, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews();
    }

    // Accessors used by the listener and callback classes of this package.
    public static AdBean.DataBean getAdData(InfoStreamAdView view) {
        return view.adData;
    }

    public static void reportClick(InfoStreamAdView view) {
        view.clickReport();
    }

    public static boolean reportOpenAppByPkgName(InfoStreamAdView view) {
        return view.openAppByPkgNameReport();
    }

    public static void reportStartDownload(InfoStreamAdView view) {
        view.startDownloadReport();
    }

    public static boolean reportOpenAppByDeepLink(InfoStreamAdView view) {
        return view.openAppByDeepLinkReport();
    }

    public static FrameLayout getActionLayout(InfoStreamAdView view) {
        return view.actionLayout;
    }

    public static MyJzvdStd getVideoPlayer(InfoStreamAdView view) {
        return view.videoView;
    }

    public static ImageView getCoverImage(InfoStreamAdView view) {
        return view.coverImage;
    }

    public static boolean isAutoPlayEnabled(InfoStreamAdView view) {
        return view.autoPlayEnabled;
    }

    public static short getReportCount(InfoStreamAdView view) {
        return view.reportCount;
    }

    /** Increments the report counter and returns its previous value. */
    public static short incrementReportCount(InfoStreamAdView view) {
        return view.reportCount++;
    }

    /**
     * Returns the value just assigned, so a caller can use the assignment as an expression.
     */
    public static boolean setAutoPlayEnabled(InfoStreamAdView view, boolean autoPlayEnabled) {
        view.autoPlayEnabled = autoPlayEnabled;
        return autoPlayEnabled;
    }

    /**
     * Like setAutoPlayEnabled, it returns the assigned value.
     */
    public static short setReportCount(InfoStreamAdView view, short reportCount) {
        view.reportCount = reportCount;
        return reportCount;
    }

    @Override
    public MyJzvdStd getVideoView() {
        return videoView;
    }

    /**
     * The result comes from the ad data and the player's data source alone. The check needs a
     * non-empty video source, a data source with at least one URL and a non-null current URL.
     * Short-circuit order means a null adData or video returns false before anything is
     * dereferenced.
     */
    @Override
    public boolean isVideoPlaying(){
        boolean isPlaying = false;
        if (adData != null && adData.getVideo() != null
                && !TextUtils.isEmpty(adData.getVideo().getSrc())
                &&videoView.jzDataSource!=null&&!videoView.jzDataSource.urlsMap.isEmpty()
                && videoView.jzDataSource.getCurrentUrl() != null) {
            isPlaying = true;
        }
        return isPlaying;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: with the view at screen (100, 400) and a press at (30, 50) inside it,
        // downOffsetX/Y become 30/50 and downX/Y become 130/450. The same arithmetic applies on
        // release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // The on-screen origin is read again on each event, so a view that moved between
                // press and release contributes its current position.
                int[] location = new int[2];
                getLocationOnScreen(location);
                int startX = location[0];
                int startY = location[1];
                downOffsetX = (int) event.getX();
                downOffsetY = (int) event.getY();
                downX = (int) event.getX() + startX;
                downY = (int) event.getY() + startY;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                int[] location1 = new int[2];
                getLocationOnScreen(location1);
                int startX1 = location1[0];
                int startY1 = location1[1];
                upOffsetX = (int) event.getX();
                upOffsetY = (int) event.getY();
                upX = (int) event.getX() + startX1;
                upY = (int) event.getY() + startY1;
                break;
        }
        // Returning false leaves the event unconsumed, so the click listeners set in bindView
        // still fire.
        return false;
    }

    /**
     * 设置view展示具体数据。
     *
     * @param dataBean 自己业务的互动广告数据。
     */
    @Override
    public void setData(AdBean.DataBean dataBean) {
        this.adData = dataBean;
        coverImage.setBackgroundResource(R.drawable.bg_default_content_image);
        videoView.thumbImageView.setBackgroundResource(R.drawable.bg_default_content_image);
        // Clearing the tag drops whatever the progress bar carried for the previous ad.
        downloadProgressBar.setTag(null);
        reportCount = 0;
        // Null data hides all of the content and skips bindView, which would dereference adData.
        if (adData == null) {
            contentLayout.setVisibility(GONE);
        } else {
            contentLayout.setVisibility(VISIBLE);
            bindView();
        }
    }

    @Override
    public void setVideoViewCallBack(Jzvd.CallBack callback){
        // The caller's callback reaches the player only wrapped in a VideoReportCallback bound to
        // this view.
        videoView.setCallBack(new VideoReportCallback(this,callback));
    }

    /**
     * Precondition: adData is non-null. The method posts the exposure runnable and registers the
     * touch listener before setting the media and per-type views.
     */
    public final void bindView() {
        postResetLayout();
        setOnTouchListener(this);
        coverImage.setBackgroundResource(R.drawable.bg_default_content_image);
        videoView.thumbImageView.setBackgroundResource(R.drawable.bg_default_content_image);
        // Material type 5 selects the video player; any other value shows the static cover image.
        if (adData.getMaterial_type() == 5) {
            coverImage.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
        } else {
            coverImage.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
        }
        loadCover();
        String type = adData.getAct_type();
        // First pass: APP and DEEPLINK2 show the app icon, the app name and the progress bar, and
        // need getApp to be non-null. All other types, null included, show the detail button and
        // the ad title.
        if (!"APP".equals(type) && !"DEEPLINK2".equals(type)) {
            iconImage.setVisibility(GONE);
            detailButton.setVisibility(VISIBLE);
            downloadProgressBar.setVisibility(GONE);
            titleText.setText(adData.getTitle());
        } else {
            iconImage.setVisibility(VISIBLE);
            detailButton.setVisibility(GONE);
            downloadProgressBar.setVisibility(VISIBLE);
            RequestBuilder<Drawable> icon =
                    Glide.with(getContext()).load(adData.getApp().getApp_icon());
            icon.apply(GlideOptions.getIconOptions());
            icon.into(iconImage);
            titleText.setText(adData.getApp().getApp_name());
        }
        subTitleText.setText(adData.getSub_title());
        // A null act type maps to the empty string because switching on a null String throws
        // NullPointerException. The empty string matches no case, so such an ad gets no click
        // listener from this method.
        switch (type == null ? "" : type) {
            case "APP":
                // Top ads, and app ads that open a detail page (enter_detail 1), hide the ad tag.
                if (adData.isTopAd()||adData.getApp().getEnter_detail()==1){
                    adTag.setVisibility(GONE);
                }else{
                    adTag.setVisibility(VISIBLE);
                }
                iconImage.setVisibility(VISIBLE);
                detailButton.setVisibility(GONE);
                downloadProgressBar.setVisibility(VISIBLE);
                RequestBuilder<Drawable> icon =
                        Glide.with(getContext()).load(adData.getApp().getApp_icon());
                icon.apply(GlideOptions.getIconOptions());
                icon.into(iconImage);
                // With enter_detail 1, clicks go to PackageDetailClickListener and
                // DownloadProgressUtils wires the progress bar. Otherwise the bar shows open or
                // download text depending on whether the package is installed.
                if (adData.getApp().getEnter_detail()==1){
                    PackageDetailClickListener detailClickListener = new PackageDetailClickListener(this);
                    setOnClickListener(detailClickListener);
                    // For video ads the thumbnail and the texture container get the same listener,
                    // so taps on the player also trigger it.
                    if (adData.getMaterial_type() == 5) {
                        videoView.thumbImageView.setOnClickListener(detailClickListener);
                        videoView.textureViewContainer.setOnClickListener(detailClickListener);
                    }
                    DownloadProgressUtils.setDownLoadListener(getContext(),downloadProgressBar,adData);
                }else {
                    // 106: open state, 101: download state
                    if (SystemUtils.isPackageInstalled(getContext(), adData.getApp().getApp_package())) {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_open));
                        downloadProgressBar.setState(106);
                    } else {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_download));
                        downloadProgressBar.setState(101);
                    }
                    // PrimaryConfirmClickListener serves the card, the video surfaces and the
                    // progress bar alike.
                    PrimaryConfirmClickListener listener = new PrimaryConfirmClickListener(this);
                    setOnClickListener(listener);
                    if (adData.getMaterial_type() == 5) {
                        videoView.thumbImageView.setOnClickListener(listener);
                        videoView.textureViewContainer.setOnClickListener(listener);
                    }
                    downloadProgressBar.setOnClickListener(listener);
                }
                break;
            // WEB ads send taps on the card, the video and the detail button to
            // LandingClickListener.
            case "WEB":
                if (adData.isTopAd()) {
                    adTag.setVisibility(GONE);
                } else {
                    adTag.setVisibility(VISIBLE);
                }
                iconImage.setVisibility(GONE);
                detailButton.setVisibility(VISIBLE);
                downloadProgressBar.setVisibility(GONE);
                LandingClickListener onClickListener = new LandingClickListener(this);
                setOnClickListener(onClickListener);
                if (adData.getMaterial_type() == 5) {
                    videoView.thumbImageView.setOnClickListener(onClickListener);
                    videoView.textureViewContainer.setOnClickListener(onClickListener);
                }
                detailButton.setOnClickListener(onClickListener);
                break;
            // DEEPLINK1 is laid out like WEB but uses LandingFallbackClickListener.
            case "DEEPLINK1":
                if (adData.isTopAd()) {
                    adTag.setVisibility(GONE);
                } else {
                    adTag.setVisibility(VISIBLE);
                }
                iconImage.setVisibility(GONE);
                detailButton.setVisibility(VISIBLE);
                downloadProgressBar.setVisibility(GONE);
                LandingFallbackClickListener landingFallbackOnClickListener = new LandingFallbackClickListener(this);
                setOnClickListener(landingFallbackOnClickListener);
                if (adData.getMaterial_type() == 5) {
                    videoView.thumbImageView.setOnClickListener(landingFallbackOnClickListener);
                    videoView.textureViewContainer.setOnClickListener(landingFallbackOnClickListener);
                }
                detailButton.setOnClickListener(landingFallbackOnClickListener);
                break;
            // DEEPLINK2 mirrors APP, using AppDetailClickListener2 when enter_detail is 1 and
            // SecondaryConfirmClickListener otherwise.
            case "DEEPLINK2":
                if (adData.isTopAd()||adData.getApp().getEnter_detail()==1){
                    adTag.setVisibility(GONE);
                }else{
                    adTag.setVisibility(VISIBLE);
                }
                iconImage.setVisibility(VISIBLE);
                detailButton.setVisibility(GONE);
                downloadProgressBar.setVisibility(VISIBLE);
                RequestBuilder<Drawable> icon3 =
                        Glide.with(getContext()).load(adData.getApp().getApp_icon());
                icon3.apply(GlideOptions.getIconOptions());
                icon3.into(iconImage);
                if (adData.getApp().getEnter_detail()==1){
                    AppDetailClickListener2 clickListener = new AppDetailClickListener2(this);
                    setOnClickListener(clickListener);
                    if (adData.getMaterial_type() == 5) {
                        videoView.thumbImageView.setOnClickListener(clickListener);
                        videoView.textureViewContainer.setOnClickListener(clickListener);
                    }
                    DownloadProgressUtils.setDownLoadListener(getContext(),downloadProgressBar,adData);
                }else {
                    // Same installed-package check and state codes as the APP branch.
                    if (SystemUtils.isPackageInstalled(getContext(), adData.getApp().getApp_package())) {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_open));
                        downloadProgressBar.setState(106);
                    } else {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_download));
                        downloadProgressBar.setState(101);
                    }
                    SecondaryConfirmClickListener confirmClickListener = new SecondaryConfirmClickListener(this);
                    setOnClickListener(confirmClickListener);
                    if (adData.getMaterial_type() == 5) {
                        videoView.thumbImageView.setOnClickListener(confirmClickListener);
                        videoView.textureViewContainer.setOnClickListener(confirmClickListener);
                    }
                    downloadProgressBar.setOnClickListener(confirmClickListener);
                }
                break;
        }
    }

    /**
     * For video material, Glide receives the video source URL as the cover, so getVideo must be
     * non-null. Otherwise it receives the first ad image, so getAd_imgs must be non-empty or
     * get(0) throws IndexOutOfBoundsException. The loaded drawable goes to a CoverImageTarget
     * bound to this view rather than directly to an ImageView.
     */
    public final void loadCover() {
        String coverImageUrl;
        if (adData.getMaterial_type() == 5) {
            coverImageUrl = adData.getVideo().getSrc();
        } else {
            coverImageUrl = adData.getAd_imgs().get(0);
        }
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(coverImageUrl);
        builder.apply(GlideOptions.getIconOptions());
        builder.into(new CoverImageTarget(this));
    }

    /**
     * Must run after inflation. It also switches the player to list style with rounded corners.
     */
    public final void bindViews() {
        contentLayout = findViewById(R.id.content_lin);
        actionLayout = findViewById(R.id.action_fl);
        coverImage = findViewById(R.id.cover_iv);
        videoView = findViewById(R.id.video_play_view);
        adTag = findViewById(R.id.ad_tv);
        titleText = findViewById(R.id.title_tv);
        iconImage = findViewById(R.id.icon_iv);
        subTitleText = findViewById(R.id.sub_title_tv);
        detailButton = findViewById(R.id.view_detail_btn);
        downloadProgressBar = findViewById(R.id.download_progress_bar);
        videoView.mIsListStyle = true;
        videoView.mShowRoundCorner = true;
    }


    /**
     * Queues ExposureReportRunnable on this view's message queue, so it runs later on the UI
     * thread instead of inside the current bind.
     */
    public final void postResetLayout() {
        post(new ExposureReportRunnable(this));
    }

    /**
     * Packs the last recorded gesture, the device location and this view's current size into a
     * MacroInfo; the requested size is fixed at 984 by 516. setData does not reset the gesture
     * fields, so they keep the last values, or zero on a new view. Example: a press at 1000 ms and
     * a release at 2500 ms give click_duration 1500 and click_sec_duration 1, because integer
     * division truncates.
     */
    public final void clickReport() {
        Log.d("InfoStreamAdView", "clickReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        info.req_height = 516;
        info.req_width = 984;
        info.adv_width = this.getWidth();
        info.adv_height = this.getHeight();
        info.down_x = downX;
        info.down_y = downY;
        info.up_x = upX;
        info.up_y = upY;
        info.down_offset_x = downOffsetX;
        info.down_offset_y = downOffsetY;
        info.up_offset_x = upOffsetX;
        info.up_offset_y = upOffsetY;
        info.click_duration = upTime - downTime;
        info.click_sec_duration = (upTime - downTime) / 1000;
        info.up_time = upTime;
        info.down_time = downTime;
        SdkManager.getInstance().click(getContext(), info, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * Passes the ad's deep link and the constant 2 to the SDK and returns its boolean result
     * unchanged.
     */
    public final boolean openAppByDeepLinkReport() {
        Log.d("InfoStreamAdView", "openAppByDeepLinkReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByDeepLink(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getDeep_link(), 2);
    }


    /**
     * Same as the deep-link report but passes the app package name, so getApp must be non-null.
     */
    public final boolean openAppByPkgNameReport() {
        Log.d("InfoStreamAdView", "openAppByPkgNameReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByPkgName(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getApp().getApp_package(), 2);
    }


    /**
     * Needs getApp to be non-null. Download status goes to an InfoStreamAdCallback bound to this
     * view.
     */
    public final void startDownloadReport() {
        Log.d("InfoStreamAdView", "startDownloadReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().startDownload(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getApp().getApp_package(), 2, new InfoStreamAdCallback(this));
    }


}
