/*
 * Short-video player widget built on StandardGSYVideoPlayer that adds a mute toggle, optional
 * rounded-corner clipping, a bottom control bar that hides itself, a start button on mobile
 * networks, and saving of playback state per video URL. The base player's state changes arrive
 * through the changeUi*, onAutoCompletion, onVideoPause and setProgressAndTime overrides, which
 * switch views, fire the listeners and write a Gson-encoded VideoStateBean into SpCache under the
 * VIDEO_SP group keyed by mOriginUrl. restorePlaybackState reads that record back to seek, show
 * the replay UI, or auto-start. Several flags live in the AppSettings singleton (soundOff,
 * videoPaused, hideVideoAd, autoPlayEnabled), so they are shared by every instance and outlast the
 * view. initAttributes uses views that init looks up, so those lookups must be done before it
 * runs.
 */
package cn.telvebex.gamehall.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.VideoStateBean;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import lib.app.core.constant.AppConstants;
import lib.app.core.config.AppSettings;
import lib.app.core.util.AppContextHolder;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.SpCache;
import lib.app.core.util.TaskRunner;
import lib.app.core.widget.handler.DelayedTaskHandler;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import moe.codeest.enviews.ENDownloadView;

public class AutoPlayShortVideo extends StandardGSYVideoPlayer {

    public interface BehaviorCallBack {
        /**
         * Called at most once per instance, when reported playback first goes past 10 seconds; see
         * setProgressAndTime.
         */
        void onPlayTimeExceeded();
    }

    private static final String TAG = "AutoPlayShortVideo";

    private static final String VIDEO_SP_KEY = "VIDEO_SP";

    /**
     * Set when onPlayTimeExceeded has fired, so later progress ticks do not report it again.
     */
    public boolean hasReportedLongPlay = false; // 是否已回调播放超过10秒事件

    public TextView remainTime; //底部显示的时间
    public ImageView startIcon;  //开始播放
    public NormalStateListener normalListener;
    public PlayingListener playingListener;
    public TextView totalTime; //底部显示的总时长
    public TextView timeSplit; //分割线

    /**
     * Stored by showTrafficTip; saveProgressState writes nothing while this is null, and
     * ensureFullscreenState may fill it from the application context.
     */
    public Context context; //展示流量播放提示时保存的上下文
    /**
     * True when the user paused by tapping the start icon; it is persisted, and
     * restorePlaybackState skips auto-start while it is set.
     */
    public boolean manualPause;
    public int savedProgress;

    public NoWifiStartListener noWifiStartListener;
    public ReplayListener replayListener;

    public BehaviorCallBack behaviorCallBack;
    public int position;
    public int showType = 0;
    public StartClickListener startClickListener;

    /**
     * Bounds of the whole view, refreshed in onLayout and used as the clip area in draw.
     */
    public final RectF videoRect = new RectF();
    public float radius = 23f;
    public final Paint xferPaint = new Paint();
    public final Paint maskPaint = new Paint();

    /**
     * Corner mode read by draw: "4" means no clipping, "1" rounds only the top corners, "2" only
     * the bottom corners, and any other value rounds all four.
     */
    public String radiusType = "4";
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressView;
    public RelativeLayout adLayout;
    public RelativeLayout bottomLayout;

    /**
     * Runs hideRunnable; scheduleAutoHide posts to it and cancelHideTask removes from it.
     */
    public DelayedTaskHandler uiHandler = new DelayedTaskHandler();

    /**
     * Posted 3000 ms after scheduleAutoHide to collapse the controls down to the thin progress
     * bar.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showBottomProgressOnly();
            startIcon.setVisibility(View.GONE);

            if (videoClickListener != null) {
                videoClickListener.onUiVisibilityChanged(false, false);
            }
        }
    };
    /**
     * Layout variant: 1 shows remaining time and hides the total and separator, and 2 shows
     * elapsed time; resolveThumbImage and the completion label logic also branch on it.
     */
    public int pageType = 2;

    public VideoClickListener videoClickListener;

