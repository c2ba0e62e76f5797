/*
 * Runs one remote-play session inside a fragment. onCreateView builds a FrameLayout that holds a
 * PlayerSurfaceView and a hidden countdown banner. Connect then starts the Player's blocking
 * startPlay on a background AsyncTask. Player callbacks and the start result go through
 * playMessageHandler onto the thread that made the fragment. There they drive the first-frame
 * callback, reconnects (limited by reconnectionCount, which starts at 3), failure reports to
 * PlayerCallback, and quality listener updates. Video buffers go to a VideoDecoder that renders
 * into the view's SurfaceTexture, and audio buffers go to an AudioPlayerHandler. Touch and key
 * input is mapped to video coordinates and sent back through the same Player. Connect and stopPlay
 * are paired through connectFlag, and two CountDownTimers stop play after an idle period in the
 * foreground or in the background.
 */
package com.brivitor.playsdk.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gc.brivitor.Player;
import com.brivitor.playsdk.widget.PlayerEventHandler;

import java.nio.ByteBuffer;

import elvetia.gamebox.AudioPlayerHandler;
import elvetia.gamebox.ByteBufferUtil;
import elvetia.gamebox.CountdownListener;
import elvetia.gamebox.DecoderAbnormalListener;
import elvetia.gamebox.ErrorInfo;
import elvetia.gamebox.LogUtils;
import elvetia.gamebox.NetworkUtils2;
import elvetia.gamebox.PlaySdkManager;
import elvetia.gamebox.PlayerCallback;
import elvetia.gamebox.PlayerSurfaceView;
import elvetia.gamebox.ScreenUtils;
import elvetia.gamebox.SwitchQualityListener;
import elvetia.gamebox.ToastUtils;
import elvetia.gamebox.VideoDecoder;

/**
 * Fragment监听手势事件
 */
