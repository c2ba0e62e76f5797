/*
 * Turns the cloud player's JSON status reports into calls on the play page's Callback, runs a
 * one-second countdown of the member's remaining time on the main looper, and sends scene and
 * stream reports to the hall server. onPlayerStatus is the entry point. It does nothing until a
 * callback is set and setPlayLocked(false) is called, then parses status and data and dispatches
 * by code. The countdown runs only from the first frame (102) until a pause, reconnect or exit
 * code, setSuspended(true) or release. Every tip goes through showTip, which stamps the time that
 * isRunning checks.
 */
package lib.app.core.play.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.Logger;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 云游戏（海马云 SaaS）播放状态控制：把播放器回报的状态码变成页面动作，按会员剩余时长计时，
 * 并把场景与串流状态上报给大厅服务端。
 * <p>
 * 状态码（播放器回报的 {"status": n, "data": ...}）：1 等待选择（直接开始），7 需要排队（进入排队），
 * 8 开始连接，13/30 排队进度，20 画质列表就绪，26 网速偏低，102 首帧，
 * 6/10/11/15/19/24/27 结束（提示后退出），23 连接超时（重连），29 云服务异常（切换线路），
 * 16/17/18/31 提示文字，32 已玩时长。
 */
public class PlayController {

    /**
     * 播放页
     */
    public interface Callback {
        void startPlay();

        void entryQueue();

        void playGame();

        void reconnect();

        void releaseGame();

        void loadResolutionList();

        void onResolutionSelected(String resId);

        void onPlayerMessage(String message);

        void onLineSwitch(boolean isX86);

        void onFlushResolution();

        void showLoading();

        void hideLoading();

        void dismissSettingsDialog();

        void refreshPayState();

        void refreshMemberState();

        void finishGame2();

        void onGameExit();
    }

    /**
     * Window during which isRunning reports a tip as still shown; for example, a tip shown at
     * t=10000 keeps isRunning true until t=12999.
     */
    private static final long TIP_MS = 3000L;

    private final Activity activity;
    private final String gameId;
    /**
     * Main-looper handler, so tick updates remainTime on the same thread that calls Callback and
     * onPlayerStatus.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public GameDetail gameDetail;
    public UserVipInfoBeen.ResultDataBean vipInfo;
    /**
     * 由“再玩一次”进入
     */
    public boolean isFromRestart;
    /**
     * 会员本次可玩的剩余时长（毫秒）；0 为不限
     */
    public long remainTime;
    /**
     * 画面已出现且仍在串流
     */
    public boolean isBusy;

    /**
     * Starts true, so every status report is ignored until the page unlocks.
     */
    private boolean playLocked = true;
    /**
     * While true, resumeTimer refuses to start the countdown.
     */
    private boolean suspended;
    /**
     * Keeps resumeTimer from queuing a second tick while one is already pending.
     */
    private boolean timerRunning;
    /**
     * Zero until the first tip, so isRunning starts out false.
     */
    private long tipShownAt;

    /**
     * Each run subtracts a full second, so a partial second counts as a whole one: 2500 goes to
     * 1500, then 500, then -500, which is clamped to 0 on the third tick, about three seconds
     * after the start. It re-posts itself only while time remains.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when the countdown stopped ends here without charging
            // time.
            if (!timerRunning) {
                return;
            }
            remainTime -= 1000;
            // Testing <= 0 rather than == 0 also catches values that are not multiples of 1000.
            if (remainTime <= 0) {
                remainTime = 0;
                timerRunning = false;
                onPlayTimeUsedUp();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public PlayController(Activity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * While locked, the player's status reports change nothing.
     */
    public void setPlayLocked(boolean locked) {
        this.playLocked = locked;
    }

    /**
     * The settings page is open: the countdown stops until it closes.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        // Only suspending acts; setSuspended(false) does not restart the countdown, so the caller
        // must call resumeTimer afterwards.
        if (suspended) {
            pauseTimer();
        }
    }

    /**
     * A tip is on screen (shown less than three seconds ago).
     */
    public boolean isRunning() {
        return System.currentTimeMillis() - tipShownAt < TIP_MS;
    }

    public void showTip(String tip) {
        // Empty tips, and tips during a finishing activity, show nothing and leave tipShownAt
        // alone, so isRunning is unaffected.
        if (TextUtils.isEmpty(tip) || activity.isFinishing()) {
            return;
        }
        tipShownAt = System.currentTimeMillis();
        ToastUtil.show(tip);
    }

