/*
 * Renders one feed ad as either a video player or a cover image, with a title, a subtitle, an
 * icon, and a detail button or a download progress bar, and reports user actions to the
 * advertising SDK. setData stores the ad and calls bindAd. bindAd picks the visible widgets and
 * the click listener from the material type and act type, loads images with Glide, and posts an
 * exposure task. onTouch records press and release positions and times in public fields, and
 * reportClick later sends them with the click. The helper listeners, targets and callbacks it
 * creates each receive this view.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class VideoInfoStreamAdView extends FrameLayout implements AdModuleService.VideoAdView, View.OnTouchListener {

    public short clickCount = 0;

    /**
     * Screen-absolute touch coordinates, made of the view's on-screen origin plus the event's
     * local position; onTouch fills them in and reportClick reads them.
     */
    public int downX, downY;
    public int upX, upY;
    /**
     * Touch coordinates relative to this view's top-left corner, taken straight from the
     * MotionEvent and truncated to int.
     */
    public int downOffsetX;
    public int downOffsetY;
    public int upOffsetX;
    public int upOffsetY;

    /**
     * Wall-clock milliseconds at press and release; reportClick derives the click duration from
     * their difference.
     */
    public long downTime;
    public long upTime;

    public LinearLayout contentLayout;
    public FrameLayout actionLayout;
    public ImageView coverImage;
    public MyJzvdStd videoView;
    public TextView adTag;
    public TextView titleView;
    public ImageView iconImage;
    public TextView subTitleView;
    public Button detailButton;
    public CustomProgressBar downloadProgressBar;

    /**
     * The ad currently bound; while it is null, nothing is shown, and the report methods must not
     * be called because each of them dereferences it.
     */
    public AdBean.DataBean data;
    public boolean reportEnabled = true;

    public VideoInfoStreamAdView(@NonNull Context context) {
        this(context, null);
    }

    public VideoInfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoInfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Copies the bound ad's seek position and mute flag onto the player before handing it out, so
     * each caller gets the settings for the current ad. With no data, the player keeps whatever
     * values it had, starting as unmuted from initViews.
     */
    @Override
    public MyJzvdStd getVideoView() {
        if (data != null) {
            videoView.seekToInAdvance = data.getSeekToInAdvance();
            videoView.mIsMute = data.getIsVideoMute();
        }
        return videoView;
    }

    /**
     * 判断视频播放的地址是否已经准备好
     */
    @Override
    public boolean isVideoReady() {
        // Checks each link in order, so a missing player, data source or URL map short-circuits
        // before the next dereference; the video counts as ready only when a current URL exists.
        if (videoView == null
                || videoView.jzDataSource == null
                || videoView.jzDataSource.urlsMap.isEmpty()
                || videoView.jzDataSource.getCurrentUrl() == null) {
            return false;
        }
        return true;
    }

    /**
     * Every shorter constructor delegates here; the four-argument FrameLayout constructor it calls
     * needs API level 21 or higher.
     */
    public VideoInfoStreamAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating into this view must come before initViews, because its findViewById calls
        // would otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.view_video_info_stream_ad, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.content_lin);
        actionLayout = findViewById(R.id.action_fl);
        coverImage = findViewById(R.id.cover_iv);
        videoView = findViewById(R.id.video_play_view);
        adTag = findViewById(R.id.ad_tv);
        titleView = findViewById(R.id.title_tv);
        iconImage = findViewById(R.id.icon_iv);
        subTitleView = findViewById(R.id.sub_title_tv);
        detailButton = findViewById(R.id.view_detail_btn);
        downloadProgressBar = findViewById(R.id.download_progress_bar);

        // These are the player defaults for this layout; getVideoView later overwrites mIsMute
        // from the bound ad.
        videoView.mIsDetailStyle = true;
        videoView.mIsVideoType = true;
        videoView.mIsMute = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only records positions and times; returning false leaves the event unconsumed, so the
        // click listeners set in bindAd still fire. For example, a view at screen (0, 300) touched
        // at local (40, 20) gives downOffset (40, 20) and down (40, 320).
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int[] screenLocation = new int[2];
                getLocationOnScreen(screenLocation);
                int mActivityLocationX = screenLocation[0];
                int mActivityLocationY = screenLocation[1];
                downOffsetX = (int) event.getX();
                downOffsetY = (int) event.getY();
                downX = (int) event.getX() + mActivityLocationX;
                downY = (int) event.getY() + mActivityLocationY;
                break;

            // The release is recorded the same way, re-reading the screen location, so a view that
            // scrolled during the press is measured at its current position.
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                int[] locationOnScreen = new int[2];
                getLocationOnScreen(locationOnScreen);
                int mActivityLeft = locationOnScreen[0];
                int mActivityTop = locationOnScreen[1];
                upOffsetX = (int) event.getX();
                upOffsetY = (int) event.getY();
                upX = (int) event.getX() + mActivityLeft;
                upY = (int) event.getY() + mActivityTop;
                break;
            default:
                break;

        }
        return false;
    }

    @Override
    public void setData(AdBean.DataBean dataBean) {
        data = dataBean;
        coverImage.setBackgroundResource(R.drawable.bg_default_content_image);
        videoView.thumbImageView.setBackgroundResource(R.drawable.bg_default_content_image);
        downloadProgressBar.setTag(null);
        // A reused view drops the previous ad's tag, progress-report count and default backgrounds before
        // the new data is applied.
        clickCount = 0;
        // bindAd dereferences data throughout, so it runs only for a non-null ad; a null ad just
        // hides the content block.
        if (data == null) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            bindAd();
        }
    }

    @Override
    public void setVideoViewCallBack(Jzvd.CallBack callBack) {
        if (videoView != null) {
            // The caller's callback is wrapped, together with this view, in a VideoEventForwarder
            // rather than being set on the player directly.
            videoView.setCallBack(new VideoEventForwarder(this, callBack));
        }
    }

    public final void bindAd() {
        // Queues the exposure task on the view's message queue, so it runs after binding returns
        // rather than during it.
        postLayoutUpdate();
        // The touch listener is needed so that onTouch fills the coordinate fields that
        // reportClick sends.
        setOnTouchListener(this);
        coverImage.setBackgroundResource(R.drawable.bg_default_content_image);
        videoView.thumbImageView.setBackgroundResource(R.drawable.bg_default_content_image);
        // Material type 5 selects the video player and hides the cover image; every other type
        // shows the still image instead.
        if (data.getMaterial_type() == 5) {
            coverImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
        loadCover();
        // App-style act types show the icon, the app name and the progress bar, while the others
        // show the ad title and the detail button. The switch below repeats and refines this setup
        // per act type. For APP and DEEPLINK2, data.getApp() must be non-null.
        if ("APP".equals(data.getAct_type()) || "DEEPLINK2".equals(data.getAct_type())) {
            iconImage.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.GONE);
            downloadProgressBar.setVisibility(View.VISIBLE);
            Glide.with(getContext()).
                    load(data.getApp().getApp_icon())
                    .apply(GlideOptions.getIconOptions())
                    .into(iconImage);
            titleView.setText(data.getApp().getApp_name());
        } else {
            iconImage.setVisibility(View.GONE);
            detailButton.setVisibility(View.VISIBLE);
            downloadProgressBar.setVisibility(View.GONE);
            titleView.setText(data.getTitle());
        }
        subTitleView.setText(data.getSub_title());

        // A switch on a null String throws NullPointerException, so the act type must be set.
        // Unmatched act types keep only the generic layout above and get no click listener here.
        switch (data.getAct_type()) {
            case "WEB":
                adTag.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
                WebPageClickListener webPageClickListener = new WebPageClickListener(this);
                setOnClickListener(webPageClickListener);
                detailButton.setOnClickListener(webPageClickListener);
                break;
            case "APP":
                // With enter_detail 1, the ad tag is hidden, taps on the whole view go to the
                // detail listener, and DownloadProgressUtils drives the progress bar. Any other
                // value labels the bar from the install check and sends taps on both the view and
                // the bar to one shared listener.
                if (data.getApp().getEnter_detail() == 1) {
                    adTag.setVisibility(View.GONE);
                } else {
                    adTag.setVisibility(View.VISIBLE);
                }
                iconImage.setVisibility(VISIBLE);
                detailButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(VISIBLE);
                Glide.with(getContext()).
                        load(data.getApp().getApp_icon())
                        .apply(GlideOptions.getIconOptions())
                        .into(iconImage);
                if (data.getApp().getEnter_detail() == 1) {
                    setOnClickListener(new AppDetailClickListener(this));
                    DownloadProgressUtils.setDownLoadListener(getContext(), downloadProgressBar, data);
                } else {
                    // For example, an installed package gives the open label with state 106, and a
                    // package that is not installed gives the download label with state 101.
                    if (SystemUtils.isPackageInstalled(getContext(), data.getApp().getApp_package())) {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_open));
                        downloadProgressBar.setState(106);
                    } else {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_download));
                        downloadProgressBar.setState(101);
                    }
                    VideoAdClickListener videoAdClickListener = new VideoAdClickListener(this);
                    setOnClickListener(videoAdClickListener);
                    downloadProgressBar.setOnClickListener(videoAdClickListener);
                }
                break;
            case "DEEPLINK1":
                adTag.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
                VideoLandingClickListener videoLandingClickListener = new VideoLandingClickListener(this);
                setOnClickListener(videoLandingClickListener);
                detailButton.setOnClickListener(videoLandingClickListener);
                break;
            case "DEEPLINK2":
                // Same split as APP, but it uses the video detail and video info listeners
                // instead.
                if (data.getApp().getEnter_detail() == 1) {
                    adTag.setVisibility(View.GONE);
                } else {
                    adTag.setVisibility(View.VISIBLE);
                }
                iconImage.setVisibility(VISIBLE);
                detailButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(VISIBLE);
                Glide.with(getContext()).
                        load(data.getApp().getApp_icon())
                        .apply(GlideOptions.getIconOptions())
                        .into(iconImage);
                if (data.getApp().getEnter_detail() == 1) {
                    setOnClickListener(new VideoDetailClickListener(this));
                    DownloadProgressUtils.setDownLoadListener(getContext(), downloadProgressBar, data);
                } else {
                    if (SystemUtils.isPackageInstalled(getContext(), data.getApp().getApp_package())) {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_open));
                        downloadProgressBar.setState(106);
                    } else {
                        downloadProgressBar.setText(getContext().getResources().getString(R.string.base_package_download));
                        downloadProgressBar.setState(101);
                    }
                    VideoInfoClickListener videoInfoClickListener = new VideoInfoClickListener(this);
                    setOnClickListener(videoInfoClickListener);
                    downloadProgressBar.setOnClickListener(videoInfoClickListener);

                }
                break;
            default:
                break;
        }
    }

    public final void loadCover() {
        String coverUrl;
        // Video ads take the cover from the video source URL. Image ads use the first entry of
        // ad_imgs, which must be non-empty, or get(0) throws IndexOutOfBoundsException.
        if (data.getMaterial_type() == 5) {
            coverUrl = data.getVideo().getSrc();
        } else {
            coverUrl = data.getAd_imgs().get(0);
        }
        // The image is delivered to a VideoThumbTarget holding this view, instead of directly to
        // an ImageView.
        Glide.with(getContext())
                .load(coverUrl)
                .apply(GlideOptions.getIconOptions())
                .into(new VideoThumbTarget(this));
    }

    public final void postLayoutUpdate() {
        post(new VideoExposureTask(this));
    }

    public final void reportClick() {
        Log.d("VideoInfoStreamAdView", "clickReport: ");
        // Uses the touch fields from the latest onTouch; a click with no preceding touch sends
        // zeros or the previous touch's values.
        final MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        // The request size is fixed, while the ad size is the view's current measured width and
        // height, which are 0 before layout.
        macroInfo.req_height = 516;
        macroInfo.req_width = 984;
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
        // For example, a press at 1000 ms and a release at 2500 ms give click_duration 1500 and
        // click_sec_duration 1, since long division truncates.
        macroInfo.click_duration = upTime - downTime;
        macroInfo.click_sec_duration = (upTime - downTime) / 1000;
        macroInfo.up_time = upTime;
        macroInfo.down_time = downTime;

        SdkManager.getInstance().click(getContext(), macroInfo, data.getAd_id(), data.getReport_id());
    }

    public final boolean reportOpenAppByPkgName() {
        Log.d("VideoInfoStreamAdView", "openAppByPkgNameReport: ");
        // Returns the SDK's result for opening the app by its package name; only location is
        // filled in, without the touch data that reportClick sends.
        final MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByPkgName(getContext(), macroInfo, data.getAd_id(), data.getReport_id(), data.getApp().getApp_package(), 2);
    }

    public final boolean reportOpenAppByDeepLink() {
        Log.d("VideoInfoStreamAdView", "openAppByDeepLinkReport: ");
        // Same as the package-name report, but the SDK opens the app through the ad's deep link
        // and returns its result.
        final MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByDeepLink(getContext(), macroInfo, data.getAd_id(), data.getReport_id(), data.getDeep_link(), 2);
    }

    public final void reportStartDownload() {
        Log.d("VideoInfoStreamAdView", "startDownloadReport: ");
        final MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();

        // The SDK receives a VideoDownloadCallback built on this view, along with the app package
        // to download.
        SdkManager.getInstance().startDownload(getContext(), macroInfo, data.getAd_id(), data.getReport_id(), data.getApp().getApp_package(), 2, new VideoDownloadCallback(this));
    }
}