public final class PlayFragment extends Fragment implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Application context, set in onCreateView and used for network-state checks, toasts and
     * SharedPreferences, so it is null until the view has been created.
     */
    public Context mContext;

    public boolean startFlag = false;
    /**
     * True from Connect until stopPlay, which makes each of the two a no-op when called again in
     * the same state; onEventPI also drops buffers while it is false.
     */
    public boolean connectFlag = false;

    public PlayerSurfaceView playerSurfaceView = null;
    /**
     * Taken from PlaySdkManager when it already holds one, otherwise created in Connect and stored
     * back there, so later Connect calls reuse the same instance.
     */
    public Player fingerPlayer = null;
    public AudioPlayerHandler audioPlayerHandler;
    public VideoDecoder videoPlayerHandler;
    public PlayerCallback playCallback;
    public SwitchQualityListener onSwitchQualityListener;
    public CountdownListener countdownListener;

    /**
     * Video size from event 21520; both stay 0 until that event arrives. Touch mapping divides by
     * these values.
     */
    public int origWidth = 0;
    public int origHeight = 0;

    public FrameLayout countDownLayout;
    public TextView countDownTextView;

    /**
     * Task currently running startPlay; stopPlay cancels it and clears the field.
     */
    public PlayTask playTask = null;

    public SurfaceTexture surfaceTexture;

    public DownstageTimer downstageTimer;  // 前台控制结束倒计时
    public BackstageTimer backstageTimer;  // 后台控制结束倒计时
    public boolean isCallbacked = false; // 显示第一帧的回调
    public boolean isReport = false; // 解码失败回报，仅回报一次
    public boolean isChangeScreenDir = false; //切换横竖屏切换


    /**
     * Starts at 3, and 3 is read as a first connection. Each reconnect lowers it by one. Event
     * 21529, the first buffer after resetValue, and resetValue itself put it back to 3. At 0 no
     * retries are left.
     */
    public int reconnectionCount = 3;  // 重连次数
    /**
     * Set false by Connect and true by stopPlay. While it is true, showPlayResultCode and
     * showPlayEventHandlerOnEventII ignore queued messages from a session that has been stopped.
     */
    public boolean isStoped = true; // 手动停止
    /**
     * Follows onResume and onPause. It chooses which idle timer runs, and it gates audio output
     * and screen-brightness changes.
     */
    public boolean isResumedStatus; // 窗口状态，处于前台还是后台

    /**
     * Message codes for playMessageHandler, each 0x5400 plus a multiple of 0x1000 (PLAY_FINISH is
     * 0x6400, for example). The handler acts on only four of them: PLAY_FINISH,
     * PLAY_EVENT_HANDLER_ON_EVENT_II, TIPS_NETWORK_EVENT and FIRST_FRAME_CALLBACK.
     */
    public static class MESSAGE_WHAT {
        public static final int BASE_MESSAGE_BASE = 0x5400;
        public static final int PLAY_FINISH = BASE_MESSAGE_BASE + 0x1000;

        public static final int PLAY_EVENT_HANDLER_ON_EVENT = BASE_MESSAGE_BASE + 0x2000;
        public static final int PLAY_EVENT_HANDLER_ON_EVENT_II = BASE_MESSAGE_BASE + 0x3000;
        public static final int PLAY_EVENT_HANDLER_ON_EVENT_PI = BASE_MESSAGE_BASE + 0x4000;
        public static final int TIPS_NETWORK_EVENT = BASE_MESSAGE_BASE + 0x5000;
        public static final int TIPS_PLAYING_MESSAGE = BASE_MESSAGE_BASE + 0x7000;
        public static final int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 0x6000;
        public static final int FIRST_FRAME_CALLBACK = BASE_MESSAGE_BASE + 0x8000;
    }

    // 窗口状态变化标志
    public int mFragmentWidth = 0;
    public int mFragmentHeight = 0;
    // 全局公用一个显示参数，避免多次申请内存
    public DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Counters copied into every ErrorInfo. disConnectNum grows only on 33792 events whose code
     * isNeedReconnect accepts, and reConnectNum grows on every reConnect call; resetValue sets
     * both back to 0.
     */
    public int disConnectNum;
    public int reConnectNum;

    // 将触摸和按键事件按视频分辨率换算后发送到远端设备
    public PlayerEventHandler playerEventHandler = new PlayerEventHandler() {
        // Per-event scratch state; setOnTouchEvent allocates the arrays again on every
        // MotionEvent, sized by its pointer count.
        public float[] force;
        public int mCountPoint;
        public int[] mX;
        public int[] mY;

        // Sends the hardware scan code, not keyCode: 1 for a press, and 2 in setOnKeyUp for a
        // release. Exceptions from the player are only printed.
        @Override
        public void setOnKeyDown(int keyCode, KeyEvent event) {
            if (fingerPlayer != null) {
                try {
                    fingerPlayer.sendKeyEvent(1, event.getScanCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setOnKeyUp(int keyCode, KeyEvent event) {
            if (fingerPlayer != null) {
                try {
                    fingerPlayer.sendKeyEvent(2, event.getScanCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setOnTouchEvent(MotionEvent event) {
            // Every touch restarts the foreground idle timer, so DownstageTimer measures time
            // since the last touch.
            resetTimer(isResumedStatus);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            float scaleX;
            float viewHeight;
            int videoHeight;
            // Decides which video side lies along the view's width. A portrait video on a portrait
            // screen, or a landscape video on a landscape screen, maps width to width. In the
            // other two cases the video sides are swapped. With no size event yet, the divisions
            // by 0 are float divisions, so they give Infinity rather than throwing.
            if (origWidth < origHeight) {
                if (!isLandscape(displayMetrics)) {
                    scaleX = playerSurfaceView.getWidth() / (origWidth * 1.0F);
                    viewHeight = playerSurfaceView.getHeight();
                    videoHeight = origHeight;
                } else {
                    scaleX = playerSurfaceView.getWidth() / (origHeight * 1.0F);
                    viewHeight = playerSurfaceView.getHeight();
                    videoHeight = origWidth;
                }
            } else {
                if (!isLandscape(displayMetrics)) {
                    scaleX = playerSurfaceView.getWidth() / (origHeight * 1.0F);
                    viewHeight = playerSurfaceView.getHeight();
                    videoHeight = origWidth;
                } else {
                    scaleX = playerSurfaceView.getWidth() / (origWidth * 1.0F);
                    viewHeight = playerSurfaceView.getHeight();
                    videoHeight = origHeight;
                }
            }
            // Worked example: a 720x1280 video on a landscape 1920x1080 view gives scaleX =
            // 1920/1280 = 1.5 and scaleY = 1080/720 = 1.5.
            float scaleY = viewHeight / (videoHeight * 1.0F);
            mCountPoint = event.getPointerCount();
            mX = new int[mCountPoint];
            mY = new int[mCountPoint];
            force = new float[mCountPoint];
            for (int index = 0; index < mCountPoint; index++) {
                if (index < mCountPoint) {
                    force[index] = event.getPressure(index);
                    if (origWidth < origHeight) {
                        if (!isLandscape(displayMetrics)) {
                            mX[index] = (int) (event.getX(index) / scaleX);
                            mY[index] = (int) (event.getY(index) / scaleY);
                        } else {
                            // 竖屏画面横屏显示时旋转坐标
                            mX[index] = (int) (origWidth - event.getY(index) / scaleY);
                            mY[index] = (int) (event.getX(index) / scaleX);
                        }
                    } else {
                        mX[index] = (int) (event.getX(index) / scaleX);
                        mY[index] = (int) (event.getY(index) / scaleY);
                    }
                } else {
                    mX[index] = -1;
                    mY[index] = -1;
                    force[index] = 0.0F;
                }
            }
            // The lifted finger's pointer id is used as an array slot and is clamped to the last
            // slot. For example, id 3 with 2 pointers marks slot 1. Force -1 marks the slot as
            // lifted.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                    || event.getActionMasked() == MotionEvent.ACTION_UP) {
                // 抬起的手指标记为无效点
                int pointerId = event.getPointerId(event.getActionIndex());
                if (pointerId >= mCountPoint) {
                    pointerId = mCountPoint - 1;
                }
                if (pointerId >= 0 && pointerId < mCountPoint) {
                    mX[pointerId] = -1;
                    mY[pointerId] = -1;
                    force[pointerId] = -1.0F;
                }
            }
            // Codes sent to the player: 4 for the first finger down and for each extra finger
            // down, 8 for move, and 16 for the last finger up, sent with a count of 0 and all
            // coordinates -1. ACTION_POINTER_UP sends nothing; it only marks the slot above.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(4, mCountPoint, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    for (int index = 0; index < mCountPoint; index++) {
                        mX[index] = -1;
                        mY[index] = -1;
                    }
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(16, 0, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(8, mCountPoint, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(4, mCountPoint, mX, mY, force);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Makes the next 8192 start result report "连接和握手成功" with event code 2 instead of the usual
        // first-connect or reconnect message.
        isChangeScreenDir = true;
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (playCallback != null) {
            // Reports 1 for portrait and 0 for landscape, using ScreenUtils rather than the
            // metrics refreshed just above.
            playCallback.onStateChanged(!ScreenUtils.isLandscape(getActivity()) ? 1 : 0);
        }

    }

    /**
     * In the foreground it cancels and then starts the foreground timer, which restarts it at its
     * full duration. It also hides the banner and stops the background timer. In the background it
     * stops the foreground timer and starts the background one.
     */
    private void resetTimer(boolean isForeground) {
        if (isForeground) {
            if (downstageTimer != null) {
                downstageTimer.cancel();
                downstageTimer.start();
            }

            if (countDownLayout != null
                    && countDownLayout.getVisibility() == View.VISIBLE) {
                countDownLayout.setVisibility(View.GONE);
            }
            if (backstageTimer != null) {
                backstageTimer.cancel();
            }
        } else {
            if (downstageTimer != null) {
                downstageTimer.cancel();
            }
            if (backstageTimer != null) {
                backstageTimer.start();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children are added surface first, then banner, so the banner draws on top of the video.
        FrameLayout frameLayout = new FrameLayout(getActivity().getApplicationContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerSurfaceView = new PlayerSurfaceView(getActivity());
        playerSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        countDownLayout = new FrameLayout(getActivity().getApplicationContext());
        countDownLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Semi-transparent black strip that starts out hidden.
        countDownLayout.setBackgroundColor(Color.parseColor("#AF000000"));
        countDownLayout.setPadding(7, 0, 7, 0);
        countDownLayout.setVisibility(View.GONE);

        countDownTextView = new TextView(getActivity().getApplicationContext());
        countDownTextView.setText("返回设备列表界面");
        countDownTextView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        countDownTextView.setLayoutParams(layoutParams);
        countDownLayout.addView(countDownTextView);

        frameLayout.addView(playerSurfaceView);
        frameLayout.addView(countDownLayout);

        mContext = getActivity().getApplicationContext();
        startFlag = false;

        Window window = getActivity().getWindow();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        playerSurfaceView.setPlayerEventHandler(playerEventHandler);

        // Keeps the GL context across the onPause and onResume calls below, so the texture the
        // decoder renders into survives a pause.
        playerSurfaceView.setPreserveEGLContextOnPause(true);

        // The decoder renders into a Surface that wraps this texture. Each frame that becomes
        // available triggers requestRender, and the first one also schedules FIRST_FRAME_CALLBACK.
        surfaceTexture = playerSurfaceView.getSurfaceTexture();
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture texture) {
                // isCallbacked is set only here and never cleared, so onPlayStart fires once per
                // fragment. The same flag also gates audio output.
                if (playMessageHandler != null && !isCallbacked) {
                    LogUtils.debug("Call back first frame...");
                    playMessageHandler.sendEmptyMessage(MESSAGE_WHAT.FIRST_FRAME_CALLBACK);
                    isCallbacked = true;
                }
                //当有新数据到达时，通知View重绘
                playerSurfaceView.requestRender();
            }
        });
        Surface surface = new Surface(surfaceTexture);

        // Durations come from PlaySdkManager static fields in milliseconds. Ticks are 1 s apart,
        // but both onTick methods are empty, so only onFinish has an effect.
        downstageTimer = new DownstageTimer(PlaySdkManager.playTimeoutMs, 1000);  // 前台控制结束倒计时
        backstageTimer = new BackstageTimer(PlaySdkManager.downloadTimeoutMs, 1000);  // 后台控制结束倒计时

        // 全局状态变化监听器
        ViewTreeObserver vto = frameLayout.getViewTreeObserver();
        // Runs on every layout pass. Metrics are refreshed each time, while the surface view gets
        // new layout params only when the root size differs from the stored one, which avoids
        // requesting a layout on every pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 重新call get width height
                if (window != null) {
                    window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                }
                if (playerSurfaceView == null) {
                    //  万一有空的
                    return;
                }
                if (mFragmentWidth != frameLayout.getWidth() || mFragmentHeight != frameLayout.getHeight()) {
                    mFragmentWidth = frameLayout.getWidth();
                    mFragmentHeight = frameLayout.getHeight();
                    ViewGroup.LayoutParams params = playerSurfaceView.getLayoutParams();
                    params.width = mFragmentWidth;
                    params.height = mFragmentHeight;
                    playerSurfaceView.setLayoutParams(params);
                }
            }
        });

        if (window != null) {
            // Refreshes displayMetrics whenever system UI visibility changes, so the touch mapping
            // sees the current window size.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(this);
        }

        // Decoder output goes to the texture Surface; playMessageHandler is handed to it as well.
        videoPlayerHandler = new VideoDecoder(surface, playMessageHandler);

        // isReport is set only inside this listener, so it reports at most once per fragment: it
        // stops the connection and decoding, then reports the decoder status as the error code.
        decodingAbnormalListener = new DecoderAbnormalListener() {
            @Override
            public void decoderAbnormal(int status) {
                if (!isReport) {
                    isReport = true;
                    LogUtils.error("Decoder abnormal, status : " + status);
                    stopPlay();
                    if(videoPlayerHandler!=null){
                        videoPlayerHandler.stopDecoding();
                    }
                    dealConnectOrPlayingFailed(status, "Decoding failure " + status);
                }
            }
        };
        videoPlayerHandler.setErrorListener(decodingAbnormalListener);

        // Registers this fragment with the singleton and takes over whichever listeners are
        // already stored there. The public setters can replace them later.
        playSDKManager = PlaySdkManager.getInstance();
        playSDKManager.setPlayFragment(this);
        if (playSDKManager.getListener() != null) {
            playCallback = playSDKManager.getListener();
        }
        if(playSDKManager.getMediaListener() != null){
            countdownListener = playSDKManager.getMediaListener();
        }
        if(playSDKManager.getQualityListener() != null){
            onSwitchQualityListener = playSDKManager.getQualityListener();
        }
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        // stopPlay runs first so that the connection is closed before releaseData destroys the
        // player.
        stopPlay();
        releaseData();
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedStatus = false;
        // Pauses GL rendering and switches to the background timer. The session itself is stopped
        // only when the activity is finishing; an ordinary pause keeps it connected.
        if (playerSurfaceView != null) {
            playerSurfaceView.onPause();
        }
        resetTimer(isResumedStatus);
        if (getActivity() != null && getActivity().isFinishing()) {
            stopPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumedStatus = true;
        // Resumes rendering and switches back to the foreground timer, which also hides the
        // banner.
        if (playerSurfaceView != null) {
            playerSurfaceView.onResume();
        }
        resetTimer(isResumedStatus);
    }

    /**
     * Tears down this fragment's resources. The handler is emptied and set to null, so delayed
     * reconnect and stop Runnables and messages from worker threads are no longer delivered. All
     * code that posts checks it for null first.
     */
    private void releaseData() {

        if (fingerPlayer != null) {
            fingerPlayer.destory();
        }
        if (playerSurfaceView != null) {
            playerSurfaceView.release();
        }
        if (playMessageHandler != null) {
            // A null token removes every pending callback and message on this handler.
            playMessageHandler.removeCallbacksAndMessages(null);
            playMessageHandler = null;
        }
        if (playCallback != null) {
            playCallback = null;
        }
        if(countdownListener != null){
            countdownListener = null;
        }
        if(onSwitchQualityListener != null){
            onSwitchQualityListener = null;
        }
        if (audioPlayerHandler != null) {
            audioPlayerHandler.release();
            audioPlayerHandler = null;
        }
        if (playerEventHandler != null) {
            playerEventHandler = null;
        }
        if (videoPlayerHandler != null) {
            videoPlayerHandler.stopDecoding();
        }

        if (decodingAbnormalListener != null) {
            decodingAbnormalListener = null;
        }
        if (downstageTimer != null) {
            downstageTimer.cancel();
        }
        if (backstageTimer != null) {
            backstageTimer.cancel();
        }

        if (eventHandler != null) {
            eventHandler = null;
        }
    }

    /**
     * Landscape means strictly wider than tall, so a square display counts as portrait.
     */
    private boolean isLandscape(DisplayMetrics metrics) {
        return metrics.widthPixels > metrics.heightPixels;
    }

    /**
     * Main-thread handling of (event, arg1, arg2) triples that onEventII posts. The whole call is
     * ignored once stopped or when the array does not hold exactly 3 values.
     */
    private void showPlayEventHandlerOnEventII(Object obj) {
        if (isStoped) { // 停止之后是废弃状态，不再显示消息
            return;
        }
        int[] params = (int[]) obj;
        if (params != null && params.length != 3) {
            return;
        }
        LogUtils.debug("showPlayEventHandlerOnEventII:" + params[0] + " , " + params[1] + " , " + params[2]);
        switch (params[0]) {
            case 17431:
                LogUtils.info("延迟:" + params[1]);
                if (playCallback != null) {
                    playCallback.onCodeChanged(params[1]);
                }
                break;
            // With params[2] == 1, it retries while reconnectionCount is nonzero and otherwise
            // stops and reports, but only if a callback is set. For any other params[2], codes
            // accepted by isNeedReconnect count a disconnect and retry while the budget lasts; all
            // other codes stop and report at once.
            case 33792:
                ErrorInfo errorInfo = null;
                if (params[2] == 1) {
                    if (reconnectionCount == 0) {
                        if (playCallback != null) {
                            stopPlay();
                            errorInfo = getErrMessage(params[1]);
                            dealConnectOrPlayingFailed(params[1], errorInfo.getMessage());
                        }
                    } else {
                        reConnect();
                    }

                } else {
                    errorInfo = getErrMessage(params[1]);
                    if (isNeedReconnect(params[1])) {
                        disConnectNum++;
                        if (!isHasReconnectCount()) {
                            if (errorInfo != null) {
                                stopPlay();
                                dealConnectOrPlayingFailed(params[1], errorInfo.getMessage());
                            }
                        } else {
                            reConnect();
                        }
                    } else {  // must stop
                        stopPlay();
                        dealConnectOrPlayingFailed(params[1], errorInfo.getMessage());
                    }

                }
                break;
            case 21529:
                LogUtils.info("帧数:" + params[1] + " 大小:" + params[2]);

                // This event restores the full reconnect budget, so later failures get three
                // retries again.
                if (reconnectionCount < 3) {
                    reconnectionCount = 3;
                }

                if (playCallback != null) {
                    playCallback.onSizeChanged(params[1], params[2]);
                }

                break;
            case 25621:

                boolean isLight = false;

                // An odd params[1] turns the bright screen on, and an even one turns it off. The
                // change is applied only while in the foreground.
                if (params[1] % 2 != 0) {
                    isLight = true;
                }
                if (isResumedStatus) {
                    ScreenUtils.setScreenBright(getActivity(), isLight);
                }
                break;
            case 13312:
                stopPlay();
                dealConnectOrPlayingFailed(13312, "连接控制失败");

                break;
            case 21520:
                LogUtils.error("EVENT_VIDEO_UPDATE_INFO_W_H origWidth ==  " + params[1] + "origHeight=" + params[2]);
                // Skips the decoder update when the size has not changed.
                if (origWidth == params[1] && origHeight == params[2]) {
                    LogUtils.error("Already set wide information");
                    return;
                }
                origWidth = params[1];
                origHeight = params[2];
                if (videoPlayerHandler != null) {
                    videoPlayerHandler.setVideoSize(origWidth, origHeight);
                }

                break;

            case 13316:

                int secondsLeft = params[1];
                // 通知上层更新剩余时间
                if(countdownListener != null){
                    countdownListener.onCountdown(secondsLeft);
                }
                LogUtils.info("Residual control time:" + secondsLeft + " s");

                if (secondsLeft == 0 && playCallback != null) {
                    playCallback.onFailure(new ErrorInfo(13316,
                            "控制时间不足",
                            isFirstConnect(),
                            NetworkUtils2.getNetworkState(mContext),
                            disConnectNum,
                            reConnectNum));
                }

                if (playMessageHandler == null) {
                    return;
                }
                // Schedules stopPlay after the remaining time, e.g. 30 gives 30000 ms, and 0 stops
                // on the next loop. Earlier scheduled stops are not removed, so each event adds
                // one more.
                playMessageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopPlay();
                    }
                }, secondsLeft > 0 ? secondsLeft * 1000L : 0);

                break;
            case 21526:
                LogUtils.info("QualityChange:"+params[1]);
                // The listener receives the AUTO ordinal while gradeAuto is set, otherwise the raw
                // level. gradeLevel changes only when the value equals one of the four listed
                // ordinals.
                PlaySdkManager.currentQuality = params[1];
                if(onSwitchQualityListener != null){
                    if(PlaySdkManager.gradeAuto){
                        onSwitchQualityListener.onQualitySwitched(PlaySdkManager.GradeLevel.GRADE_LEVEL_AUTO.ordinal());
                    }else {
                        onSwitchQualityListener.onQualitySwitched(params[1]);
                    }
                }
                if(params[1] == PlaySdkManager.GradeLevel.GRADE_LEVEL_HD.ordinal()){
                    PlaySdkManager.gradeLevel = PlaySdkManager.GradeLevel.GRADE_LEVEL_HD;
                }else if(params[1] == PlaySdkManager.GradeLevel.GRADE_LEVEL_HS.ordinal()){
                    PlaySdkManager.gradeLevel = PlaySdkManager.GradeLevel.GRADE_LEVEL_HS;
                }else if(params[1] == PlaySdkManager.GradeLevel.GRADE_LEVEL_LS.ordinal()){
                    PlaySdkManager.gradeLevel = PlaySdkManager.GradeLevel.GRADE_LEVEL_LS;
                }else if(params[1] == PlaySdkManager.GradeLevel.GRADE_LEVEL_ORDINARY.ordinal()){
                    PlaySdkManager.gradeLevel = PlaySdkManager.GradeLevel.GRADE_LEVEL_ORDINARY;
                }
                break;
            case 21536:
                LogUtils.verbose("EVENT_CONTROL_FPS_CHANGE:" + params[1]);
                // Cases 21536 to 21540 each store their values in PlaySdkManager static fields and
                // then forward them to the quality listener if one is set.
                PlaySdkManager.frameLevel = params[1];
                if(onSwitchQualityListener != null){
                    onSwitchQualityListener.onPlayStatus(PlaySdkManager.frameLevel);
                }
                break;
            case 21537:
                LogUtils.verbose("EVENT_CONTROL_BITRATE_CHANGE:" + params[1]);
                PlaySdkManager.bitrateLevel = params[1];
                if(onSwitchQualityListener != null){
                    onSwitchQualityListener.onNetworkChanged(PlaySdkManager.bitrateLevel);
                }
                break;
            case 21538:
                LogUtils.verbose("EVENT_CONTROL_ENCODE_CHANGE:" + params[0]
                        + ",params[1]:" + params[1]
                        + ",params[2]:" + params[2]);
                PlaySdkManager.bitrateFlag = params[1];
                if(onSwitchQualityListener != null){
                    onSwitchQualityListener.onDisconnected(PlaySdkManager.bitrateFlag);
                }
                break;
            case 21539:
                LogUtils.verbose("EVENT_CONTROL_RESOLUTION_CHANGE:" + "w=" + params[1] + " h=" + params[2]);
                PlaySdkManager.resolutionIndex = params[1];
                PlaySdkManager.pictureLevel = params[2];
                if(onSwitchQualityListener != null){
                    onSwitchQualityListener.onBitrateChanged(PlaySdkManager.resolutionIndex, PlaySdkManager.pictureLevel);
                }

                break;
            case 21540:
                LogUtils.verbose("EVENT_CONTROL_MAXIDR_CHANGE:" + "idr=" + params[1]);

                PlaySdkManager.soundLevel = params[1];
                if(onSwitchQualityListener != null){
                    onSwitchQualityListener.onReconnected(PlaySdkManager.soundLevel);
                }
                break;
            case 21541:
                if (playCallback != null && params != null) {
                    playCallback.onVideoSize(params[1], params[2]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only while no retry has been used, since reconnects lower the count from 3.
     */
    private boolean isFirstConnect() {
        return reconnectionCount == 3;
    }

    /**
     * After the delay it uses up one retry, closes any connection, and connects again. Nothing
     * happens if the handler has already been released.
     */
    private void onDelayOperation(long delayTime) {
        LogUtils.info("onDelayOperation:" + delayTime + "ms");
        LogUtils.debug("delay " + delayTime + "ms reconnection!");


        if (playMessageHandler == null) {
            return;
        }

        playMessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reconnectionCount--;
                stopPlay();
                Connect();
            }
        }, delayTime);
    }

    /**
     * Every path lowers reconnectionCount once, either now or after the delay, and raises
     * reConnectNum once. For example, starting at 3, three failed retries reach 0, and the next
     * failure is reported instead of retried. The network state 177 branch shows its toast only on
     * the first attempt.
     */
    private void reConnect() {
        LogUtils.info("reConnect");
        if (NetworkUtils2.isConnecting(mContext)) {
            LogUtils.debug("reConnect networkState :Connecting");
            reConnectNum++;
            onDelayOperation(1500);    // 1.5s加载网络
        } else if (NetworkUtils2.getNetworkState(mContext) == 177) { // 无网络
            LogUtils.debug("reConnect networkState :No network");
            if (reconnectionCount == 3) {
                ToastUtils.show(mContext, "无网络可用，请连接!");
            }
            reConnectNum++;
            onDelayOperation(1500);
        } else {
            LogUtils.debug("reConnect networkState :Connected");
            reconnectionCount--;
            reConnectNum++;
            stopPlay();
            Connect();
        }
    }

    // 测试是否重连
    private boolean isHasReconnectCount() {
        return reconnectionCount > 0;
    }

    // 这些异常有些需要重连
    private boolean isNeedReconnect(int leid) {

        return leid >= 0x20001 && leid <= 0x20007 || leid == 0x30014 || leid == 0x10005
                || leid == 0x2005 || leid == 0x4004 || leid == 0x3004 || leid == 0x3005;
    }

    /**
     * 处理连接失败或者播放失败
     */
    public void dealConnectOrPlayingFailed(int leid, String message) {
        int networkState = NetworkUtils2.getNetworkState(mContext.getApplicationContext());
        if (playCallback != null) {
            playCallback.onFailure(new ErrorInfo(leid, message, true, networkState, disConnectNum, reConnectNum));
        }
    }

    public int getDisconnectNumber() {
        return disConnectNum;
    }

    public int getReconnectNumber() {
        return reConnectNum;
    }

    /**
     * Returns null when no player exists, because the message text comes from the player.
     */
    public ErrorInfo getErrMessage(int leid) {
        String errorMsg;
        ErrorInfo errorInfo = null;

        if (fingerPlayer != null) {
            errorMsg = fingerPlayer.getErrorMsg(leid);
            LogUtils.debug("getErrMessage:Hex:" + Integer.toHexString(leid) + "  Dec:" + leid);
            errorInfo = new ErrorInfo(leid,
                    errorMsg,
                    reconnectionCount == 3,
                    NetworkUtils2.getNetworkState(mContext),
                    disConnectNum,
                    reConnectNum);

        }
        return errorInfo;
    }


    /**
     * Handles the return value of startPlay. 8192 is success. Every other code stops the session
     * and then either reports the failure or, for the retryable codes, calls reConnect while
     * retries remain. The stopPlay inside reConnect is then a no-op.
     */
    private void showPlayResultCode(Object obj) {
        if (isStoped) { // 停止之后是废弃状态，不再显示消息
            return;
        }

        int result;
        result = (int) obj;
        LogUtils.info("onEvent:" + result + "\tHex:0x" + Integer.toHexString(result));

        switch (result) {
            case 8192:
                LogUtils.debug("connect controll service success!");
                if (playCallback != null) {

                    // Success message priority: a reconnect caused by an orientation change comes
                    // first, then a first connection (count 3), then retries 1 and 2. At count 0
                    // no event is sent.
                    if (isChangeScreenDir) {
                        isChangeScreenDir = false;
                        playCallback.onEvent("连接和握手成功", 2);
                    } else if (reconnectionCount == 3) {
                        playCallback.onEvent("连接成功", 0);
                    } else if (reconnectionCount < 3 && reconnectionCount > 0) {
                        playCallback.onEvent("重连成功", 1); // 重连一次
                    }
                }
                break;
            case 8193:
                stopPlay();
                dealConnectOrPlayingFailed(8193, "设备信息找不到");
                break;
            case 8194:
                stopPlay();
                dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
                break;
            case 12292:
                stopPlay();
                if (!isHasReconnectCount()) {
                    dealConnectOrPlayingFailed(12292, "检测控制服务连接失败");
                } else {
                    reConnect();
                }
                break;
            case 12293:
                stopPlay();
                if (!isHasReconnectCount()) {
                    dealConnectOrPlayingFailed(12293, "检测连接不匹配");
                } else {
                    reConnect();
                }
                break;
            case 16385:
                stopPlay();
                dealConnectOrPlayingFailed(16385, "错误的设备信息");
                break;
            case 16387:
                stopPlay();
                dealConnectOrPlayingFailed(16387, "错误的服务信息");
                break;
            case 16388:
                stopPlay();
                if (!isHasReconnectCount()) {
                    dealConnectOrPlayingFailed(16388, "所有控制连接失败");
                } else {
                    reConnect();
                }
                break;
            case 8197:
                stopPlay();
                if (!isHasReconnectCount()) {
                    dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
                } else {
                    reConnect();
                }
                break;
            case 12290:
                stopPlay();
                dealConnectOrPlayingFailed(12290, "创建socket句柄失败");
                break;
            default:
                stopPlay();
                dealConnectOrPlayingFailed(result, "连接控制服务失败!");
                break;
        }

    }

    public void setOnRemotePlayFailedListener(PlayerCallback listener) {
        playCallback = listener;
    }

    public void setOnSwitchQualityListener(SwitchQualityListener onSwitchQualityListener){
        this.onSwitchQualityListener = onSwitchQualityListener;
    }

    public void setCountdownListener(CountdownListener countdownListener){
        this.countdownListener = countdownListener;
    }

    /**
     * Runs the blocking startPlay off the main thread and posts its return code as PLAY_FINISH. If
     * startPlay throws, ret stays -1 and reaches the default branch of showPlayResultCode, which
     * stops and reports -1.
     */
    class PlayTask extends AsyncTask {
        @Override
        public Object doInBackground(Object... arg0) {
            LogUtils.debug("start to connect!");
            if (fingerPlayer != null) {
                Message message = new Message();
                int ret = -1;
                message.what = MESSAGE_WHAT.PLAY_FINISH;
                int rateFlag = PlaySdkManager.gradeLevel.ordinal();
                int gpu = 0;
                // DEFAULT choices are replaced before the call: encoder DEFAULT becomes the VPU
                // ordinal and resolution LEVEL_DEFAULT becomes LEVEL_720_1280.
                if (PlaySdkManager.encoderType == PlaySdkManager.EncoderType.DEFAULT) {
                    gpu = PlaySdkManager.EncoderType.VPU.ordinal();
                } else {
                    gpu = PlaySdkManager.encoderType.ordinal();
                }
                int resAuto;
                if(PlaySdkManager.resolutionLevel == PlaySdkManager.ResolutionLevel.LEVEL_DEFAULT){
                    resAuto = PlaySdkManager.ResolutionLevel.LEVEL_720_1280.ordinal();
                }else{
                    resAuto = PlaySdkManager.resolutionLevel.ordinal();
                }
                // Each of these three settings is sent as -1 when it is zero or negative.
                int max_num_reorder_frames = PlaySdkManager.videoWidth;
                if (max_num_reorder_frames <= 0) {
                    max_num_reorder_frames = -1;
                }
                int max_dec_frame_buffering = PlaySdkManager.qualityParam;
                if (max_dec_frame_buffering <= 0) {
                    max_dec_frame_buffering = -1;
                }
                int min_log2_max_frame_num = PlaySdkManager.videoHeight;
                if (min_log2_max_frame_num <= 0) {
                    min_log2_max_frame_num = -1;
                }
                try {
                    // AUTO is sent as ORDINARY.
                    if(PlaySdkManager.gradeLevel == PlaySdkManager.GradeLevel.GRADE_LEVEL_AUTO){
                        rateFlag = PlaySdkManager.GradeLevel.GRADE_LEVEL_ORDINARY.ordinal();
                    }else{
                        rateFlag = PlaySdkManager.gradeLevel.ordinal();
                    }

                    // Only the first connection passes the package name; reconnects pass null.
                    if (reconnectionCount == 3) {
                        ret = fingerPlayer.startPlay(rateFlag,
                                PlaySdkManager.autoChangeMode ? 1 : 0,
                                PlaySdkManager.packageName,
                                PlaySdkManager.playType,
                                PlaySdkManager.needReconnect,
                                gpu,
                                max_num_reorder_frames,
                                resAuto,
                                max_dec_frame_buffering,
                                min_log2_max_frame_num
                        );
                        LogUtils.error("reconnectionCount:" + reconnectionCount + ", package:"+ PlaySdkManager.packageName);
                    } else {
                        LogUtils.error("reconnectionCount:" + reconnectionCount + ", package:NULL");
                        ret = fingerPlayer.startPlay(rateFlag,
                                PlaySdkManager.autoChangeMode ? 1 : 0,
                                null,
                                PlaySdkManager.playType,
                                PlaySdkManager.needReconnect,
                                gpu,
                                max_num_reorder_frames,
                                resAuto,
                                max_dec_frame_buffering,
                                min_log2_max_frame_num
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.debug("start to connect:" + ret);
                message.obj = ret;
                // Reads the field once into a local, so the null check and the send use the same
                // reference even if releaseData clears the field meanwhile.
                Handler handler = playMessageHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
            return null;
        }
    }

    /**
     * 停止游戏play的方法，只关闭连接
     */
    public void stopPlay() {
        // Does work only while connected, so the many callers can call it repeatedly and safely;
        // extra calls do nothing.
        if (!connectFlag) {
            return;
        }

        connectFlag = false;
        startFlag = false;
        if (playTask != null) {
            // Cancelling with interrupt also skips the PLAY_FINISH of a task that has not yet
            // started.
            playTask.cancel(true);
            playTask = null;
        }
        if (fingerPlayer != null) {
            fingerPlayer.stop();
            // isStoped makes the message handlers drop results that are still queued from this
            // session.
            isStoped = true;
        }
    }


    /**
     * 手动重连
     */

    public void Connect() {
        // connectFlag is set before the task starts, so a second Connect made before stopPlay
        // returns at once.
        if (connectFlag) {
            return;
        }

        connectFlag = true;
        if (playSDKManager.getPlayer() != null) {
            fingerPlayer = playSDKManager.getPlayer();
        } else {
            if (TextUtils.isEmpty(PlaySdkManager.padCode)) {
                // Falls back to the value stored under "mPadCode" in the "PADCODE" preferences,
                // with a non-empty default. The failure below therefore fires only when the stored
                // value is itself empty.
                PlaySdkManager.padCode = mContext.getSharedPreferences("PADCODE", Context.MODE_PRIVATE).getString("mPadCode", "defaultCode");
            }

            if (TextUtils.isEmpty(PlaySdkManager.padCode)) {
                playCallback.onFailure(new ErrorInfo(10006, "App Exception", true, NetworkUtils2.getNetworkState(mContext), disConnectNum, reConnectNum));
                connectFlag = false;
                return;
            }

            fingerPlayer = new Player(PlaySdkManager.padCode);
            playSDKManager.setPlayer(fingerPlayer);
        }
        // One event handler is created and reused for every connection.
        if (eventHandler == null) {
            createEventHandler();
        }

        fingerPlayer.setEventHandler(eventHandler);
        isStoped = false;
        playTask = new PlayTask();
        // Runs on the thread-pool executor rather than the default serial one, so a blocking
        // startPlay does not wait behind other AsyncTasks.
        playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * reset 控制relative参数
     */
    public void resetValue() {
        // Restores the retry budget and counters. Setting isFirstBuffer again makes the next media
        // buffer restore the budget once more.
        reconnectionCount = 3;
        reConnectNum = 0;
        disConnectNum = 0;
        isFirstBuffer = true;
    }


    public DecoderAbnormalListener decodingAbnormalListener;
    public PlaySdkManager playSDKManager;

    // 全局的回调实例
    public Player.EventHandler eventHandler;

    /**
     * Builds the callbacks the Player invokes. Size updates for 21520 are applied on the calling
     * thread, and every other onEventII triple is posted to playMessageHandler. Media buffers are
     * consumed directly in onEventPI.
     */
    public void createEventHandler() {
        eventHandler = new Player.EventHandler() {
            @Override
            public void onEventII(int event, int arg1, int arg2) {
                if (event == 21520) {
                    origWidth = arg1;
                    origHeight = arg2;
                    if (videoPlayerHandler != null) {
                        videoPlayerHandler.setVideoSize(origWidth, origHeight);
                    }
                    LogUtils.info("EVENT_VIDEO_UPDATE_INFO_W_H");
                } else {
                    Message message = new Message();
                    message.what = MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II;
                    message.obj = new int[]{event, arg1, arg2};
                    if (playMessageHandler != null) {
                        playMessageHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onEventPI(int event, ByteBuffer buffer, int len) {
                // Buffers that arrive after stopPlay are dropped.
                if (!connectFlag) {
                    return;
                }

                // The first media buffer after resetValue, or after creation, restores the
                // reconnect budget.
                if (isFirstBuffer) {
                    reconnectionCount = 3;  // 重置连接次数为3
                    isFirstBuffer = false;
                }

                if (event == 21521) { // 视频数据
                    if (videoPlayerHandler != null) {
                        videoPlayerHandler.feedVideoData(buffer, len);
                    }
                } else if (event == 46096) { // 音频数据
                    // The first audio buffer only creates and starts the audio handler; that
                    // buffer itself is not played. The flag is never set back in the shown code,
                    // so this happens once per fragment.
                    if (isAudioFirstFrame) {
                        isAudioFirstFrame = false;
                        audioPlayerHandler = new AudioPlayerHandler();
                        audioPlayerHandler.start();
                    } else {
                        if (audioPlayerHandler != null) {
                            synchronized (audioPlayerHandler) {
                                // Audio is written only while in the foreground and after the
                                // first video frame has been shown, holding the handler's monitor
                                // during the write.
                                if (isResumedStatus && isCallbacked) {
                                    byte[] array = ByteBufferUtil.toByteArray(buffer);   //通过ByteBuffer对象或的byte[]
                                    audioPlayerHandler.write(array);
                                }

                            }
                        }
                    }
                }
                (buffer).clear();
            }


            @Override
            public void onTransparentMsg(int type, String data, String serviceName) {
                // Transparent messages and their failures are logged and forwarded unchanged to
                // the callback.
                Log.d("RendfingerTest","onTransparentMsg type = "+type+", data = "+data+" ,serviceName = "+serviceName);
                if(playCallback != null){
                    playCallback.onMessage(type, data, serviceName);
                }
            }

            @Override
            public void onTransparentMsgFail(int errcode, int type, String serviceName) {
                Log.d("onTransparentMsgFail","onTransparentMsg type = "+type+", errcode = "+errcode+" ,serviceName = "+serviceName);
                if(playCallback != null){
                    playCallback.onStatusChanged(errcode, type, serviceName);
                }
            }

        };
    }


    public boolean isAudioFirstFrame = true;
    public boolean isFirstBuffer = true;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * fragment. Result codes, events and the first-frame callback are all handled on that thread.
     */
    public Handler playMessageHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT.PLAY_FINISH:
                    showPlayResultCode(msg.obj);
                    break;
                case MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II:
                    showPlayEventHandlerOnEventII(msg.obj);
                    break;
                case MESSAGE_WHAT.TIPS_NETWORK_EVENT:
                    ToastUtils.show(mContext, "您现在用的是非WIFI，会产生很多流量");
                    break;
                // Fires at most once, because the frame listener sets isCallbacked when it posts
                // this message.
                case MESSAGE_WHAT.FIRST_FRAME_CALLBACK:
                    if(playCallback != null){
                        LogUtils.info("FIRST_FRAME_CALLBACK");
                        playCallback.onPlayStart();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Foreground idle timer. Since every touch restarts it, onFinish means no touch for
     * playTimeoutMs: it hides the banner, stops play, and reports type 2 with that duration.
     */
    protected class DownstageTimer extends CountDownTimer {
        public DownstageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countDownLayout.setVisibility(View.GONE);

            LogUtils.info("ControlTimer onFinish");
            stopPlay();
            if (playCallback != null) {
                playCallback.onTimestamp(2, PlaySdkManager.playTimeoutMs);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Background timer, started in onPause and cancelled on resume or touch. On finish it stops
     * play and reports type 1 with downloadTimeoutMs.
     */
    protected class BackstageTimer extends CountDownTimer {
        public BackstageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            stopPlay();
            if (playCallback != null) {
                playCallback.onTimestamp(1, PlaySdkManager.downloadTimeoutMs);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
}