    /**
     * 静音按钮、当前是否静音，以及静音切换的监听
     */
    public ImageView sound_iv;
    public boolean isSoundOff;
    public SoundListener soundListener;

    public interface SoundListener {
        void click(boolean isSoundOff);
    }

    public void setSoundListener(SoundListener soundListener) {
        this.soundListener = soundListener;
    }

    public interface VideoClickListener {
        /**
         * on is true when the controls have just been shown and false when they were hidden;
         * visibility is true only when a user tap in onClickUiToggle hid them.
         */
        void onUiVisibilityChanged(boolean on, boolean visibility);
    }

    public interface StartClickListener {
        void onStartClick();
    }

    public interface NormalStateListener {
        void onNormal();
    }

    public interface PlayingListener {
        void start();
    }

    public interface ReplayListener {
        void onReplay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoplay_short_video;
    }

    public AutoPlayShortVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initAttributes(context, null);
    }

    public AutoPlayShortVideo(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AutoPlayShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Looks up the child views of the layout, resets the time label to zero and wires the mute
     * button.
     */
    @Override
    public void init(Context context) {
        super.init(context);

        sound_iv = findViewById(R.id.sound_iv);
        remainTime = findViewById(R.id.remain);
        totalTime = findViewById(R.id.total);
        SeekBar progress = findViewById(R.id.progress);

        timeSplit = findViewById(R.id.split);
        View clickView = findViewById(R.id.click_view);
        LinearLayout timeAndFullscreenLayout = findViewById(R.id.time_and_fullscreen);
        startIcon = findViewById(R.id.start);
        loadingProgressBar = findViewById(R.id.loadingView);
        bottomProgressView = findViewById(R.id.bottom_progressbar);
        bottomLayout = findViewById(R.id.layout_bottom);
        adLayout = findViewById(R.id.video_ad_layout);
        ImageView adImageView = findViewById(R.id.video_advertisement);
        RelativeLayout adCloseLayout = findViewById(R.id.ad_close_layout);
        FrameLayout surfaceContainer = findViewById(R.id.surface_container);
        setPlayProgress(0);

        // The mute state is taken from the global setting, so a new player starts with whatever
        // mute choice was made last on any player.
        isSoundOff = AppSettings.getInstance().soundOff;  //初始化进入页面时，该播放器默认播放设置的是上一次最后一个播放器的设置

        // Each tap flips the mute state, swaps the icon, stores the choice globally, applies it to
        // the shared GSYVideoManager and then notifies soundListener.
        sound_iv.setOnClickListener(v -> {
            if (isSoundOff) {
                isSoundOff = false;
                sound_iv.setImageResource(R.mipmap.vocal_on);
            } else {
                isSoundOff = true;
                sound_iv.setImageResource(R.mipmap.vocal_off);
            }
            AppSettings.getInstance().soundOff = isSoundOff;
            GSYVideoManager.instance().setNeedMute(isSoundOff);
            if (soundListener != null) {
                soundListener.click(isSoundOff);
            }
        });
    }

    public void setVideoClickCallBack(VideoClickListener listener) {
        this.videoClickListener = listener;
    }

    public void setBehaviorCallBack(BehaviorCallBack callBack) {
        this.behaviorCallBack = callBack;
    }

    /**
     * Reads the XML attributes and sets up the mask paints; with no AttributeSet the field
     * defaults stay (radius 23, radiusType "4", showType 0, pageType 2).
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayShortVideo);
            // If the XML sets no radiusType, getString returns null; draw then matches neither
            // "4", "1" nor "2" and rounds all four corners.
            radiusType = ta.getString(R.styleable.AutoPlayShortVideo_radiusType);
            radius = ta.getDimension(R.styleable.AutoPlayShortVideo_videoRadius, 5f);
            showType = ta.getInt(R.styleable.AutoPlayShortVideo_showType, 0);
            pageType = ta.getInt(R.styleable.AutoPlayShortVideo_pageType, 2);
            ta.recycle();
        }

        setSound(AppSettings.getInstance().soundOff);
        xferPaint.setAntiAlias(true);
        // SRC_IN keeps the video pixels only where the white rounded mask drawn by draw is opaque,
        // which produces the clipped corners.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        if (pageType == 1) {
            totalTime.setVisibility(GONE);
            timeSplit.setVisibility(GONE);
        }
    }

    /**
     * The url argument is not read here; it only records the context for the traffic tip and makes
     * start clicks sync the global pause flag.
     */
    public void setupWithContext(Context context, String url) {
        showTrafficTip(context);
        setStartClickListener(() -> applyPauseState());
    }

    /**
     * 根据当前是否暂停更新全局暂停标记和播放按钮
     */
    private void applyPauseState() {
        // Runs after super.clickStartIcon, so the state checked here is the state after the click.
        if (getCurrentState() == CURRENT_STATE_PAUSE) {
            AppSettings.getInstance().videoPaused = true;
            startIcon.setVisibility(VISIBLE);
        } else {
            AppSettings.getInstance().videoPaused = false;
            // The two request flags are cleared together, and only when both are set.
            if (AppSettings.getInstance().playRequested && AppSettings.getInstance().playAllowed) {
                AppSettings.getInstance().playRequested = false;
                AppSettings.getInstance().playAllowed = false;
            }
            startIcon.setVisibility(GONE);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only on a mobile network does the start icon get shown and wired to onStartIconClick; on
     * other networks nothing changes apart from the stored context.
     */
    public void showTrafficTip(Context context) {
        this.context = context;
        Logger.debug(TAG, "showTrafficeTip");
        if (startIcon != null && NetworkUtil.isMobileNetwork()) {
            startIcon.setVisibility(View.VISIBLE);
            startIcon.setOnClickListener(this::onStartIconClick);
        }
    }

    /**
     * Toggles playback first, then hands toastTrafficTip to a TaskRunner, which hides the start
     * icon if the device is still on a mobile network.
     */
    private void onStartIconClick(View view) {
        clickStartIcon();
        new TaskRunner().setTask(action -> toastTrafficTip()).execute(0, null);
    }

    public final void toastTrafficTip() {
        Logger.debug(TAG, "trafficTipToast");
        if (!NetworkUtil.isMobileNetwork()) return;
        Logger.debug(TAG, "trafficTipToast GONE");
        setViewShowState(startIcon, GONE);
    }

    @Override
    public void touchDoubleUp() {
    }

    /**
     * Handles the end of playback: shows the replay button and full controls, persists the
     * completed state, fills the progress bar, and releases audio focus and the keep-screen-on
     * flag.
     */
    @Override
    public void onAutoCompletion() {
        Logger.debug(TAG, "onAutoCompletion");
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        saveCurrentState();

        startIcon.setVisibility(View.VISIBLE); // 播放结束显示重播按钮
        cancelHideTask();
        showBottomControls(); // 播放结束显示进度条

        if (videoClickListener != null) {
            videoClickListener.onUiVisibilityChanged(true, false);
        }

        mSaveChangeViewTIme = 0;
        if (mBottomProgressBar != null) {
            // Progress is on a 0 to 1000 scale, so 100 * 10 fills the bar.
            mBottomProgressBar.setProgress(100 * 10);
            // With pageType 2 the elapsed label shows the total duration; otherwise it shows
            // remaining time of zero.
            remainTime.setText(pageType == 2 ? totalTime.getText() : CommonUtil.stringForTime(0));
        }

        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        ((Activity) getActivityContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();

        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Records the seek target as a PLAYING state so that restorePlaybackState seeks there.
     * Progress is per mille of duration: 500 on a 60000 ms video gives 500 * 60000 / 1000 = 30000
     * ms; if getDuration throws, 0 is stored.
     */
    public void saveSeekState(SeekBar seekBar) {
        VideoStateBean bean = new VideoStateBean();
        bean.state = CURRENT_STATE_PLAYING;
        bean.manualPause = manualPause;
        bean.totalTime = totalTime.getText().toString();
        try {
            int dur = getDuration();
            long time = seekBar.getProgress() * dur / 1000;
            bean.progress = time;
        } catch (Exception e) {
            bean.progress = 0;
        }

        String json = new Gson().toJson(bean);
        SpCache.put(VIDEO_SP_KEY, mOriginUrl, json);
    }

    /**
     * Resets to the idle look: empty progress, start icon shown with the bottom bar hidden, and
     * thumbnail visible.
     */
    @Override
    public void changeUiToNormal() {
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(0);
        if (normalListener != null) normalListener.onNormal();
        showStartIcon();
        mThumbImageViewLayout.setVisibility(VISIBLE);
        if (AppSettings.getInstance().hideVideoAd) {
            if (adLayout != null) adLayout.setVisibility(GONE);
        }
        updateStartImage();
    }

    /**
     * Without forceHide this does nothing off Wi-Fi; otherwise it hides the ad overlay and then
     * resumes from the saved state.
     */
    public void hideAdLayout(boolean forceHide) {
        if (!forceHide && !NetworkUtil.isWifi()) {
            return;
        }
        if (adLayout != null) {
            adLayout.setVisibility(GONE);
        }
        restorePlaybackState();
    }

    public void setStartClickNoWifiListener(NoWifiStartListener listener) {
        this.noWifiStartListener = listener;
    }

    @Override
    public void changeUiToCompleteShow() {
        Logger.debug(TAG, "changeUiToCompleteShow");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(startIcon, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView mENDownLoadView = (ENDownloadView) mLoadingProgressBar;
            mENDownLoadView.reset();
        }
        updateStartImage();
    }

    public interface NoWifiStartListener {
        void onNoWifiStartClick();
    }

    public void setStartClickListener(StartClickListener listener) {
        this.startClickListener = listener;
    }

    /**
     * Calls onPrepared on mVideoAllCallBack every time the playing UI is shown, not only once per
     * preparation.
     */
    @Override
    public void changeUiToPlayingShow() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }

        if (playingListener != null) playingListener.start();
        // Fades the loading view and thumbnail out after 500 ms, and restarts the 3000 ms timer
        // that collapses the controls.
        scheduleHideUi();
        // If the controls were collapsed, they are shown again and the thin bottom progress bar is
        // hidden.
        if (bottomLayout.getVisibility() != VISIBLE) {
            bottomLayout.setVisibility(VISIBLE);
            bottomProgressView.setVisibility(View.GONE);
        }

        scheduleAutoHide();
        updateStartImage();
    }

    /**
     * isSound true means muted; the icon and the shared manager's mute flag are both updated,
     * while the global setting is not written here.
     */
    public void setSound(boolean isSound) {
        this.isSoundOff = isSound;
        if (isSound) {
            sound_iv.setImageResource(R.mipmap.vocal_off);
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            sound_iv.setImageResource(R.mipmap.vocal_on);
            GSYVideoManager.instance().setNeedMute(false);
        }
    }

    @Override
    public void updateStartImage() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startIcon.setImageResource(R.mipmap.pause_small);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startIcon.setImageResource(R.mipmap.icon_replay);
            showBottomControls();
            if (replayListener != null) replayListener.onReplay();
            saveProgressState();
        } else {
            startIcon.setImageResource(R.mipmap.play_small);
        }
    }

    /**
     * Does nothing until showTrafficTip has stored a context and the URL is non-empty.
     */
    public final void saveProgressState() {
        if (!TextUtils.isEmpty(mOriginUrl) && context != null) {
            VideoStateBean bean = new VideoStateBean();
            int state = getCurrentState();
            bean.state = state;
            bean.progress = savedProgress;
            String json = new Gson().toJson(bean);
            SpCache.put(VIDEO_SP_KEY, mOriginUrl, json);
        }
    }

    @Override
    public void resolveThumbImage(View thumbImageView) {
        Logger.debug(TAG, "resolveThumbImage");
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(thumbImageView);
            ViewGroup.LayoutParams layoutParams = thumbImageView.getLayoutParams();
            // The thumbnail's layout params must be RelativeLayout params; other types throw here.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            if (pageType == 1) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            thumbImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClickUiToggle() {
        Logger.debug(TAG, "onClickUiToggle");
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            showBottomProgressOnly();
            cancelHideTask();
            if (videoClickListener != null) {
                videoClickListener.onUiVisibilityChanged(false, true);
            }
            // After completion the replay button stays visible even with the controls collapsed.
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                startIcon.setVisibility(View.VISIBLE);
            }
        } else {
            showBottomControls();
            // The auto-hide timer is armed only while playback is running, so the controls stay up
            // when paused or finished.
            if (mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_PAUSE) {
                scheduleAutoHide();
            }
            if (videoClickListener != null) {
                videoClickListener.onUiVisibilityChanged(true, false);
            }
        }
    }

    @Override
    public void clickStartIcon() {
        Logger.debug(TAG, "clickStartIcon");
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            if (loadingProgressBar != null) loadingProgressBar.setVisibility(View.GONE);
            manualPause = true;
        } else {
            if (loadingProgressBar != null) loadingProgressBar.setVisibility(View.VISIBLE);
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                startIcon.setImageResource(R.mipmap.play_small);
            }
            manualPause = false;
        }

        if (noWifiStartListener != null) noWifiStartListener.onNoWifiStartClick();

        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_PLAYING) {
            cancelHideTask();
        }

        super.clickStartIcon();
        if (startClickListener != null) {
            Logger.debug("startClickListener", startClickListener);
            startClickListener.onStartClick();
        }
        // The global pause flag follows the state that the base toggle produced.
        AppSettings.getInstance().videoPaused = getCurrentState() == CURRENT_STATE_PAUSE;

        if (getCurrentState() == CURRENT_STATE_PAUSE && AppSettings.getInstance().hideVideoAd) {
            ensureFullscreenState();
        }
    }

    @Override
    public void prepareVideo() {
        // Applies the global mute setting before each preparation, so a newly prepared video
        // follows the latest choice.
        setSound(AppSettings.getInstance().soundOff);
        super.prepareVideo();
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (AppSettings.getInstance().videoPaused)
            return;
        if (mProgressBar == null || mTotalTimeTextView == null) {
            return;
        }

        if (progress != 0) mProgressBar.setProgress(progress);

        // Values above 990 snap to the full 1000, so the bar ends fully filled.
        if (progress > 990) {
            mProgressBar.setProgress(100 * 10);
        }

        if (currentTime > 0) {
            int currentSec = currentTime / 1000;
            // currentTime is in milliseconds: 10999 ms gives 10 s and does not fire, while 11000
            // ms gives 11 s and fires once.
            if (behaviorCallBack != null && currentSec > 10 && !hasReportedLongPlay) {
                hasReportedLongPlay = true;
                behaviorCallBack.onPlayTimeExceeded();
            }

            //页面类型为1时显示剩余时间
            if (pageType == 1) {
                // For example, total 60000 and current 15000 show 45000 ms remaining.
                remainTime.setText(CommonUtil.stringForTime(totalTime - currentTime));
            } else {
                remainTime.setText(CommonUtil.stringForTime(currentTime));
            }

            this.totalTime.setText(CommonUtil.stringForTime(totalTime));
        }
        if (mBottomProgressBar != null) {
            if (progress != 0) mBottomProgressBar.setProgress(progress);
            // Buffered progress is not drawn when playing from a cache file.
            if (secProgress != 0 && !mCacheFile) mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelHideTask();
    }

    public void showStartIcon() {
        bottomLayout.setVisibility(View.GONE);
        startIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When paused or finished, the drag position is saved and, on Wi-Fi, hideAdLayout restores
        // it right away, which seeks there and may start playback.
        super.onStopTrackingTouch(seekBar);
        Logger.debug(TAG, "onStopTrackingTouch");
        if (mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_PAUSE) {
            scheduleAutoHide();
        } else {
            saveSeekState(seekBar);
            hideAdLayout(false);
        }
    }

    @Override
    public void onVideoPause() {
        Logger.debug(TAG, "onVideoPause");
        cancelHideTask();
        saveCurrentState();
        if (loadingProgressBar.getVisibility() == VISIBLE) {
            loadingProgressBar.setVisibility(View.GONE);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (startIcon != null) startIcon.setVisibility(View.VISIBLE);
        }
        super.onVideoPause();
        AppSettings.getInstance().videoPaused = true;
    }

    /**
     * Writes the current state to SpCache under this URL; when finished, progress is stored as
     * 1000, otherwise as the current position in milliseconds.
     */
    public void saveCurrentState() {
        VideoStateBean bean = new VideoStateBean();
        bean.state = mCurrentState;
        bean.totalTime = totalTime.getText().toString();

        bean.manualPause = manualPause;
        bean.progress = mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? 1000L : getCurrentPositionWhenPlaying();

        String json = new Gson().toJson(bean);
        SpCache.put(VIDEO_SP_KEY, mOriginUrl, json);
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Saves before the surface goes away so restorePlaybackState can resume from here.
        saveCurrentState();
        return super.onSurfaceDestroyed(surface);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        videoRect.set(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        if ("4".equals(radiusType)) {
            super.draw(canvas);
            return;
        }
        canvas.saveLayer(videoRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        RectF rect = videoRect;
        canvas.drawRoundRect(rect, radius, radius, maskPaint); // 画圆角矩形背景
        if ("1".equals(radiusType)) {
            canvas.drawRect(0, rect.bottom - radius, radius, rect.bottom, maskPaint); // 画左下角方形背景
            canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom, maskPaint); // 画右下角方形背景
        } else if ("2".equals(radiusType)) {
            canvas.drawRect(0, 0, radius, radius, maskPaint); // 画左上角方形背景
            canvas.drawRect(rect.right - radius, 0, rect.right, radius, maskPaint); // 画右上角方形背景
        }

        canvas.saveLayer(videoRect, xferPaint, Canvas.ALL_SAVE_FLAG); // 设置 SRC_IN 模式
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        int originShowState = GSYVideoType.getShowType();
        if (originShowState != showType) {
            GSYVideoType.setShowType(showType);
        }
        if (view != null) {
            view.setVisibility(visibility);
            if (view.getId() == R.id.bottom_progressbar) {
                view.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
        }
        return super.onTouch(v, event);
    }

    /**
     * Changes the corner radius and asks for layout and a redraw so draw uses it.
     */
    public void setRectAdius(float adius) {
        this.radius = adius;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPrepared() {
        // Sets the global prepared flag before the base class handles preparation.
        AppSettings.getInstance().videoPrepared = true;
        super.onPrepared();
    }

    /**
     * Resets the time label and the base position to the given value and clears the progress bar's
     * touching flag.
     */
    public void setPlayProgress(int progress) {
        this.remainTime.setText(CommonUtil.stringForTime(progress));
        this.mCurrentPosition = progress;
        mTouchingProgressBar = false;
    }

    public void dismissAdLayout() {
        hideAdLayout(true);
    }

    /**
     * A record of the completed state brings back the replay UI and returns without starting
     * playback or clearing videoPaused. Otherwise the saved position becomes the start seek and
     * manualPause is restored, and playback starts unless the user paused or auto-play is off.
     */
    public void restorePlaybackState() {
        String json = SpCache.get(VIDEO_SP_KEY, mOriginUrl);
        if (!TextUtils.isEmpty(json)) {
            VideoStateBean bean = new Gson().fromJson(json, VideoStateBean.class);
            if (bean.state == CURRENT_STATE_AUTO_COMPLETE) {
                bean.progress = 100 * 10;
                setSeekOnStart(1000);
                mProgressBar.setProgress(1000);
                String json2 = new Gson().toJson(bean);
                SpCache.put(VIDEO_SP_KEY, mOriginUrl, json2);
                startIcon.setImageResource(R.mipmap.icon_replay);
                startIcon.setVisibility(VISIBLE);
                mThumbImageViewLayout.setVisibility(GONE);
                totalTime.setText(formatTimeOrDefault(bean.totalTime));
                if (pageType == 2) {
                    remainTime.setText(formatTimeOrDefault(bean.totalTime));
                } else {
                    remainTime.setText(CommonUtil.stringForTime(0));
                }
                showBottomControls();
                return;
            }
            setSeekOnStart(bean.progress);
            manualPause = bean.manualPause;
        }
        if (!manualPause && AppSettings.getInstance().autoPlayEnabled) {
            startPlayLogic();
        }
        AppSettings.getInstance().videoPaused = false;
    }

    public final void ensureFullscreenState() {
        // This does nothing when the skip flag is set, or when the player is not fullscreen or
        // already has a context.
        if (AppConstants.skipFullscreenContext) return;

        if (isIfCurrentIsFullscreen()) {
            if (context == null) context = AppContextHolder.getContext();
        }
    }

    public final String formatTimeOrDefault(String value) {
        // Any null or empty stored duration is shown as "00:00".
        return TextUtils.isEmpty(value) ? "00:00" : value;
    }


    /**
     * 隐藏loading和缩略图
     */
    private void hideLoadingAndThumb() {
        mThumbImageViewLayout.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
    }

    /**
     * 调度延迟隐藏UI任务
     * 规则：
     * 1. 如果loading和缩略图都已经隐藏，则不触发隐藏
     * 2. 延迟500ms后执行隐藏操作
     */
    public final void scheduleHideUi() {
        // The delayed task goes on a new Handler, not uiHandler, so cancelHideTask cannot cancel
        // it.
        if (mThumbImageViewLayout.getVisibility() == GONE && loadingProgressBar.getVisibility() == GONE) {
            return;
        }
        new Handler().postDelayed(this::hideLoadingAndThumb, 500);
    }

    /**
     * 取消隐藏UI任务
     */
    public void cancelHideTask() {
        // Only removes the pending collapse task; an ongoing fade from fadeOutView is not stopped.
        if (hideRunnable != null) {
            uiHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * 只显示底部进度条
     */
    public void showBottomProgressOnly() {
        // 清除可能存在的动画
        mBottomProgressBar.clearAnimation();
        // Animations are cleared first, so a fade still running cannot set a view GONE after it
        // has been shown again.
        bottomLayout.clearAnimation();
        startIcon.clearAnimation();

        mBottomProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        startIcon.setVisibility(View.GONE);

        if (videoClickListener != null) {
            videoClickListener.onUiVisibilityChanged(false, false);
        }
    }

    public void hideBottomControls() {
        // While paused the controls are never faded out.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return;
        }
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            fadeOutView(bottomLayout);
        }
        if (startIcon.getVisibility() == View.VISIBLE) {
            fadeOutView(startIcon);
        }
    }

    public void setBottomMarginByType(int type) {
        if (bottomLayout == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Type 2 sets a 116 dp bottom margin, 1 sets 15 dp and 3 sets 70 dp; any other type keeps
        // the current margin.
        if (type == 2) {

            layoutParams.bottomMargin = DensityUtil.dp2px(116f);

        } else if (type == 1) {

            layoutParams.bottomMargin = DensityUtil.dp2px(15f);

        } else if (type == 3) {

            layoutParams.bottomMargin = DensityUtil.dp2px(70f);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        bottomLayout.setLayoutParams(layoutParams);
    }

    public void showBottomControls() {
        // 清除可能存在的动画
        mBottomProgressBar.clearAnimation();
        bottomLayout.clearAnimation();
        startIcon.clearAnimation();

        mBottomProgressBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        startIcon.setVisibility(View.VISIBLE);
    }

    public final void scheduleAutoHide() {
        // Removing before posting restarts the timer, so repeated calls leave one collapse 3000 ms
        // after the last call.
        if (hideRunnable != null) {
            uiHandler.removeCallbacks(hideRunnable);
            uiHandler.postDelayed(hideRunnable, 3000);
        }
    }

    public void fadeOutView(View view) {
        // Fades from 30% to fully transparent over 800 ms, then sets the view GONE when the
        // animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.clearAnimation();
        view.setAnimation(alphaAnimation);
    }
}
