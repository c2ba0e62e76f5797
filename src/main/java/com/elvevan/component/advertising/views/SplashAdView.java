/*
 * A FrameLayout that shows one splash ad, either a muted video or a still image, and reports its
 * lifecycle events to SdkManager. The host calls setData and sets its listeners, then calls
 * prepare() to load the media and start() to report exposure and begin a countdown. pause(),
 * show() and destroy() suspend, resume and release playback or the countdown. The finish listener
 * is called when the countdown ends, when the video completes or fails, or when the close text is
 * tapped. Helper classes in the package reach this view's state through the static access$ methods
 * at the end.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.advertising.R;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.out.VideoActionType;

import java.io.IOException;
import java.util.Timer;

public class SplashAdView extends FrameLayout implements AdModuleService.SplashAd, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        View.OnTouchListener {
    private static final String TAG = "SplashAdView";
    /**
     * Set through setData; prepare(), start() and every report method read it without a null
     * check, so it must be set first.
     */
    public AdBean.DataBean adData;
    /**
     * Decided in prepare() from the material type. pause(), show() and destroy() branch on it, so
     * prepare() must run before them.
     */
    public boolean isVideoAd;
    /**
     * prepared and started form a handshake: onPrepared plays only if started is set, and start()
     * plays only if prepared is set, so whichever happens second starts the video.
     */
    public boolean prepared;
    public boolean started;
    /**
     * Written only through access$setFinished; once set, show() returns without resuming anything.
     */
    public boolean finished;
    /**
     * Next video progress milestone to report: 0 to 3 select the 1, 25, 50 and 75 percent reports,
     * and 4 means all have been sent.
     */
    public short progressStage = 0;
    /**
     * Milliseconds left on the image countdown, stored by ImageCountDownTimer on each tick; show()
     * restarts the countdown from this value.
     */
    public long imageDuration;
    public Handler handler;
    /**
     * Ensures only one video Timer is created; destroy() cancels videoTimer only when this is set,
     * since otherwise it is null.
     */
    public boolean videoTimerStarted;
    /**
     * Set by destroy(); after that, prepare() returns at once.
     */
    public boolean destroyed;

    public MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, written only through access$setVideoPosition and read by
     * the pause, resume, error and progress reports.
     */
    public int videoPosition;
    public CountDownTimer imageTimer;
    public Timer videoTimer;

    public SurfaceView videoSurface;
    public ImageView adImage;
    public LinearLayout iconLayout;
    public ImageView iconImage;
    public TextView titleText;
    public TextView startText;
    public TextView imageTimerText;
    public TextView videoTimerText;

    /**
     * Last touch down and up, in view-local and screen coordinates, recorded by onTouch and sent
     * with click and close reports.
     */
    public long downTime, upTime;
    public int downX, downY, upX, upY;
    public int screenDownX, screenDownY, screenUpX, screenUpY;

    public AdModuleService.OnSplashAdFinishListener finishListener;
    public AdModuleService.OnSplashAdJumpListener jumpListener;

    public SplashAdView(Context context) {
        this(context, null);
    }

    public SplashAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SplashAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The layout is inflated into this view first, because initView looks up its children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_splash_ad, this);
        initView();
    }

    /**
     * 初始化UI
     */
    public final void initView() {
        videoSurface = findViewById(R.id.ad_sv);
        adImage = findViewById(R.id.ad_iv);
        iconLayout = findViewById(R.id.icon_lin);
        iconImage = findViewById(R.id.icon_iv);
        titleText = findViewById(R.id.title_tv);
        startText = findViewById(R.id.start_tv);
        imageTimerText = findViewById(R.id.image_ad_timer_tv);
        videoTimerText = findViewById(R.id.video_ad_timer_tv);

        // Video, icon and timer views start hidden; prepare() and the start methods make the
        // needed ones visible.
        videoSurface.setVisibility(GONE);
        iconLayout.setVisibility(GONE);
        imageTimerText.setVisibility(GONE);
        videoTimerText.setVisibility(GONE);

        // Touch events reach onTouch before the click listener; onTouch returns false, so the
        // click still fires.
        setOnTouchListener(this);
        setOnClickListener(new SplashAdClickListener(this));
    }

    public void setData(AdBean.DataBean adData) {
        this.adData = adData;
    }

    @Override
    public void setOnSplashAdFinishListener(AdModuleService.OnSplashAdFinishListener listener) {
        finishListener = listener;
    }

    @Override
    public void setOnSplashAdJumpListener(AdModuleService.OnSplashAdJumpListener listener) {
        jumpListener = listener;
    }

    /**
     * 准备广告
     */
    @Override
    public void prepare() {
        if (destroyed) {
            return;
        }
        // Material type 5 selects the video path; any other value is shown as an image.
        isVideoAd = (adData.getMaterial_type() == 5);
        if (isVideoAd) {
            mediaPlayer = new MediaPlayer();
            // Registering the callback makes surfaceCreated attach the player's display once the
            // surface exists.
            videoSurface.getHolder().addCallback(this);
            videoSurface.setVisibility(VISIBLE);

            try {
                // If the source cannot be set, the method returns here, so no listeners are
                // registered, no load report is sent and the cover image is not loaded.
                mediaPlayer.setDataSource(adData.getVideo().getSrc());
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                // Without a source the player cannot be prepared, so the ad ends here. Posted, as
                // the host sets its finish listener only after prepare returns.
                post(() -> onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
                return;
            }
            // Playback is muted, which matches the silent-play report sent in startVideo.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Preparation is asynchronous; onPrepared later sets prepared and starts playback if
            // start() has already run.
            mediaPlayer.prepareAsync();

            VideoMacroInfo info = new VideoMacroInfo();
            info.play_scene = 2;
            info.play_status = 1;
            SdkManager.getInstance().videoAction(getContext(), info, adData.getAd_id(),
                    adData.getReport_id(), VideoActionType.VIDEO_LOAD);
            // Starts the video countdown here only if start() has already run without starting it.
            if (started && !videoTimerStarted) {
                startVideoTimer();
            }
        } else if ("APP".equals(adData.getAct_type()) || "DEEPLINK2".equals(adData.getAct_type())) {
            iconLayout.setVisibility(VISIBLE);
            RequestBuilder<Drawable> iconRequest = Glide.with(getContext()).load(adData.getApp().getApp_icon());
            iconRequest.apply(GlideOptions.getIconOptions());
            iconRequest.into(iconImage);
            titleText.setText(adData.getApp().getApp_name());
            if (SystemUtils.isPackageInstalled(getContext(), adData.getApp().getApp_package())) {
                startText.setText(R.string.start_now);
            }
        }
        // The first image is loaded for both ad types, so ad_imgs must hold at least one entry.
        // For video it acts as a cover until startVideo hides it.
        Glide.with(getContext()).load(adData.getAd_imgs().get(0)).into(adImage);
    }

    @Override
    public void start() {
        // The exposure report is only posted here; ExposureReporter runs later on the UI thread
        // and skips beads already marked as reported.
        exposureReport();
        started = true;
        if (isVideoAd) {
            if (!videoTimerStarted) {
                startVideoTimer();
            }
            if (prepared) {
                startVideo();
            }
        } else {
            // Image ads run for 3000 ms; at one tick per 100 ms the text shows 3, 2 and then 1.
            startImageCountdown(3000);
        }
    }

    public final void startImageCountdown(long millisInFuture) {
        imageTimerText.setVisibility(VISIBLE);
        // Tapping the countdown text ends the ad early and sends a close report.
        imageTimerText.setOnClickListener(new CloseClickListener2(this));
        // A new timer replaces any previous reference each time, so pause() and destroy() cancel
        // only the latest one.
        imageTimer = new ImageCountDownTimer(this, millisInFuture, 100);
        imageTimer.start();
    }

    /**
     * 暂停后恢复播放或倒计时
     */
    @Override
    public void show() {
        if (finished) {
            return;
        }
        if (isVideoAd) {
            // Playback resumes only if it had begun; otherwise onPrepared or start() will begin
            // it.
            if (prepared && started) {
                mediaPlayer.start();
                VideoMacroInfo info = new VideoMacroInfo();
                info.play_cur_sec = videoPosition / 1000;
                info.play_cur_m_sec = (long) videoPosition;
                info.play_scene = 2;
                info.play_type = 1;
                info.play_status = 0;
                SdkManager.getInstance().videoAction(getContext(), info, adData.getAd_id(),
                        adData.getReport_id(), VideoActionType.VIDEO_START);
            }
        } else {
            // Resumes with the time left at the last tick: paused with 1700 ms remaining, a new
            // 1700 ms countdown starts.
            startImageCountdown(imageDuration);
        }
    }

    @Override
    public void pause() {
        if (isVideoAd) {
            // The pause report is sent only when the player was actually playing, so pausing
            // before playback reports nothing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                VideoMacroInfo info = new VideoMacroInfo();
                info.play_cur_sec = videoPosition / 1000;
                info.play_cur_m_sec = (long) videoPosition;
                SdkManager.getInstance().videoAction(getContext(), info, adData.getAd_id(),
                        adData.getReport_id(), VideoActionType.VIDEO_PAUSE);
            }
        } else {
            // imageTimer is null if start() never ran for an image ad.
            if (imageTimer != null) {
                imageTimer.cancel();
            }
        }
    }

    @Override
    public void destroy() {
        if (isVideoAd) {
            // The player is released and dropped; video methods that use mediaPlayer must not run
            // after this.
            mediaPlayer.release();
            mediaPlayer = null;
            if (videoTimerStarted) {
                videoTimer.cancel();
            }
        } else {
            if (imageTimer != null) {
                imageTimer.cancel();
            }
        }
        // started is cleared so a late onPrepared does not call startVideo.
        destroyed = true;
        started = false;
    }

    /**
     * 开始视频播放
     */
    public final void startVideo() {
        // Scales the video to fill the surface and crops any overflow instead of showing black
        // bars.
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mediaPlayer.start();

        // Hides the cover image loaded in prepare() so the video surface shows through.
        adImage.setVisibility(GONE);
        VideoMacroInfo info = new VideoMacroInfo();
        info.play_cur_sec = 0;
        info.play_cur_m_sec = 0L;
        info.play_mode = 0;
        info.play_begin_time = 0;
        info.play_first_frame = 1;
        info.play_scene = 2;
        info.play_type = 1;
        info.play_status = 0;
        SdkManager.getInstance().videoAction(getContext(), info, adData.getAd_id(),
                adData.getReport_id(), VideoActionType.VIDEO_START);
        // A second action report follows the start report and marks the playback as silent, using
        // the stored position.
        VideoMacroInfo info1 = new VideoMacroInfo();
        info1.play_cur_sec = videoPosition / 1000;
        info1.play_cur_m_sec = (long) videoPosition;
        info1.play_scene = 2;
        info1.play_type = 1;
        SdkManager.getInstance().videoAction(getContext(),info1, adData.getAd_id(),
                adData.getReport_id(), VideoActionType.VIDEO_SILENT_PLAY);
    }

    /**
     * 启动视频计时器
     */
    public final void startVideoTimer() {
        videoTimerStarted = true;
        videoTimerText.setVisibility(VISIBLE);
        videoTimerText.setOnClickListener(new SplashSkipListener(this));
        // The text shows the ad's declared duration in whole seconds: 15000 ms shows 15.
        videoTimerText.setText(String.format(getContext().getString(R.string.video_timer),
                adData.getVideo().getDuration() / 1000));

        // The main-looper Handler is exposed through access$getHandler; java.util.Timer tasks run
        // on the Timer's own background thread, not the UI thread.
        handler = new Handler(Looper.getMainLooper());
        videoTimer = new Timer();
        // CountdownTask runs with no initial delay and then every 100 ms until videoTimer is
        // cancelled.
        videoTimer.schedule(new CountdownTask(this), 0, 100);
    }

    /**
     * 获取点击时的坐标
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int[] location = new int[2];
                // The view's screen offset is added to the touch point. For example, a view at (0,
                // 200) touched at local (50, 30) records screen point (50, 230).
                this.getLocationOnScreen(location);
                int lx = location[0];
                int ly = location[1];
                downX = (int) event.getX();
                downY = (int) event.getY();
                screenDownX = downX + lx;
                screenDownY = downY + ly;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                int uLocation[] = new int[2];
                this.getLocationOnScreen(uLocation);
                int uLx = uLocation[0];
                int uLy = uLocation[1];
                upX = (int) event.getX();
                upY = (int) event.getY();
                screenUpX = upX + uLx;
                screenUpY = upY + uLy;
                break;
        }
        // Returning false leaves the event unconsumed, so the normal click handling still runs.
        return false;
    }

    /**
     * 上报曝光
     */
    public final void exposureReport() {
        // Posting defers the report to the view's message queue instead of running it inside
        // start().
        post(new ExposureReporter(this));
    }

    /**
     * 上报点击
     */
    public final void clickReport() {
        Log.d(TAG, "clickReport: ");
        // The click report uses the touch recorded by onTouch for the gesture that triggered the
        // click.
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();

        info.req_height = getHeight();
        info.req_width = getWidth();

        info.adv_width = getWidth();
        info.adv_height = getHeight();

        info.down_x = screenDownX;
        info.down_y = screenDownY;
        info.up_x = screenUpX;
        info.up_y = screenUpY;

        info.down_offset_x = downX;
        info.down_offset_y = downY;
        info.up_offset_x = upX;
        info.up_offset_y = upY;

        // Duration is up minus down time in milliseconds; the seconds field uses integer division,
        // so 1500 ms becomes 1.
        info.click_duration = upTime - downTime;
        info.click_sec_duration = (upTime - downTime) / 1000;
        info.up_time = upTime;
        info.down_time = downTime;

        Log.d(TAG, "clickReport: ");
        SdkManager.getInstance().click(getContext(), info, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * 上报关闭
     */
    public final void closeReport() {
        Log.d(TAG, "closeReport: ");
        // Fills the same fields as clickReport, with the last recorded touch, which here is the
        // tap on the close text.
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();

        info.req_height = getHeight();
        info.req_width = getWidth();

        info.adv_width = getWidth();
        info.adv_height = getHeight();

        info.down_x = screenDownX;
        info.down_y = screenDownY;
        info.up_x = screenUpX;
        info.up_y = screenUpY;

        info.down_offset_x = downX;
        info.down_offset_y = downY;
        info.up_offset_x = upX;
        info.up_offset_y = upY;

        info.click_duration = upTime - downTime;
        info.click_sec_duration = (upTime - downTime) / 1000;
        info.up_time = upTime;
        info.down_time = downTime;
        SdkManager.getInstance().close(getContext(), info, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * 启动下载
     */
    public final void startDownloadReport() {
        Log.d(TAG, "startDownloadReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        // The download is reported under the app's package, and its progress is delivered to a
        // SplashDownloadCallback built with this view.
        SdkManager.getInstance().startDownload(getContext(), info, adData.getAd_id(),
                adData.getReport_id(), adData.getApp().getApp_package(), 2,
                new SplashDownloadCallback(this));
    }

    /**
     * 视频进度上报
     */
    public final void videoProgressReport() {
        double currentPosition = videoPosition;
        double fullDuration = mediaPlayer.getDuration();
        // Progress is a fraction of the player's duration; for a 20000 ms video at position 6000,
        // progress is 0.3.
        double progress = currentPosition / fullDuration;
        // Stages advance one step per call. A milestone is sent only when a call falls in its band
        // after the previous stage is done, so 0.3 at stage 1 sends the 25 percent report once.
        if (progressStage == 0 && progress > 0 && progress < 0.25) {
            VideoMacroInfo info = new VideoMacroInfo();
            info.play_cur_sec = videoPosition / 1000;
            info.play_cur_m_sec = (long) videoPosition;
            info.play_mode = 0;
            info.play_begin_time = 0;
            info.play_first_frame = 1;
            info.play_scene = 2;
            info.play_type = 1;
            info.play_status = 0;
            SdkManager.getInstance().videoProgress(
                    getContext(), info, adData.getAd_id(), adData.getReport_id(), 1);
            progressStage++;
        } else if (progressStage == 1 && progress >= 0.25 && progress < 0.5) {
            VideoMacroInfo info = new VideoMacroInfo();
            info.play_cur_sec = videoPosition / 1000;
            info.play_cur_m_sec = (long) videoPosition;
            info.play_mode = 0;
            info.play_begin_time = 0;
            info.play_first_frame = 1;
            info.play_scene = 2;
            info.play_type = 1;
            info.play_status = 0;
            SdkManager.getInstance().videoProgress(
                    getContext(), info, adData.getAd_id(), adData.getReport_id(), 25);
            progressStage++;
        } else if (progressStage == 2 && progress >= 0.5 && progress < 0.75) {
            VideoMacroInfo info = new VideoMacroInfo();
            info.play_cur_sec = videoPosition / 1000;
            info.play_cur_m_sec = (long) videoPosition;
            info.play_mode = 0;
            info.play_begin_time = 0;
            info.play_first_frame = 1;
            info.play_scene = 2;
            info.play_type = 1;
            info.play_status = 0;
            SdkManager.getInstance().videoProgress(
                    getContext(), info, adData.getAd_id(), adData.getReport_id(), 50);
            progressStage++;
        } else if (progressStage == 3 && progress >= 0.75 && progress < 1) {
            VideoMacroInfo info = new VideoMacroInfo();
            info.play_cur_sec = videoPosition / 1000;
            info.play_cur_m_sec = (long) videoPosition;
            info.play_mode = 0;
            info.play_begin_time = 0;
            info.play_first_frame = 1;
            info.play_scene = 2;
            info.play_type = 1;
            info.play_status = 0;
            SdkManager.getInstance().videoProgress(
                    getContext(), info, adData.getAd_id(), adData.getReport_id(), 75);
            progressStage++;
        }
    }

    /**
     * 使用SdkManager上报调起App(deeplink)
     */
    public final boolean openAppByDeepLinkReport() {
        Log.d(TAG, "openAppByDeepLinkReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        // Returns the SDK's result for opening the deep link, so callers can act on whether the
        // app was opened.
        return SdkManager.getInstance().openAppByDeepLink(getContext(), info,
                adData.getAd_id(), adData.getReport_id(), adData.getDeep_link(), 2);
    }

    /**
     * 使用SdkManager上报调起App(包名)
     */
    public final boolean openAppByPkgNameReport() {
        Log.d(TAG, "openAppByPkgNameReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        // Same as the deep-link report, but the app is opened by its package name.
        return SdkManager.getInstance().openAppByPkgName(getContext(), info,
                adData.getAd_id(), adData.getReport_id(), adData.getApp().getApp_package(), 2);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Gives the player the surface registered in prepare(); without this the video would play
        // with no picture.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the player ready, then starts playback only if start() has already been called.
        prepared = true;
        if (started) {
            startVideo();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finish listener is notified before the 100 percent and end reports, which use the
        // full duration.
        if (finishListener != null) {
            finishListener.onFinish();
        }
        VideoMacroInfo info = new VideoMacroInfo();
        // On completion the position is taken as the full duration, in seconds and in
        // milliseconds.
        info.play_cur_sec = mediaPlayer.getDuration() / 1000;
        info.play_cur_m_sec = (long) mediaPlayer.getDuration();
        info.play_mode = 0;
        info.play_begin_time = 0;
        info.play_end_time = mediaPlayer.getDuration() / 1000;
        info.play_first_frame = 1;
        info.play_last_frame = 1;
        info.play_scene = 2;
        info.play_type = 1;
        info.play_status = 0;
        SdkManager.getInstance().videoProgress(
                getContext(), info, adData.getAd_id(), adData.getReport_id(), 100);
        VideoMacroInfo info1 = new VideoMacroInfo();
        info1.play_end_time = mediaPlayer.getDuration() / 1000;
        info1.play_last_frame = 1;
        info1.play_scene = 2;
        info1.play_type = 1;
        SdkManager.getInstance().videoAction(getContext(), info1, adData.getAd_id(),
                adData.getReport_id(), VideoActionType.VIDEO_END);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (finishListener != null) {
            finishListener.onFinish();
        }
        VideoMacroInfo info = new VideoMacroInfo();
        info.play_cur_sec = videoPosition / 1000;
        info.play_cur_m_sec = (long) videoPosition;
        info.play_scene = 2;
        info.play_type = 1;
        info.play_status = 2;
        SdkManager.getInstance().videoAction(getContext(), info, adData.getAd_id(),
                adData.getReport_id(), VideoActionType.VIDEO_ERROR);
        return true;
    }

    /**
     * 供同包监听器、计时器访问的静态方法
     */
    public static boolean access$isStarted(SplashAdView view) {
        return view.started;
    }

    public static AdBean.DataBean access$getAdData(SplashAdView view) {
        return view.adData;
    }

    public static MediaPlayer access$getMediaPlayer(SplashAdView view) {
        return view.mediaPlayer;
    }

    public static int access$getVideoPosition(SplashAdView view) {
        return view.videoPosition;
    }

    public static TextView access$getVideoTimerText(SplashAdView view) {
        return view.videoTimerText;
    }

    public static void access$videoProgressReport(SplashAdView view) {
        view.videoProgressReport();
    }

    public static Handler access$getHandler(SplashAdView view) {
        return view.handler;
    }

    public static TextView access$getImageTimerText(SplashAdView view) {
        return view.imageTimerText;
    }

    public static AdModuleService.OnSplashAdJumpListener access$getJumpListener(SplashAdView view) {
        return view.jumpListener;
    }

    public static void access$clickReport(SplashAdView view) {
        view.clickReport();
    }

    public static boolean access$openAppByPkgNameReport(SplashAdView view) {
        return view.openAppByPkgNameReport();
    }

    public static void access$startDownloadReport(SplashAdView view) {
        view.startDownloadReport();
    }

    public static AdModuleService.OnSplashAdFinishListener access$getFinishListener(SplashAdView view) {
        return view.finishListener;
    }

    public static boolean access$openAppByDeepLinkReport(SplashAdView view) {
        return view.openAppByDeepLinkReport();
    }

    public static void access$closeReport(SplashAdView view) {
        view.closeReport();
    }

    /**
     * Each setter returns the value it stored.
     */
    public static int access$setVideoPosition(SplashAdView view, int videoPosition) {
        view.videoPosition = videoPosition;
        return videoPosition;
    }

    public static long access$setImageDuration(SplashAdView view, long imageDuration) {
        view.imageDuration = imageDuration;
        return imageDuration;
    }

    public static boolean access$setFinished(SplashAdView view, boolean finished) {
        view.finished = finished;
        return finished;
    }
}