    /**
     * One status report from the player, as JSON {"status": n, "data": "..."}.
     */
    public void onPlayerStatus(int source, String status) {
        if (callback == null || playLocked || TextUtils.isEmpty(status)) {
            return;
        }
        JSONObject json;
        try {
            // Malformed JSON is logged and dropped; a null result is checked right after.
            json = JSON.parseObject(status);
        } catch (Exception e) {
            Logger.log("PlayController", "bad status " + status);
            return;
        }
        if (json == null) {
            return;
        }
        // getIntValue gives 0 for a missing status, which falls to the default case and does
        // nothing.
        int code = json.getIntValue("status");
        // data may be plain text or a nested JSON object as text; field reads keys only from the
        // latter.
        String data = json.getString("data");
        switch (code) {
            case 1:
                callback.startPlay();
                break;
            case 7:
                showTip(field(data, "tips_msg"));
                callback.entryQueue();
                break;
            case 8:
                callback.showLoading();
                break;
            case 13:
            case 30:
                showQueue(data);
                break;
            case 20:
                callback.loadResolutionList();
                // The default choice from the newly loaded list is applied at once, when it is
                // present.
                String id = field(data, "defaultChoiceId");
                if (!TextUtils.isEmpty(id)) {
                    callback.onResolutionSelected(id);
                }
                break;
            case 26:
                callback.onFlushResolution();
                break;
            // isBusy is set before resumeTimer, which refuses to start while isBusy is false;
            // swapping the two lines would leave the countdown off.
            case 102:
                isBusy = true;
                callback.onPlayerMessage("102");
                resumeTimer();
                break;
            // The countdown stops before reconnect, so time spent reconnecting is not charged.
            case 23:
                isBusy = false;
                pauseTimer();
                callback.reconnect();
                break;
            case 29:
                isBusy = false;
                pauseTimer();
                showTip(field(data, "errorMessage"));
                callback.onLineSwitch(true);
                break;
            case 6:
            case 10:
            case 11:
            case 15:
            case 19:
            case 24:
            case 27:
                // The message falls back from errorMessage to tips_msg and then to data itself
                // when data is plain text; JSON data with neither key shows no tip. The settings
                // dialog is dismissed before onGameExit.
                isBusy = false;
                pauseTimer();
                String msg = field(data, "errorMessage");
                if (TextUtils.isEmpty(msg)) {
                    msg = field(data, "tips_msg");
                }
                if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(data) && !data.startsWith("{")) {
                    msg = data;
                }
                showTip(msg);
                callback.dismissSettingsDialog();
                callback.onGameExit();
                break;
            case 16:
            case 17:
            case 18:
            case 31:
                // Falls back from errorMessage to tip, then to the raw data text when both are
                // empty.
                String text = field(data, "errorMessage");
                if (TextUtils.isEmpty(text)) {
                    text = field(data, "tip");
                }
                showTip(TextUtils.isEmpty(text) ? data : text);
                break;
            case 32:
                String played = field(data, "playingTime");
                Logger.log("PlayController", "played " + played);
                break;
            // Pauses the countdown but leaves isBusy set, so a later resumeTimer can restart it
            // without a new first frame.
            case 35:
                pauseTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" and never null for empty, non-object or unparsable data and for a missing key, so
     * callers only need an isEmpty test.
     */
    private static String field(String data, String key) {
        if (TextUtils.isEmpty(data) || !data.startsWith("{")) {
            return "";
        }
        try {
            JSONObject json = JSON.parseObject(data);
            String value = json.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * For example, an ahead value of "5" shows "排队中，前面还有5人"; without ahead, the tips_msg text is
     * shown.
     */
    private void showQueue(String data) {
        String ahead = field(data, "ahead");
        if (!TextUtils.isEmpty(ahead)) {
            showTip("排队中，前面还有" + ahead + "人");
        } else {
            showTip(field(data, "tips_msg"));
        }
    }

    /**
     * Counts down a member's limited play time while the stream runs and nothing is suspended.
     */
    public void resumeTimer() {
        // Starts only when not already running, not suspended, time remains and the stream is
        // busy. A remainTime of 0, which means no limit, never starts a countdown.
        if (timerRunning || suspended || remainTime <= 0 || !isBusy) {
            return;
        }
        timerRunning = true;
        // The first second is charged one second after the countdown resumes.
        handler.postDelayed(tick, 1000);
    }

    public void pauseTimer() {
        timerRunning = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Runs in this order: tip, close settings, release the game, refresh member state, finish.
     * With no callback, not even the tip is shown.
     */
    private void onPlayTimeUsedUp() {
        if (callback == null) {
            return;
        }
        showTip("您的游戏时长已用完");
        callback.dismissSettingsDialog();
        callback.releaseGame();
        callback.refreshMemberState();
        callback.finishGame2();
    }

    public void release() {
        pauseTimer();
        isBusy = false;
        // Clears everything queued on this handler, tick included. Because isBusy is now false,
        // resumeTimer stays off until another first-frame report arrives.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A directed-data message from the long connection: its text (field "msg", or the message
     * itself) is shown as a tip.
     */
    public void handleLongConnect(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // For example, {"msg":"hi"} shows "hi", and plain "hi" is shown as it is; JSON without msg
        // is shown as its raw text.
        String msg = field(data, "msg");
        showTip(TextUtils.isEmpty(msg) ? data : msg);
    }

    /**
     * Fire-and-forget: every outcome is ignored. The userId is added to the caller's map, which is
     * changed in place.
     */
    private void post(String path, Map<String, Object> params) {
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        ApiClient.getInstance().post(path, params, BaseRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }

    /**
     * A scene of the session (e.g. "9" offline, "55" network switched) for the hall's logs.
     */
    public void reportSceneState(String sceneCode, String extra, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("sceneCode", sceneCode);
        // extra and message may be null; HashMap accepts them and Gson leaves null values out by
        // default.
        params.put("extra", extra);
        params.put("message", message);
        post("log/cloudGame/v1.0.0/reportScene", params);
    }

    /**
     * A stream state (StreamingStarted, StreamingPauseStarted, StreamingPauseStopped, ...).
     */
    public void reportStreamState(String cloudId, String gameId, String packageName, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("cloudId", cloudId);
        // The argument, not the controller's own gameId field, is what gets sent.
        params.put("gameId", gameId);
        params.put("packageName", packageName);
        params.put("state", state);
        post("log/cloudGame/v1.0.0/reportStream", params);
    }
}
