/*
 * Connects a host app to a cloud-play SDK through the SdkBridge methods. openPage stores the
 * activity, container id and result callback and calls initSdk, which records startTime and
 * initializes PlaySdkManager with an InitCallback; on success that callback posts message 1 to
 * this object's main-looper handler. start adds a PlayFragment, registers an inner PlayCallback
 * for player and quality events and schedules a StopTimerTask for the deadline; stop tears the
 * session down and marks it ended. The launched flag, set by finishPlay, silences later onEvent
 * results and picks the analytics key for failures.
 */
package elvetia.gamebox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

import com.brivitor.playsdk.fragment.PlayFragment;
import com.yd.elvetia.gameboxlib.QueueRankInfo;
import com.yd.elvetia.gameboxlib.RankCallback;
import com.yd.elvetia.gameboxlib.SdkBridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayController extends SdkBridge {

    /**
     * Set true by finishPlay; read by onEvent and onFailure.
     */
    public boolean launched;
    /**
     * Countdown threshold in milliseconds; zero or less means every countdown is reported.
     */
    public int queueThreshold;
    public GameInfo2 settings;
    public Context context;
    public int containerId;
    public Activity activity;
    public DeviceInfo2 config;
    public DeviceRequester reporter;
    public RankCallback<String> callback;
    public PlayState initState;
    /**
     * Set when initSdk runs; onPlayStart subtracts it to report the time from init to play start.
     */
    public volatile long startTime;
    /**
     * Construction time; both the StopTimerTask deadline and the countdown measure remaining time
     * from here, not from start or openPage.
     */
    public long startMillis;
    public Timer timer;
    /**
     * Set by stop and returned by isReady.
     */
    public AtomicBoolean ended;
    public AtomicBoolean releasing;
    public final List<RankCallback<QueueRankInfo>> listeners;
    /**
     * When true, openPage refuses with -1008, and stop skips destroying the SDK, the device report
     * and the timer cancel.
     */
    public volatile boolean queued;
    public ProgressListener progressListener;
    public CountdownListener countdownListener;
    public PlayFragment playFragment;
    public PlayCallback listener;

    public Handler handler;

    public PlayController(Context context, GameInfo2 gameInfo, DeviceInfo2 deviceInfo, boolean queued) {
        super(gameInfo.getPackageName());
        launched = false;
        queueThreshold = 0;
        ended = new AtomicBoolean(false);
        releasing = new AtomicBoolean(false);
        listeners = new ArrayList<>();
        this.queued = false;
        // The handler is bound to the main looper, so messages 1, 2 and 3 posted from SDK
        // callbacks, start and release are handled on the UI thread.
        this.handler = new TimerMessageHandler(this, Looper.getMainLooper());
        this.context = context;
        this.config = deviceInfo;
        this.startMillis = System.currentTimeMillis();
        this.settings = gameInfo;
        this.reporter = new DeviceRequester(this.context);
        this.queued = queued;
    }

    // Static accessors used by the handler, timer task and callback classes
    public static void startPlay(PlayController controller) {
        controller.start();
    }

    public static String getPackageName(PlayController controller) {
        return controller.token;
    }

    public static void stopPlay(PlayController controller) {
        controller.stop();
    }

    public static void updateCountdown(PlayController controller) {
        controller.countdown();
    }

    public static Timer getTimer(PlayController controller) {
        return controller.timer;
    }

    public static Handler getHandler(PlayController controller) {
        return controller.handler;
    }

    public static RankCallback getCallback(PlayController controller) {
        return controller.callback;
    }

    public static boolean isLaunched(PlayController controller) {
        return controller.launched;
    }

    public static Context getContext(PlayController controller) {
        return controller.context;
    }

    public static GameInfo2 getSettings(PlayController controller) {
        return controller.settings;
    }

    public static long getStartTime(PlayController controller) {
        return controller.startTime;
    }

    public static ProgressListener getProgressListener(PlayController controller) {
        return controller.progressListener;
    }

    public static void notifyFinish(PlayController controller, String message, int code) {
        controller.finishPlay(message, code);
    }

    @Override
    public void release() {
        // initState exists only after openPage, so the elapsed-time report is skipped when the
        // page was never opened; message 3 is sent either way.
        if (this.initState != null) {
            Analytics.report(this.context, "grt", this.settings.getPackageName(), this.initState.getElapsedTime());
        }
        this.handler.sendEmptyMessage(3);
    }

    /**
     * Creates a fresh fragment and listener on each call, with the same PlayCallback serving
     * player and quality events. The fragment is added and message 2 is sent only while an
     * activity is held and not finishing, but the timer is scheduled in every case.
     */
    public final void start() {
        this.playFragment = new PlayFragment();
        this.listener = new PlayCallback(null);
        PlaySdkManager.getInstance().setPlayListener(this.listener);
        PlaySdkManager.getInstance().setPlayType(true);
        PlaySdkManager.getInstance().setQualityListener(this.listener);
        if (!(this.activity == null || this.activity.isFinishing())) {
            this.activity.getFragmentManager().beginTransaction().add(this.containerId, this.playFragment).commitAllowingStateLoss();
            this.handler.sendEmptyMessage(2);
        }
        this.timer = new Timer();
        // The deadline is startMillis plus the remaining seconds; e.g. 300 s remaining fires the
        // task 300000 ms after construction, not after this call.
        this.timer.schedule(new StopTimerTask(this), new Date(this.startMillis + (this.settings.getRemainingTime() * 1000)));
    }

    public final void initSdk() {
        PlayState initCallback = new PlayState();
        this.startTime = System.currentTimeMillis();
        // The context is cast to Application, so any other Context throws ClassCastException here;
        // the new PlayState goes to InitCallback as its tracker.
        PlaySdkManager.getInstance().init((Application) this.context, "Baidu", false, new InitCallback(this, initCallback), ApiConfig.token, "http://service.example", ApiConfig.proxyHost, DeviceInfo.getDeviceInfo());
    }


    public final void stop() {
        // In queued mode the SDK, device report and timer are left untouched; only the listeners
        // are dropped and ended is set.
        if (!this.queued) {
            this.activity = null;
            PlaySdkManager.getInstance().destroy();
            // The device report runs only when reporter, config and settings are all present, with
            // the game id passed as a string.
            if (!(this.reporter == null || this.config == null || this.settings == null)) {
                this.reporter.startDeviceThread(this.config, String.valueOf(this.settings.getGameId()));
            }
            if (this.timer != null) {
                this.timer.cancel();
            }
        }
        // These run in every mode, so isReady turns true after any stop call.
        this.countdownListener = null;
        this.listener = null;
        this.ended.set(true);
    }

    public final void countdown() {
        // E.g. 600 s remaining time and 590000 ms since construction give 10000 ms; with threshold
        // 0 the listener receives 10, with threshold 5000 nothing is sent. The value goes negative
        // past the deadline.
        long remainingMillis = (this.settings.getRemainingTime() * 1000) - (System.currentTimeMillis() - this.startMillis);
        if (remainingMillis <= this.queueThreshold || this.queueThreshold <= 0) {
            if (this.countdownListener != null) {
                // Integer division truncates, so 1999 ms is reported as 1.
                this.countdownListener.onCountdown((int) (remainingMillis / 1000));
            }
        }
    }

    @Override
    public void openPage(@NonNull Activity activity, @IdRes int containerId, @NonNull RankCallback<String> resultCallback) {
        // A queued controller answers at once with -1008 and keeps no activity or callback.
        if (this.queued) {
            resultCallback.onResult("waiting device queue", -1008);
            return;
        }
        this.activity = activity;
        this.containerId = containerId;
        this.callback = resultCallback;
        // A new PlayState per open, later read by release for the elapsed time.
        this.initState = new PlayState();
        initSdk();
    }

    @Override
    public boolean isReady() {
        // True only after stop has run.
        return this.ended.get();
    }


    @Override
    public void setToken(String token) {
        // token must be the exact name of a GradeLevel constant, or Enum.valueOf throws
        // IllegalArgumentException; the constant's ordinal is passed as the bitrate mode.
        PlaySdkManager.getInstance().setBitrateMode(PlaySdkManager.GradeLevel.valueOf(token).ordinal(), false);
    }

    @Override
    public void setFloatingVisible(boolean visible) {
        PlaySdkManager.getInstance().setPlayType(visible);
    }

    /**
     * Marks launched before notifying, and relies on the callback that openPage stored.
     */
    public final void finishPlay(String message, int code) {
        Analytics.report(this.context, "game", "prgc", this.settings.getPackageName());
        this.launched = true;
        this.callback.onResult(message, code);
    }

    /**
     * A single listener for player and quality events; the empty overrides ignore their events,
     * while failures, play start, status, timestamps and state-1 events reach the controller.
     */
    class PlayCallback implements SwitchQualityListener, PlayerCallback {
        /**
         * Lets runnables such as ProgressNotifier reach the controller from this listener.
         */
        final PlayController outer = PlayController.this;

        public PlayCallback() {
        }

        /**
         * The handler argument is ignored; start passes null.
         */
        public PlayCallback(TimerMessageHandler unused) {
            this();
        }

        @Override
        public void onBitrateChanged(int video, int audio) {
        }

        @Override
        public void onCodeChanged(int code) {
        }

        @Override
        public void onDisconnected(int message) {
        }

        @Override
        public void onFailure(ErrorInfo info) {
            // Failures before launch are reported as "prgcf" and after launch as "prgpb"; either
            // way the SDK's message and code go to callback.
            if (PlayController.this.launched) {
                Analytics.report(PlayController.this.context, "game", "prgpb", PlayController.this.settings.getPackageName(), PlayController.this.config.getDeviceId(), info);
            } else {
                Analytics.report(PlayController.this.context, "game", "prgcf", PlayController.this.settings.getPackageName(), PlayController.this.config.getDeviceId(), info);
            }
            PlayController.this.callback.onResult(info.getMessage(), info.getCode());
        }

        @Override
        public void onNetworkChanged(int value) {
        }

        @Override
        public void onPlayStart() {
            // finishPlay runs first, so launched is already true for later events; the reported
            // time spans from initSdk to now.
            PlayController.this.finishPlay("Play Success", 1001);
            Analytics.report(PlayController.this.context, "grtt", PlayController.this.settings.getPackageName(), System.currentTimeMillis() - PlayController.this.startTime);
        }

        @Override
        public void onPlayStatus(int status) {
            // The status is posted to the main thread, and the progress listener is looked up when
            // the runnable runs, not now.
            MainThreadRunner.runOnMainThread(new ProgressNotifier(this, status));
        }

        @Override
        public void onQualitySwitched(int value) {
        }

        @Override
        public void onEvent(String message, int state) {
            // Only state 1 before launch counts and reports 1002; once any result has set
            // launched, such events are dropped.
            if (!PlayController.this.launched && state == 1) {
                PlayController.this.finishPlay(message, 1002);
            }
        }

        @Override
        public void onMessage(int code, String message, String format) {
        }

        @Override
        public void onReconnected(int value) {
        }

        @Override
        public void onTimestamp(int fd, long timestamp) {
            // The same main-thread hop as onPlayStatus, carrying fd and timestamp.
            MainThreadRunner.runOnMainThread(new ProgressTimeNotifier(this, fd, timestamp));
        }

        @Override
        public void onSizeChanged(int width, int height) {
        }

        @Override
        public void onStatusChanged(int status, int width, String message) {
        }

        @Override
        public void onStateChanged(int resolution) {
        }

        @Override
        public void onVideoSize(int width, int height) {
        }
    }
}
