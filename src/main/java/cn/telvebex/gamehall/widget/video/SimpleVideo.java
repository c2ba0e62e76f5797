/*
 * Extends the GSY standard player for inline short videos. It records each URL's state and
 * position as JSON in SpCache under "VIDEO_SP", reads that back to seek or to show a replay icon
 * before playing, and can clip its drawing to rounded corners. onVideoPause writes the record,
 * startPrepare, restoreAndPlay and getResumeState read it, and updateStartImage rewrites it once
 * playback completes. The start button, spinner and bottom bar are recomputed from mCurrentState
 * on every setViewShowState call. Pause and prepare flags live in the shared AppSettings
 * singleton.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.model.bean.VideoStateBean;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import lib.app.core.constant.AppConstants;
import lib.app.core.config.AppSettings;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.AppContextHolder;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.SpCache;
import lib.app.core.util.TaskRunner;
import lib.app.core.widget.video.AutoPlayTask;
import lib.app.core.widget.video.DelayedStartRunnable;
import lib.app.core.widget.video.PlayClickHandler;
import lib.app.core.widget.video.StartButtonClickListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class SimpleVideo extends StandardGSYVideoPlayer {
    public Context context;
    public OnVideoStartListener videoListener;
    public TextView remainTimeView;
    public View clickView;
    public int position;
    public OnStartClickListener startClickListener;
    public OnStartClickNoWifiListener startClickNoWifiListener;
    public OnNormalUiListener normalUiListener;
    public OnBehaviorListener behaviorCallBack;
    /**
     * Bounds used by draw for the rounded mask; onLayout resets it to the full view size on every
     * layout pass.
     */
    public final RectF rectF = new RectF();

    /**
     * Corner radius in pixels used by draw. The value 23 applies only when no XML attributes are
     * given; otherwise the attribute value, defaulting to 5, is scaled by DensityUtil.
     */
    public float radius = 23f;
    public final Paint xfermodePaint = new Paint();
    public final Paint maskPaint = new Paint();
    /**
     * Corner mode read by draw. "4" draws unclipped, "1" rounds only the top corners and "2" only
     * the bottom ones. Any other value, including null from a missing attribute, rounds all four.
     */
    public String radiusType = "4";
    /**
     * Makes the behavior callback in setProgressAndTime fire at most once per view instance;
     * nothing here resets it.
     */
    public boolean hasReported = false;
    public RelativeLayout adLayout;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;

    public SimpleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initAttributes(context, null);
    }

    public SimpleVideo(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SimpleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * These expose the protected thumbnail layout and the start-button hiding to callers outside
     * the class hierarchy.
     */
    public static RelativeLayout getThumbLayout(SimpleVideo video) {
        return video.mThumbImageViewLayout;
    }

    public static void hideStartButtonOf(SimpleVideo video) {
        video.hideStartButton();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayShortVideo);
            radiusType = attributes.getString(R.styleable.AutoPlayShortVideo_radiusType);
            radius = attributes.getDimension(R.styleable.AutoPlayShortVideo_videoRadius, 5f);
            radius = DensityUtil.scale(radius);
        }
        // Sets up the two paints draw needs. maskPaint paints the opaque white shape, and
        // xfermodePaint uses SRC_IN so the later layer keeps content only where that shape was
        // painted.
        xfermodePaint.setAntiAlias(true);
        xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
    }

    /**
     * 自动播放
     */
    public void autoPlayOnWifi() {
        // Only connectivity is checked here; the AutoPlayTask runs through a TaskRunner with a
        // zero argument and a null one.
        if (NetworkUtil.isConnected()) {
            new TaskRunner().with(new AutoPlayTask(this)).run(0, null);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.simple_video;
    }

    @Override
    public void init(Context context) {
        // super.init must run first so that the views of this layout exist before the lookups
        // below. mStartButton is replaced with the layout's "start" view, which setViewShowState
        // and updateStartImage then drive.
        super.init(context);
        remainTimeView = (TextView) findViewById(R.id.remain2);
        clickView = (View) findViewById(R.id.click_view);
        //设置底部都进度条
        bottomProgressBar = findViewById(R.id.bottom_progressbar);
        mStartButton = (View) findViewById(R.id.start);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loadingView);
        adLayout = (RelativeLayout) findViewById(R.id.video_ad_layout);
        ImageView video_advertisement = (ImageView) findViewById(R.id.video_advertisement);
        RelativeLayout ad_close_layout = (RelativeLayout) findViewById(R.id.ad_close_layout);
        ImageView simplevideo_bg = (ImageView) findViewById(R.id.simplevideo_bg);
    }


    /**
     * bindContext stores the context and binds the start button. A PlayClickHandler then becomes
     * the start-click listener, which clickStartIcon invokes after each toggle.
     */
    public void setupStartButton(Context context) {
        bindContext(context);
        setStartClickListener(new PlayClickHandler(this));
    }


    public void onNetworkPlayCheck(GSYBaseVideoPlayer gsyBaseVideo, Context context, boolean result) {

        // Marks playback paused up front, so every early return below leaves the flag true. Only
        // restoreAndPlay clears it, and only when it actually starts playback.
        AppSettings.getInstance().videoPaused = true;
        //如果activity已经执行到onStop或者onPause方法，这里就不继续执行了，否则酷界面会出现的不符合预期
        if (context instanceof BaseActivity) {
            if (!((BaseActivity)context).isResumed) {
                return;
            }
        }
        /*
        非wifi情况不自动播放
         */
        if (!CommonUtil.isWifiConnected(context)) {
            // Releasing through the manager stops all players it manages, not only this view.
            GSYVideoManager.releaseAllVideos();
            return;
        }
        /*
         * 没有打开wifi自动播放
         */
        if (!AppSettings.getInstance().wifiAutoPlay) {
            GSYVideoManager.releaseAllVideos();
            return;
        }
        /*
        隐藏广告
         */
        if (adLayout != null) {
            adLayout.setVisibility(GONE);
        }

        /*
        进行播放
         */
        restoreAndPlay();

    }


    /**
     * Reads the saved record for mOriginUrl and applies its progress via setSeekOnStart. It
     * returns CURRENT_STATE_PREPAREING when the URL or context is missing or nothing is saved.
     * clickStartIcon calls it only for the seek side effect and ignores the result.
     */
    public int getResumeState() {
        if (!TextUtils.isEmpty(mOriginUrl) && context != null) {
            String videoStateJson = SpCache.getString("VIDEO_SP", mOriginUrl);

            if (!TextUtils.isEmpty(videoStateJson)) {
                Object videoStateBean = new Gson().fromJson(videoStateJson, VideoStateBean.class);
                if (videoStateBean instanceof VideoStateBean) {
                    VideoStateBean videoState = (VideoStateBean) videoStateBean;
                    setSeekOnStart(videoState.progress);

                    if (videoState.state != CURRENT_STATE_PLAYING) {
                        return CURRENT_STATE_PLAYING;
                    }
                    return 4;
                }
            }
        }

        return CURRENT_STATE_PREPAREING;
    }

    /**
     * Stores the context that getResumeState and resetSavedProgress require and re-shows the start
     * button. The click listener is bound only while the network is connected; offline, the
     * previous listener stays.
     */
    public void bindContext(Context context) {
        this.context = context;
        if (mStartButton != null) {
            mStartButton.setVisibility(View.VISIBLE);
            if (NetworkUtil.isConnected()) {
                mStartButton.setOnClickListener(new StartButtonClickListener(this));
            }
        }

    }

    /**
     * Captures state and position while the player is still in its current state, which is why
     * onVideoPause calls it before super.onVideoPause. The record replaces any earlier one for the
     * same URL.
     */
    public void saveVideoState() {
        VideoStateBean bean = new VideoStateBean();
        bean.state = mCurrentState;
        bean.progress = getCurrentPositionWhenPlaying();

        String json = new Gson().toJson(bean);
        SpCache.putString("VIDEO_SP", mOriginUrl, json);
    }

    @Override
    public void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");

        // Because setViewShowState is overridden, each call here also re-derives the start button,
        // spinner and bottom bar from mCurrentState. In AUTO_COMPLETE that leaves the start button
        // visible and the bottom bar gone.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView)mLoadingProgressBar).reset();
        }
        // In AUTO_COMPLETE this shows the replay icon and resets the saved progress for the URL.
        updateStartImage();

    }

    @Override
    public void changeUiToNormal() {
        // The normal-UI listener runs after the base layout update, so it sees the base visibility
        // settings.
        super.changeUiToNormal();
        if (normalUiListener != null) {
            normalUiListener.onNormalUi();
        }
        if (AppSettings.getInstance().hideVideoAd) {
            if (adLayout != null) {
                adLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        // The AUTO_COMPLETE state set here is what later updateStartImage calls key on for the
        // replay icon and the saved-progress reset.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        ((Activity) getActivityContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
        // The completion callback fires only when this view is the manager's current media
        // listener.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {


            Debuger.printfLog("onAutoComplete");

                mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);

        }
    }

    @Override
    public void clickStartIcon() {
        // Called for its side effect only: it applies the saved seek position before the base
        // class starts or resumes.
        getResumeState();
        // 之前的状态
        int beforeState = this.getCurrentState();


        if (beforeState == CURRENT_STATE_PLAYING) {
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(GONE);
            }
        } else {
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(VISIBLE);
            }

            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                if (mStartButton instanceof ImageView) {
                    ((ImageView) mStartButton).setImageResource(R.mipmap.play_small);
                }

            }
        }
        // The no-wifi listener runs before the toggle and the start listener after it.
        if (startClickNoWifiListener != null) {
            startClickNoWifiListener.onStartClickNoWifi();
        }
        super.clickStartIcon();

        if (startClickListener != null) {
            startClickListener.onStartClick();
        }

        int currentState = getCurrentState();

        // Mirrors the state after the toggle. A click on a playing video leaves PAUSE and sets the
        // flag true; a click that starts playback sets it false.
        AppSettings.getInstance().videoPaused = (currentState == CURRENT_STATE_PAUSE);

        if (getCurrentState() == CURRENT_STATE_PAUSE && AppSettings.getInstance().hideVideoAd) {
            ensureContext();
        }

    }

    public void restoreAndPlay() {
        // With no saved record, or a record in any state but AUTO_COMPLETE, playback starts from
        // the saved seek position, if any, and the paused flag is cleared.
        String videoStateJson = SpCache.getString("VIDEO_SP", mOriginUrl);

        if (!TextUtils.isEmpty(videoStateJson)) {
            VideoStateBean videoState = new Gson().fromJson(videoStateJson, VideoStateBean.class);
            if (videoState != null) {
                setSeekOnStart(videoState.progress);

                //自动播放完成了
                if (videoState.state == CURRENT_STATE_AUTO_COMPLETE) {
                    if (mStartButton instanceof ImageView) {
                        ((ImageView) mStartButton).setImageResource(R.mipmap.icon_replay);
                    }
                    remainTimeView.setText("00:00");
                    return;
                }
            }
        }

        startPlayLogic();
        AppSettings.getInstance().videoPaused = false;
    }


    @Override
    public void onPrepared() {
        //预加载好了视频
        AppSettings.getInstance().videoPrepared = true;
        // The prepared flag is raised before the base class handles preparation.
        super.onPrepared();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("SimpleVideo", "onTouch");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                break;
        }
        return super.onTouch(v, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("SimpleVideo", "onTouchEvent");
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("SimpleVideo", "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("SimpleVideo", "onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Full-view bounds for the mask; for example, a 300×200 layout gives (0,0)-(300,200). draw
        // reads it, so a size change takes effect after the next layout.
        rectF.set(0f, 0f, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        if ("4".equals(radiusType)) {
            super.draw(canvas);
        } else {
            // Two offscreen layers are used. The first receives the white rounded rectangle, and
            // the second is composited onto it with SRC_IN, so super.draw's pixels survive only
            // inside that shape.
            canvas.saveLayer(rectF, maskPaint, 31);
            canvas.drawRoundRect(rectF, radius, radius, maskPaint);
            // 按圆角类型补齐不需要圆角的两个角
            if ("1".equals(radiusType)) {
                // With radius 20 on a 300×200 view, type "1" paints squares (0,180)-(20,200) and
                // (280,180)-(300,200). That makes the bottom corners square and leaves only the
                // top ones rounded; type "2" does the same at the top.
                canvas.drawRect(0f, rectF.bottom - radius, radius, rectF.bottom, maskPaint);
                canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, maskPaint);
            } else if ("2".equals(radiusType)) {
                canvas.drawRect(0f, 0f, radius, radius, maskPaint);
                canvas.drawRect(rectF.right - radius, 0f, rectF.right, radius, maskPaint);
            }
            canvas.saveLayer(rectF, xfermodePaint, 31);
            super.draw(canvas);
            canvas.restore();
        }
    }

    public final void hideStartButton() {
        if (mStartButton != null) {
            mStartButton.setVisibility(GONE);
        }
        if (mStartButton != null) {
            // setViewShowState then recomputes the start button from mCurrentState, so in NORMAL,
            // ERROR, AUTO_COMPLETE or PAUSE the button ends up visible again.
            setViewShowState(mStartButton, GONE);
        }
    }


    @Override
    public void touchDoubleUp() {
        //不处理双击

    }


    @Override
    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }

        Logger.debug("state_11", mCurrentState);

        // Every visibility change forces the global show type to SCREEN_TYPE_FULL, which affects
        // all players reading GSYVideoType.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        }
        // Whichever view was passed, the spinner, start button and bottom bar are re-derived here.
        // PREPAREING shows only the spinner; NORMAL, ERROR, AUTO_COMPLETE and PAUSE show the start
        // button; any other state, such as PLAYING, shows the bottom bar. These lines rely on init
        // having found all three views.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            loadingProgressBar.setVisibility(VISIBLE);
            mStartButton.setVisibility(GONE);
        } else {
            loadingProgressBar.setVisibility(GONE);
            if (mCurrentState == CURRENT_STATE_NORMAL
                    || mCurrentState == CURRENT_STATE_ERROR
                    || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                    || mCurrentState == CURRENT_STATE_PAUSE) {
                mStartButton.setVisibility(VISIBLE);
                bottomProgressBar.setVisibility(GONE);
            } else {
                mStartButton.setVisibility(GONE);
                bottomProgressBar.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            // ENPlayView animates over 4000 ms; only PLAYING runs play(), and every other state
            // animates to pause.
            enPlayView.setDuration(4000);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            int plyResId = R.mipmap.play_small;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                plyResId = R.mipmap.pause_small;
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.mipmap.icon_replay);

                //视频播放完毕 将保存的纪录重置
                resetSavedProgress();

                return;
            }
            imageView.setImageResource(plyResId);
        }
    }

    /**
     * 重置已经记录的视频播放状态
     */
    public final void resetSavedProgress() {
        // Requires both a URL and a bound context. The record is written as PLAYING at position 0,
        // so restoreAndPlay no longer treats the video as completed.
        if (!TextUtils.isEmpty(mOriginUrl) && context != null) {
            VideoStateBean bean = new VideoStateBean();
            bean.state = CURRENT_STATE_PLAYING;
            bean.progress = 0;

            String json = new Gson().toJson(bean);
            SpCache.putString("VIDEO_SP", mOriginUrl, json);
        }
    }


    public void setRectAdius(float radius) {
        this.radius = radius;

        // requestLayout and then invalidate, so draw uses the new radius.
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // While paused, no progress is reported or displayed, so the label keeps its last value.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return;
        }
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }

        if (mBottomProgressBar != null) {
            // A progress of 0 leaves the bar unchanged.
            if (progress != 0) {
                mBottomProgressBar.setProgress(progress);
            }
        }
        if (currentTime > 0) {
            // Integer division gives whole seconds: currentTime 10999 gives 10 and does not fire,
            // while 11000 gives 11 and fires once. After that, hasReported blocks repeats.
            int seconds = currentTime / 1000;

            //播放超过一定时间调用短视频的行为回调
            if (behaviorCallBack != null && seconds > 10 && !hasReported) {
                hasReported = true;
                behaviorCallBack.onBehavior();
            }

            // Shows time left; for example, totalTime 60000 and currentTime 15000 format 45000 ms.
            remainTimeView.setText(CommonUtil.stringForTime(totalTime - currentTime));
        }


    }

    @Override
    public void onVideoPause() {
        // 切换到其他界面是保存状态
        saveVideoState();
        // Online, bindContext re-shows the start button and rebinds its listener. Offline, the
        // button is shown for a playing video and hidden for a paused one, before the base pause
        // changes state.
        if (NetworkUtil.isConnected()) {
            bindContext(context);
        } else {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (mStartButton != null) {
                    mStartButton.setVisibility(VISIBLE);
                }
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                mStartButton.setVisibility(GONE);
            }
        }
        super.onVideoPause();
        AppSettings.getInstance().videoPaused = true;
    }

    public void setPlayProgress(int currPositon) {
        // Shows the given position itself, not the remaining time, and stores it as the base
        // class's current position. Clearing mTouchingProgressBar ends any drag state.
        remainTimeView.setText(CommonUtil.stringForTime(currPositon));
        mCurrentPosition = currPositon;
        mTouchingProgressBar = false;
    }

    public void setTimeTextVis(int visiable) {
        if (remainTimeView == null) {
            return;
        }
        remainTimeView.setVisibility(visiable);
    }

    public void setRemainTime(long time) {
        // A zero time leaves the label as it is. Otherwise the long is narrowed to int and
        // formatted by stringForTimeS, and failures are only logged.
        if (time == 0) {
            return;
        }
        int seconds = (int) time;
        try {
            remainTimeView.setText(CommonUtil.stringForTimeS(seconds));
        } catch (Exception e) {
            Logger.print("时间转换异常");
        }
    }

    @Override
    public void startPrepare() {
        // Applies any saved position before the base preparation begins. Unlike restoreAndPlay, a
        // completed record does not stop playback here.
        if (!TextUtils.isEmpty(mOriginUrl)) {
            String videoStateJson = SpCache.getString("VIDEO_SP", mOriginUrl);

            if (!TextUtils.isEmpty(videoStateJson)) {
                VideoStateBean videoState = new Gson().fromJson(videoStateJson, VideoStateBean.class);
                setSeekOnStart(videoState.progress);
            }
        }
        super.startPrepare();
    }

    @Override
    public void prepareVideo() {
        // Every preparation through this view mutes the shared manager first.
        GSYVideoManager.instance().setNeedMute(true);
        super.prepareVideo();
    }


    public void setVideoListener(OnVideoStartListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The Handler is bound to the calling thread's looper, so the runnable runs there 500 ms
        // after the playing UI appears. The start listener is notified immediately.
        new Handler().postDelayed(new DelayedStartRunnable(this), 500);

        if (videoListener != null) {
            videoListener.start();
        }
    }

    // 全屏时若没有context则进行填充
    public final void ensureContext() {
        // The global switch disables filling. Otherwise the context comes from AppContextHolder
        // only in fullscreen and only when none is bound, so an existing context is never
        // replaced.
        if (AppConstants.skipContextFill) {
            return;
        }

        if (isIfCurrentIsFullscreen() && this.context == null) {
            this.context = AppContextHolder.getContext();
        }
    }

    public void setBehaviorCallBack(OnBehaviorListener behaviorCallBack) {
        this.behaviorCallBack = behaviorCallBack;
    }

    public void setStartClickListener(OnStartClickListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    public void setStartClickNoWifiListener(OnStartClickNoWifiListener startClickNoWifiListener) {
        this.startClickNoWifiListener = startClickNoWifiListener;
    }

    public View getClick_view() {
        return clickView;
    }


    public interface OnVideoStartListener {
        void start();
    }

    public interface OnStartClickListener {
        void onStartClick();
    }

    public interface OnNormalUiListener {
        void onNormalUi();
    }

    public interface OnBehaviorListener {
        void onBehavior();
    }

    public interface OnStartClickNoWifiListener {
        void onStartClickNoWifi();
    }

}
