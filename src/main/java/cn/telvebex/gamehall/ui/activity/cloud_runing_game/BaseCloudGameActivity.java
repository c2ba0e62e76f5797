/*
 * Runs a cloud-streamed game inside a WebView and keeps native UI in step with the game page.
 * showTrialToast picks the page URL from the game detail's type list, adds user and signature
 * parameters, then either loads it or, for cloudGameType 6 URLs that match none of the special
 * prefixes, sends an H5GameRequest and loads the URL that comes back in onDataResult. The page
 * reports first frame, tips, errors, latency and resolutions through the bridge registered as
 * "AndroidNative", and the class drives the page through runJsOnUiThread. Flags such as
 * firstFrameShown2, inQueue, inBackground, gameEnding and finishing are shared by all callbacks;
 * they decide which dialog appears and make finishActivity run only once.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.ApplicationBackgroundOrForegroundEvent;
import cn.telvebex.gamehall.model.bean.DoudizhuBean;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.ReportCloudGameBean;
import cn.telvebex.gamehall.model.bean.X86TipBean;
import cn.telvebex.gamehall.model.bean.gamedetailbean.GameTypeInfo;
import cn.telvebex.gamehall.model.bean.req.game.GameErrorLogInfo;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.DoudizhiResponse;
import cn.telvebex.gamehall.ui.activity.user.CustomerServiceActivity;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.textview.KorolevHeavyTextView;
import cn.telvebex.gamehall.widget.webview.BaseWebViewForX86orH5;

import com.google.gson.Gson;
import com.privilin.hmcp.beans.ResolutionInfo;

import lib.app.core.config.AppConfig;
import lib.app.core.config.AppSettings;
import lib.app.core.event.LongConnectEvent;
import lib.app.core.event.NetworkChangeEvent;
import lib.app.core.event.NetworkChangeEvent2;
import lib.app.core.event.SchemeEvent;
import lib.app.core.event.game.CloseGameEvent;
import lib.app.core.event.game.GameStartEvent;
import lib.app.core.event.game.SettingsRestartEvent;
import lib.app.core.net.request.H5GameRequest;
import lib.app.core.net.request.LoginTask;
import lib.app.core.report.CloudGameReporter;
import mobile.app.common.ui.activity.cloud.CircuitInfoCallback;
import mobile.app.common.ui.activity.cloud.CloudGameChromeClient;
import mobile.app.common.ui.activity.cloud.CloudGameJsBridge;
import mobile.app.common.ui.activity.cloud.CloudGameWebViewClient;
import mobile.app.common.ui.activity.cloud.NetRetryRunnable;
import mobile.app.common.ui.activity.cloud.PeriodicTimerCallback;
import mobile.app.common.ui.activity.cloud.ResolutionSelectListener;
import mobile.app.common.ui.activity.cloud.ResolutionSwitchListener;
import mobile.app.common.ui.activity.cloud.X86TimeoutCallback;
import lib.app.core.util.DateUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.SpCache;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.GameDataCallback;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.game.X86GameListener;
import lib.app.core.util.timer.TimeConverter;
import lib.app.core.util.timer.LoaderHandle;
import lib.app.core.util.user.UserManager;
import lib.app.core.widget.GameSettingDialog;
import lib.app.core.widget.dialog.CommonDialog;
import lib.app.core.widget.stream.StreamStateManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract base for the cloud game screens. Subclasses supply the layout through getScreenMode and
 * bind their views in prepareGameView2. It implements X86GameListener for the bridge callbacks and
 * GameDataCallback for the result of the H5GameRequest that updateGuideFlag creates.
 */
public abstract class BaseCloudGameActivity extends BasePlayGameActivity implements X86GameListener, GameDataCallback {
    public BaseWebViewForX86orH5 webView;
    public GameSettingDialog loadingDialog;
    public CommonDialog reconnectDialog;
    public RelativeLayout resolutionLayout;
    public MujiDragFloatActionButton floatButton;
    /**
     * Periodic timer built in the constructor, with PeriodicTimerCallback as its callback.
     * onFirstFrame starts it only inside the configured time window, and finishActivity and
     * onDestroy cancel it.
     */
    public LoaderHandle queueTimer;
    public String gameUrl;
    public CloudGameJsBridge jsInterface;
    public LinearLayout controlLayout;
    /**
     * Set to DateUtil.now() on the first frame of a session. showFreeTrialTip sends the YX_100001
     * report only when this is non-empty and a first frame was seen.
     */
    public String sessionId = "";
    /**
     * True once the first frame of the current session has arrived; onPlaybackReady resets it to
     * false. The error handlers, finishActivity (which button position to save) and
     * switchCircuitLine (extra bundle data) branch on it.
     */
    public boolean firstFrameShown2;
    public LoaderHandle x86Timer;
    public String resolutionId;
    public TextView resolutionText;
    public String resolutionName;
    public KorolevHeavyTextView resolutionSwitch;
    /**
     * Replaced with a new list in onPlaybackReady and refilled in place by onResolutionListReady.
     * Keeping the same object means the settings dialog, which received it through setResolutions,
     * sees later updates.
     */
    public ArrayList<ResolutionInfo> resolutionList;
    public CommonDialog exitDialog;
    public X86TipBean x86Tip;
    public String latencyValue;
    public TextView latencyText;
    public String cachedGameId;
    /**
     * Set just before the page is asked to end the game. onJsResult then closes the activity when
     * the evaluation callback returns.
     */
    public boolean gameEnding = false;
    public H5GameRequest gameSession;
    /**
     * True when the float button is the visible control and false when the drag button is. The
     * dismiss handlers use it to decide which control to show again.
     */
    public boolean useFloatButton;
    /**
     * True while the settings page is treated as current. onPause and onResume choose the
     * settings-page or the run-page BI events from it, and onRestartReady posts
     * SettingsRestartEvent only while it is set.
     */
    public boolean inSettings;
    /**
     * False while the settings dialog is open (showResolutionDialog) and true again after it is
     * dismissed. showResolutionHint does nothing while it is false, so the hint never shows over
     * the dialog.
     */
    public boolean settingsShown;
    public String channelId;
    /**
     * Allows the tip-code-10 resolution hint to appear only once per session. onPlaybackReady sets
     * it and the first hint clears it.
     */
    public boolean resolutionPending;
    /**
     * True while the user is waiting in the server queue. It stops repeat queue dialogs, lets
     * queued errors through the first-frame gate in onX86Error, and turns on the 30 s retry when
     * the network drops.
     */
    public boolean inQueue;
    /**
     * Copied from timerConfig.minimumTime in onFirstFrame when a timer config exists; the shown
     * code only stores it.
     */
    public int minimumTime;
    /**
     * Period in milliseconds passed to queueTimer. It is 5000 from the constructor.
     */
    public int reconnectDelay;
    /**
     * Guard that lets finishActivity run its teardown only once. onPlaybackReady clears it.
     */
    public boolean finishing;
    /**
     * Makes the saved-resolution check in onFirstFrame run only on the first frame after
     * construction. Nothing shown here sets it back to true.
     */
    public boolean resolutionInit = true;
    /**
     * Holds the return value of prepareGameUrl. When true the page URL is fetched through
     * gameSession and loaded later in onDataResult, and when false showTrialToast loads it
     * directly.
     */
    public boolean isDouDizhu = false;
    public String protoData;
    /**
     * True while the game is held paused by sendBackgroundEvent(true), for example after onTimeUp.
     * While it is set, the app background and foreground events do not send page events, so
     * returning to the app does not resume a paused game.
     */
    public boolean inBackground;
    public boolean streamPaused;
    public long firstFrameTime;
    /**
     * Set to 403 when the user opens Wi-Fi settings from the offline dialog, and -1 otherwise.
     * netChangeEvent reads it so that, once the network is back, it can tell the page to reconnect
     * (clientInfo(2)).
     */
    public int lastErrorCode;

    /**
     * Sets per-instance defaults: the "2" resolution with its display name, empty channel and
     * proto data, and a 5000 ms reconnect delay.
     */
    public BaseCloudGameActivity() {
        firstFrameTime = 0;
        resolutionName = "高清";
        resolutionId = "2";
        protoData = "";
        channelId = "";
        reconnectDelay = 5000;
        minimumTime = 70;

        // Created here, after reconnectDelay has been assigned, so the timer gets 5000 and not the
        // int default of 0 that a field initializer would have read.
        queueTimer = new LoaderHandle(new PeriodicTimerCallback(this), 10, reconnectDelay, Integer.MAX_VALUE);
    }

    /**
     * Subclass hook called first in prepareGameView, before updateGuideFlag and showControls run.
     */
    public abstract void prepareGameView2();

    /**
     * 隐藏分辨率布局
     */
    private void hideResolutionLayout() {
        // Runs 3000 ms after showResolutionHint posts it. The isDestroyed check covers a post that
        // fires after the activity was torn down.
        if (isDestroyed) {
            return;
        }
        resolutionLayout.setVisibility(View.GONE);
    }

    /**
     * Called when the page reports its first rendered frame. It hides loading UI, stops the
     * timeout timer, sends the start BI once per session, reconciles the saved resolution with the
     * server list once, and may start queueTimer.
     */
    @Override
    public void onFirstFrame(String data) {
        if (isDestroyed) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // The stream is up, so the timeout countdown from startTimeoutTimer must not fire and
        // trigger an error or a line switch.
        stopX86Timer();
        // Shows controlLayout when the showControlLayout setting is on and hides it otherwise; the
        // first branch also covers a null controlLayout, so the else branch never dereferences
        // null.
        if (AppSettings.getInstance().showControlLayout || controlLayout == null) {
            if (controlLayout != null) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        } else {
            controlLayout.setVisibility(View.GONE);
        }
        // firstFrameTime minus AppConfig.gameStartTime gives the load duration in the BI event
        // below. For example, a start at 10 000 ms and a first frame at 13 500 ms reports "3500".
        firstFrameTime = System.currentTimeMillis();
        Logger.d("CloudGameActivity", "x86第一帧回掉到达");
        inQueue = false;
        // Only the first frame of a session sends BI and starts the session; onPlaybackReady
        // clears firstFrameShown2 for the next session.
        if (!firstFrameShown2) {
            firstFrameShown2 = true;
            // For gameSource 1 and 4 the start is reported through submitStartBI with time
            // measured from enterTime; other sources send a game_27 event with time measured from
            // gameStartTime.
            if (gameSource != 4 && gameSource != 1) {
                new SimpleBIInfo.Creator("game_27", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese7(String.valueOf(firstFrameTime - AppConfig.getInstance().gameStartTime)).rese8("游戏结束加载（xxx游戏名称）（加载时长xxx毫秒）").rese9(channelId).submit();
            } else {
                submitStartBI(System.currentTimeMillis() - AppConfig.getInstance().enterTime, latestGameCid, 0);
            }
            sessionId = DateUtil.now();
            updateGameImage();
        }
        // Reconciles the saved choiceId with the entry marked defaultChoice "YES". Example: saved
        // "3", default "2", list holds "3", so the page gets changeResolution('3'). Saved "3" but
        // the list holds only "1" and "2", so "2" and its name are adopted and saved. Saved value
        // equals the default, so only the name is taken. With no "YES" entry nothing changes.
        if (resolutionInit) {
            resolutionId = TextUtils.isEmpty(SpCache.getString("choiceId")) ? resolutionId : SpCache.getString("choiceId");
            Logger.d("CloudGameActivity", "本地的清晰度值" + resolutionId);
            resolutionInit = false;
            if (resolutionList != null && !resolutionList.isEmpty()) {
                for (ResolutionInfo resolutionInfo : resolutionList) {
                    if (TextUtils.equals(resolutionInfo.defaultChoice, "YES")) {
                        String id = resolutionInfo.id;
                        if (!TextUtils.equals(resolutionId, id)) {
                            boolean needSwitch = false;
                            for (ResolutionInfo info : resolutionList) {
                                if (TextUtils.equals(resolutionId, info.id)) {
                                    needSwitch = true;
                                    break;
                                }
                            }
                            // needSwitch means the saved id exists in the server list, so the page
                            // is asked to switch to it. If it is not in the list, the server
                            // default replaces the saved choice in SpCache.
                            if (needSwitch) {
                                Logger.d("CloudGameActivity", "需要自动切一次");
                                runJsOnUiThread("changeResolution('" + resolutionId + "')");

                            } else {
                                Logger.d("CloudGameActivity", "不需要切");
                                resolutionId = resolutionInfo.id;
                                resolutionName = resolutionInfo.name;
                                SpCache.put("choiceId", resolutionId);
                                SpCache.put("choicedName", resolutionName);
                            }
                        } else {
                            Logger.d("CloudGameActivity", "不需要切");
                            resolutionId = resolutionInfo.id;
                            resolutionName = resolutionInfo.name;
                        }
                        Logger.d("CloudGameActivity", "======返回的清晰度列表值" + id);
                        break;
                    }
                }
            }
        }
        // currTime is minutes since midnight, so 14:30 gives 870. With a 09:00–23:00 window
        // (540–1380, both ends inclusive) the timer starts. Both bounds come from
        // TimeConverter.toMinutes.
        if (AppConfig.getInstance().timerConfig != null) {

            int startTime = TimeConverter.toMinutes(AppConfig.getInstance().timerConfig.startTime);
            int endTime = TimeConverter.toMinutes(AppConfig.getInstance().timerConfig.endTime);

            Calendar calendar = Calendar.getInstance();
            int currTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            minimumTime = (int) AppConfig.getInstance().timerConfig.minimumTime;

            //当前时间在时段内时启动计时
            if (queueTimer != null && currTime >= startTime && currTime <= endTime) {
                queueTimer.start();
            }
        }
    }

    /**
     * Receives the H5GameRequest result started in showTrialToast. When the result carries a
     * non-empty url, that URL becomes gameUrl and is loaded. A null bean or an empty url leaves
     * the page unloaded.
     */
    @Override
    public void onDataResult(Object data) {
        if (isDestroyed) {
            return;
        }
        if (data != null && data instanceof BaseRspBean) {
            DoudizhuBean bean = ((DoudizhiResponse) data).resultData;
            if (bean == null) {
                return;
            }
            if (bean != null && !TextUtils.isEmpty(bean.url)) {
                gameUrl = bean.url;
                loadGameUrl();
            }
        }
    }

    /**
     * Lets the subclass bind views first, then creates gameSession. It shows the float button with
     * the drag-button path for type 6 (and reports streaming start), and the exit-confirm float
     * button for every other type.
     */
    @Override
    @TargetApi(17)
    public void prepareGameView() {
        prepareGameView2();
        updateGuideFlag();
        if (cloudGameType == 6) {
            showControls(true);
            reportStreamingStart();
        } else {
            showControls(false);
        }
    }

    /**
     * All WebView setup and the first page load happen in showTrialToast.
     */
    @Override
    @TargetApi(17)
    public void setupListeners() {
        Logger.d("CloudGameActivity", "开始游戏");
        showTrialToast();
    }

    @Override
    public void setupViews() {/*空实现*/}

    /**
     * For cloudGameType 3 it restores the float button position and switches to the drag-button
     * controls, which also creates the settings dialog in showControls.
     */
    @Override
    public void initPlayer() {
        if (cloudGameType == 3) {
            GameHelper.updateButtonPosition(floatButton, gameDetail);
            showControls(true);
        }
    }

    /**
     * Whatever getScreenMode returns is used as the layout resource, so subclasses must return a
     * layout id there.
     */
    @Override
    public int getLayoutResId() {
        return getScreenMode();
    }


    public abstract int getScreenMode();

    /**
     * Does nothing when webView has not been bound yet.
     */
    public final void loadUrl(String url) {
        if (webView != null) {
            Logger.d("CloudGameActivity", "webView加载url" + url);
            webView.loadUrl(url);
        }
    }

    /**
     * 保存当前游戏cid
     *
     * @param id
     */
    @Override
    public void onChannelIdChanged(String id) {
        channelId = id;
        latestGameCid = id;
        if (gameSession != null) {
            gameSession.cid = id;
        }
        SpCache.put("LATEST_GAME_CID", latestGameCid);
        AppConfig.getInstance().latestCid = (id);
    }

    /**
     * The page's resolution default change ends the session through showFreeTrialTip and plays the
     * enter/exit transition.
     */
    @Override
    public void onResolutionDefaultChanged() {
        if (isDestroyed) {
            return;
        }
        showFreeTrialTip();
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }

    @Override
    public void onResolutionListReady(ArrayList<ResolutionInfo> list) {
        if (isDestroyed) {
            return;
        }
        if (!resolutionList.isEmpty()) {
            resolutionList.clear();
        }
        resolutionList.addAll(list);
    }

    @Override
    public void onRestartReady() {
        if (isDestroyed) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (inSettings) {
            EventBus.getDefault().post(new SettingsRestartEvent());
        }
    }


    /**
     * Colours the latency label: below 100 green, 100 to 200 inclusive white, above 200 red. "150"
     * turns white. Text that cannot be parsed, such as "--", keeps the old colour, but the finally
     * block still sets the label to "--ms".
     */
    @Override
    public void onLatencyChanged(String latencyValue) {
        if (isDestroyed) {
            return;
        }
        this.latencyValue = latencyValue;
        try {
            float f = Float.parseFloat(latencyValue);
            if (f < 100) {
                latencyText.setTextColor(Color.GREEN);
            } else if (f >= 100 && f <= 200) {
                latencyText.setTextColor(Color.WHITE);
            } else if (f > 200) {
                latencyText.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        } finally {
            latencyText.setText(latencyValue + "ms");
        }
    }

    /**
     * Resumes the game only if it was held paused; the check keeps a second call from sending
     * foreground twice.
     */
    @Override
    public void onPayFailed() {
        if (inBackground) {
            sendBackgroundEvent(false);
        }
    }

    /**
     * Pauses the game only if it is not already paused.
     */
    @Override
    public void onTimeUp() {
        if (!inBackground) {
            sendBackgroundEvent(true);
        }
    }

    /**
     * Resets per-session state before a new game starts. It restores the saved resolution name,
     * creates an empty resolutionList for onResolutionListReady, and caches the game id used by
     * later BI events.
     */
    @Override
    @SuppressLint("UseSparseArrays")
    public void onPlaybackReady() {
        lastErrorCode = -1;
        inQueue = false;
        resolutionName = TextUtils.isEmpty(SpCache.getString("choicedName")) ? resolutionName : SpCache.getString("choicedName");
        finishing = false;
        firstFrameShown2 = false;
        inBackground = false;
        circuitSwitched = false;
        settingsShown = true;
        inSettings = false;
        resolutionPending = true;
        resolutionList = new ArrayList<>();
        cachedGameId = gameDetail.gameId;
        if (cloudGameType == 3 && gameSource == 4) {
            submitStartBI(System.currentTimeMillis() - AppConfig.getInstance().enterTime, "", 2);
        }

    }

    /**
     * Rewrites gameUrl for three fixed URL prefixes and returns false. The first two get the saved
     * record_phone as a mobile parameter, joined with "&" if the URL already has "?" ("x?a=1"
     * becomes "x?a=1&mobile=N") and with "?" otherwise. The third gets "?isHide=1". Any other URL
     * returns true and gameUrl is left as is.
     */
    public boolean prepareGameUrl(String url) {
        String phoneNum;
        StringBuilder stringBuilder;
        if (url.contains("http://beta.cloudplay.example:10081/html5/soccer2_play")) {
            phoneNum = SpCache.getString("record_phone");
            if (!url.contains("?")) {
                stringBuilder = new StringBuilder();
                gameUrl = stringBuilder.append(url).append("?mobile=").append(phoneNum).toString();
            } else {
                stringBuilder = new StringBuilder();
                gameUrl = stringBuilder.append(url).append("&mobile=").append(phoneNum).toString();
            }
        } else if (url.contains("http://h5.cloudplay.example/html5/football2_play")) {
            phoneNum = SpCache.getString("record_phone");
            if (!url.contains("?")) {
                stringBuilder = new StringBuilder();
                gameUrl = stringBuilder.append(url).append("?mobile=").append(phoneNum).toString();
            } else {
                stringBuilder = new StringBuilder();
                gameUrl = stringBuilder.append(url).append("&mobile=").append(phoneNum).toString();
            }
        } else if (url.contains("http://h5test.funplay.example:8008/play/html/tyj/Yr")) {
            gameUrl = url + "?isHide=1";
        } else {
            return true;
        }
        return false;
    }

    /**
     * Builds the query string for each cloudGameType; userId is reused to hold the parameter
     * string. Type 4 adds "?" and a signed userId/packageId/timestamp query with an isvisitor
     * flag. Type 3 adds a time parameter, userid, demo (false when GameHelper allows saving) and
     * memberLogin, plus initialRes when a resolution is known. Type 6 returns the URL unchanged.
     */
    public String appendUserParams(String url) {
        String userId = "";
        if (cloudGameType == 6) {
            if (UserManager.getInstance().getUser() != null) {
                userId = "" + UserManager.getInstance().getUser().getUserId();
                Logger.d("userID", UserManager.getInstance().getUser().getUserId());
            }
        } else {
            if (UserManager.getInstance().getUser() != null) {
                userId = "" + UserManager.getInstance().getUser().getUserId();
            }
        }
        long time = System.currentTimeMillis();
        if (cloudGameType == 4) {
            url = url + '?';
            // The signature is computed from the parameter string plus a fixed key field. Only the
            // resulting sign, not that key, goes into the query below, so the server can check
            // userId, packageId and timestamp against it.
            String sign = LoadingUtil.sign("userId=" + userId + "&packageId=" + gameDetail.packageName + "&timestamp=" + time + "&privateKey=PRIVATE_KEY_PLACEHOLDER");

            userId = "userId=" + userId + "&packageId=" + gameDetail.packageName + "&timestamp=" + time + "&sign=" + sign;
            if (isVipUser()) {
                userId += "&isvisitor=false";
            } else {
                Logger.d("CloudGameActivity", "试玩");
                userId += "&isvisitor=true";
            }

        } else if (cloudGameType == 3) {

            // Example for a VIP user who may save, with resolution "2":
            // "&time=T&userid=U&demo=false&initialRes=2&memberLogin=true" is appended. The saved
            // choiceId is preferred and resolutionId is the fallback.
            url += "&time=" + time;
            String resolution = SpCache.getString("choiceId");
            if (TextUtils.isEmpty(resolution)) {
                resolution = resolutionId;
            }
            String demo;
            if (GameHelper.canSaveArchive(gameDetail, vipInfo)) {
                Logger.d("CloudGameActivity", "可以存档");
                demo = "false";
            } else {
                Logger.d("CloudGameActivity", "不可以存档");
                demo = "true";
            }
            if (isVipUser()) {
                Logger.d("CloudGameActivity", "正常用户" + resolution);
                if (!TextUtils.isEmpty(resolution)) {
                    userId = "&userid=" + userId + "&demo=" + demo + "&initialRes=" + resolution + "&memberLogin=true";
                } else {
                    userId = "&userid=" + userId + "&demo=" + demo + "&memberLogin=true";
                }
            } else {
                Logger.d("CloudGameActivity", "试玩" + resolution);
                if (!TextUtils.isEmpty(resolution)) {
                    userId = "&userid=" + userId + "&demo=" + demo + "&initialRes=" + resolution + "&memberLogin=false";
                } else {
                    userId = "&userid=" + userId + "&demo=" + demo + "&memberLogin=false";
                }
            }
        } else if (cloudGameType == 6) {
            return url;
        }


        Logger.d("url", url + userId);
        return url + userId;
    }

    /**
     * Loads gameUrl and then installs this class's WebView and Chrome clients. Both the direct
     * path and onDataResult end here.
     */
    public void loadGameUrl() {
        Logger.d("CloudGameActivity", "加载url" + gameUrl);
        loadUrl(gameUrl);
        webView.setWebViewClient(new CloudGameWebViewClient(this));
        webView.setWebChromeClient(new CloudGameChromeClient(this));
    }

    /**
     * Handles page tips by code. Codes 2–4 may update resolutionId from param; 2–6 end in a toast.
     * Code 8 reports an error and offers a reconnect. Code 9 offers a reconnect when online and an
     * error dialog when offline. Code 10 shows the resolution hint once. Unknown codes and bad
     * JSON produce nothing.
     */
    @Override
    public void onX86Tip(String json) {
        if (isDestroyed || TextUtils.isEmpty(json)) {
            return;
        }

        x86Tip = new Gson().fromJson(json, X86TipBean.class);
        if (x86Tip == null) {
            return;
        }
        switch (x86Tip.code) {
            case "2":
            case "3":
            case "4":
                if (!TextUtils.isEmpty(x86Tip.param)) {
                    resolutionId = x86Tip.param;
                }
                break;
            case "5":
            case "6":
                break;
            case "8":
                // While the settings dialog is open, error tips are dropped so a second dialog
                // does not open over it.
                if ((loadingDialog != null && loadingDialog.isShowing())) {
                    return;
                }
                reportGameError(x86Tip.code, x86Tip.msg, "x86游戏");
                showTwoButtonDialog(x86Tip.msg, x86Tip.code);
                return;
            case "9":
                if ((loadingDialog != null && loadingDialog.isShowing())) {
                    return;
                }
                if (NetworkUtil.isConnected()) {
                    showTwoButtonDialog(x86Tip.msg, "9");
                } else {
                    showErrorDialog(x86Tip.msg);
                }
                return;
            case "10":
                if (isDestroyed) {
                    return;
                }
                // The hint is skipped in favour of a loading toast when it was already shown this
                // session or the current name is already one of the two lower levels checked here.
                if (!resolutionPending || TextUtils.equals(resolutionName, "标清") || TextUtils.equals(resolutionName, "流畅")) {
                    ToastUtil.show(R.string.loading_flush);
                } else {
                    resolutionPending = false;
                    showResolutionHint();
                }
                return;
            default:
                return;
        }
        //标清提示改为流畅
        String msg;
        // Only these two exact messages are reworded before display; every other tip message is
        // shown as received.
        if (TextUtils.equals(x86Tip.msg, "您已切换至标清模式")) {
            msg = "您已切换至流畅模式";
        } else if (TextUtils.equals(x86Tip.msg, "正在为您切换标清清晰度，请稍候...")) {
            msg = "正在为您切换流畅清晰度，请稍候...";
        } else {
            ToastUtil.showMessage(x86Tip.msg);
            return;
        }
        ToastUtil.showMessage(msg);
    }

    /**
     * 开始倒计时
     */
    public final void startTimeoutTimer() {
        if (AppConfig.getInstance().timeoutMode != -1 && cloudGameType == 3) {
            int i = AppConfig.getInstance().x86Timeout;
            Logger.d("CloudGameActivity", "启动超时计时器");
            x86Timer = new LoaderHandle(new X86TimeoutCallback(this), 10, 1000, i);
            x86Timer.start();
        }
    }

    /**
     * The VIP countdown starts only when vipInfo has been loaded; otherwise the call does nothing.
     */
    public final void checkSessionStart() {
        if (vipInfo == null) {
            return;
        }
        startVipCountdown();
    }

    /**
     * 停止计时器
     */
    public final void stopX86Timer() {
        if (x86Timer != null && cloudGameType == 3) {
            Logger.d("CloudGameActivity", "关闭倒计时");
            x86Timer.cancel();
            x86Timer = null;
        }
    }

    /**
     * Returns 1 only when switching is allowed and gameSource is 4; every other case returns 2.
     */
    public final int getSwitchType() {
        if (AppSettings.getInstance().canSwitchToArm) {
            Logger.d("CloudGameActivity", "x86切Arm");
            if (gameSource != 4) {
                return 2;
            }
            return 1;
        }
        Logger.d("CloudGameActivity", "仅x86");
        return 2;
    }

    /**
     * Requests circuit info for the current game id; the reply is handled by CircuitInfoCallback.
     */
    public final void requestGameInfo() {
        LoginTask task = new LoginTask();
        task.setCallback(new CircuitInfoCallback(this));
        task.request(gameDetail.gameId, false);
    }

    /**
     * 发送结束游戏事件
     */
    public final void reportGameExit() {
        CloseGameEvent event = new CloseGameEvent();
        GameDetail detail = gameDetail;
        String gameName = detail.gameName;
        String portrait = detail.portrait;
        if (UserManager.getInstance().getLoginUser() != null) {
            UserManager.getInstance().getLoginUser().getUserId();
        }
        isVipUser();
        EventBus.getDefault().post(event);
    }

    /**
     * Sends an error log whose content is the JSON {"cid": channelId}. Any exception is caught and
     * logged, so a reporting failure never stops the dialog that follows in onX86Tip.
     */
    public final void reportGameError(String code, String msg, String type) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("cid", channelId);
            String content = new Gson().toJson(param);
            GameErrorLogInfo logInfo = new GameErrorLogInfo(code, msg, type, content);
            CloudGameReporter.getInstance(isVipUser()).reportError(logInfo);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Parses and reports a page error, sends game_10 BI, then decides between queueing, an error
     * dialog and switching lines. A parse failure returns before any BI or dialog.
     */
    @Override
    public void onX86Error(String errData) {
        if (isDestroyed || TextUtils.isEmpty(errData)) {
            return;
        }
        Gson gson = new Gson();
        try {
            x86Tip = gson.fromJson(errData, X86TipBean.class);
            if (x86Tip == null) {
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("cid", channelId);
            String content = gson.toJson(param);
            GameErrorLogInfo logInfo = new GameErrorLogInfo(x86Tip.code, x86Tip.msg, "X86游戏", content);
            CloudGameReporter.getInstance(isVipUser()).reportError(logInfo);
        } catch (Exception e) {
            return;
        }
        //X86大厅埋点
        new SimpleBIInfo.Creator("game_10", "云游戏运行页面").rese2("1").network(AppConfig.getInstance().networkType).rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese6(x86Tip.code).reason(x86Tip.msg).rese8("X86-" + x86Tip.msg + "错误").rese9(channelId).rese10("err3").submit();
        //需要排队,提示用户
        if (TextUtils.equals(x86Tip.code, "4")) {
            Logger.d("CloudGameActivity", "-----是否需要排队-----" + AppSettings.getInstance().canSwitchToArm);
            if (AppSettings.getInstance().canSwitchToArm && gameSource == 4) {
                x86Tip.msg = getString(R.string.game_start_fail);
            } else {
                Logger.d("CloudGameActivity", "进入排队");
                stopX86Timer();
                if (inQueue) {
                    if (!TextUtils.isEmpty(x86Tip.msg)) {
                        ToastUtil.show(x86Tip.msg);
                    }
                    return;
                }
                inQueue = true;
                showChoiceDialog(x86Tip.msg, getString(R.string.runing_game_close), "继续等待", 4);
                return;
            }
        }

        // Errors are ignored until the first frame has arrived or the user is queued; before that
        // the timeout timer is what ends a failed start.
        if (!(firstFrameShown2 || inQueue)) {
            return;
        }
        // Past the gate, a non-zero type means queued without a first frame on cloudGameType 3.
        // Type 2 shows the error dialog and type 1 requests circuit info to switch lines. Type 0
        // shows the error dialog unless the settings dialog is open.
        int type = getX86ResolutionType();
        Logger.d("CloudGameActivity", "错误码" + x86Tip.code);
        if (type == 2) {
            showErrorDialog(x86Tip.msg);
        } else if (type == 1) {
            requestGameInfo();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        } else {
            showErrorDialog(x86Tip.msg);
        }
    }

    /**
     * Handles the app moving between background and foreground. It pauses or resumes the pay
     * dialog and reports a streaming pause start or stop; type 6 always reports and the others
     * only during the VIP countdown. It then forwards the event to the page unless a time-up pause
     * holds the game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ApplicationBackgroundOrForegroundEvent event) {
        if (event.isBackground) {
            if (payDialog != null && payDialog.running) {
                payDialog.pause();
            }
            if (cloudGameType == 6) {
                CloudGameReporter.getInstance().report("StreamingPauseStarted", gameDetail, false);
            } else {
                if (super.isVipCountdown()) {
                    Logger.d("CloudGameActivity", "上报游戏暂停");
                    CloudGameReporter.getInstance(isVipUser()).report("StreamingPauseStarted", gameDetail, false);
                }
            }
            if (inBackground) {
                return;
            }
            if (cloudGameType == 4) {
                runJsOnUiThread("sendAppEventToMUJI('enterBackground')");
            } else if (cloudGameType == 3) {
                runJsOnUiThread("sendAppEvent('background')");
            }
        } else {
            if (payDialog != null && payDialog.running) {
                payDialog.resume(true);
            }
            if (cloudGameType == 6) {
                CloudGameReporter.getInstance().report("StreamingPauseStopped", gameDetail, false);
            } else {
                if (super.isVipCountdown()) {
                    Logger.d("CloudGameActivity", "上报游戏开始");
                    CloudGameReporter.getInstance(isVipUser()).report("StreamingPauseStopped", gameDetail, false);
                }
            }
            if (inBackground) {
                return;
            }
            if (cloudGameType == 4) {
                runJsOnUiThread("sendAppEventToMUJI('enterForeground')");
            } else if (cloudGameType == 3) {
                runJsOnUiThread("sendAppEvent('foreground')");
            }
        }
    }

    /**
     * true marks the game paused and tells the page it entered the background; false clears the
     * mark and sends foreground. Type 4 and type 3 pages receive different JS calls, and other
     * types get none.
     */
    public final void sendBackgroundEvent(boolean flag) {
        Logger.d("CloudGameActivity", "需要设置游戏暂停或者打开" + flag);
        if (flag) {
            inBackground = true;
            if (cloudGameType == 4) {
                runJsOnUiThread("sendAppEventToMUJI('enterBackground')");
            } else if (cloudGameType == 3) {
                runJsOnUiThread("sendAppEvent('background')");
            }
        } else {
            inBackground = false;
            if (cloudGameType == 4) {
                runJsOnUiThread("sendAppEventToMUJI('enterForeground')");
            } else if (cloudGameType == 3) {
                runJsOnUiThread("sendAppEvent('foreground')");
            }
        }
    }

    /**
     * Single teardown path for every exit. It closes all dialogs and toasts, stops the timers,
     * saves the current button position, posts a sticky GameStartEvent after a line switch, resets
     * stream state for type 6, marks gameState "0", posts the close event, drops the pending retry
     * and finishes.
     */
    public void finishActivity() {

        if (finishing) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        ToastUtil.cancel();
        stopX86Timer();
        finishing = true;
        // Before the first frame the float button is the active control and its position is saved;
        // after it, the drag button's position is saved.
        if (firstFrameShown2) {
            GameHelper.updateButtonPosition(dragButton, gameDetail);
        } else {
            GameHelper.updateButtonPosition(floatButton, gameDetail);
        }
        if (circuitSwitched) {
            EventBus.getDefault().postSticky(new GameStartEvent());
        }
        if (cloudGameType == 6) {
            StreamStateManager.getInstance().setState(4);
            CloudGameReporter.getInstance().report("StreamingStopped", gameDetail, false);
            AppConfig.getInstance().h5Cid = "";
        }
        if (queueTimer != null) {
            queueTimer.cancel();
        }
        AppConfig.getInstance().gameState = "0";

        reportGameExit();
        retryHandler.remove(netRetryTask);
        finish();
    }


    /**
     * Ends the game. Types 4 and 3 ask the page to end it and set gameEnding, so onJsResult closes
     * the activity when the call returns; type 6 closes at once. It also removes the saved
     * LATEST_GAME_CID and reports the session end if a first frame was seen.
     */
    public void showFreeTrialTip() {

        if (cloudGameType == 3) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        if (cloudGameType == 4) {
            gameEnding = true;
            runJsOnUiThread("sendAppEventToMUJI('willEndGame')");
        } else if (cloudGameType == 3) {
            Logger.d("CloudGameActivity", "-----------x86上报结束");
            gameEnding = true;
            runJsOnUiThread("finishGame()");

        } else if (cloudGameType == 6) {
            finishActivity();
        }
        SpCache.remove("LATEST_GAME_CID");
        if (!TextUtils.isEmpty(sessionId) && firstFrameShown2) {
            LoadingUtil.report("YX_100001", cachedGameId, 1, this, sessionId, DateUtil.now());
        }
    }

    /**
     * Returns the url of the first gameTypeList entry whose type equals cloudGameType, or "" when
     * none matches or the list is null or empty.
     */
    public String dismissGuide() {
        String key = "";
        if (gameDetail.gameTypeList != null && gameDetail.gameTypeList.size() != 0) {
            for (GameTypeInfo smallGameTypeInfo : gameDetail.gameTypeList) {
                if (smallGameTypeInfo.type == cloudGameType) {
                    key = smallGameTypeInfo.url;
                    return key;
                }
            }
        }
        return key;
    }

    /**
     * For type 4 and type 6 it takes the cid from config, sets stream state 3 (type 4 only for VIP
     * users) and reports StreamingStarted. Type 3 returns without reporting, because
     * requestVipInfo reports it instead.
     */
    public void reportStreamingStart() {
        if (cloudGameType == 4) {
            latestGameCid = AppConfig.getInstance().mujiCid;
            if (isVipUser()) {
                StreamStateManager.getInstance().setState(3);
            }
        } else if (cloudGameType == 6) {
            latestGameCid = AppConfig.getInstance().h5Cid;
            StreamStateManager.getInstance().setState(3);
        } else if (cloudGameType == 3) {
            return;
        }
        if (cloudGameType == 6) {
            CloudGameReporter.getInstance().report("StreamingStarted", gameDetail, false);
        } else {
            CloudGameReporter.getInstance(isVipUser()).report("StreamingStarted", gameDetail, false);
        }
    }


    /**
     * Creates the request used for the type 6 URL fetch, with this class as its callback.
     * onChannelIdChanged later writes the cid into it.
     */
    public void updateGuideFlag() {
        gameSession = new H5GameRequest(isVipUser());
        gameSession.setCallback(this);
    }

    /**
     * Type 6 skips the VIP countdown; other types start it only if vipInfo is present.
     */
    public void updateGameImage() {
        if (cloudGameType == 6) {
            return;
        }
        checkSessionStart();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint({"ClickableViewAccessibility"})
    public void showTrialToast() {

        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The listener re-hides the system UI on each touch-down and lets the WebView still
        // receive the touch.
        webView.setOnTouchListener(this::onTouchWebView);

        if (cloudGameType != 3) {
            x86OnlyView.setVisibility(View.GONE);
        }
        requestPlayInfo();
        gameUrl = dismissGuide();
        //x86游戏拼接用户UserId
        gameUrl = appendUserParams(gameUrl);
        if (cloudGameType == 3) {
            requestVipInfo();
        } else if (cloudGameType == 6) {
            isDouDizhu = prepareGameUrl(gameUrl);
            if (isDouDizhu) {
                Logger.d("CloudGameActivity", "isDouDizhu-------------->" + gameUrl);
                gameSession.request(gameUrl);
            }
        }
        if (!isDouDizhu) {
            loadGameUrl();
        }
    }

    /**
     * Enables JavaScript and exposes a CloudGameJsBridge named AndroidNative. Its listener is this
     * activity, so page callbacks reach the X86GameListener methods above.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void requestPlayInfo() {
        webView.getSettings().setJavaScriptEnabled(true);
        jsInterface = new CloudGameJsBridge(this);
        jsInterface.setListener(this);
        webView.addJavascriptInterface(jsInterface, "AndroidNative");
    }

    /**
     * os>=4.4 调用js执行方法
     *
     * @param method
     */
    private void evaluateJs(String method) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl(method);
        } else {
            webView.evaluateJavascript(method, this::onJsResult);
        }
    }

    /**
     * js执行结果回调，结束游戏时关闭页面
     *
     * @param value
     */
    private void onJsResult(String value) {
        if (gameEnding) {
            finishActivity();
        }
    }


    /**
     * 客户端主动调用js方法
     *
     * @param function
     */
    public void runJsOnUiThread(String function) {
        runOnUiThread(() -> evaluateJs(function));
    }

    /**
     * Starts the type 3 timeout countdown and reports StreamingStarted with a fresh
     * ReportCloudGameBean. It then reads bean.protoData after the report call.
     */
    public void requestVipInfo() {
        Logger.d("CloudGameActivity", "开始x86倒计时");
        startTimeoutTimer();
        ReportCloudGameBean bean = new ReportCloudGameBean();
        CloudGameReporter.getInstance(isVipUser()).report("StreamingStarted", gameDetail, bean, false);
        protoData = bean.protoData;
        Logger.d("x86proto", protoData);
    }

    /**
     * Returns non-zero only before the first frame on cloudGameType 3 when switching is allowed: 1
     * for gameSource 4, otherwise 2. In every other case it returns 0.
     */
    public final int getX86ResolutionType() {
        if (!firstFrameShown2 && cloudGameType == 3) {
            if (AppSettings.getInstance().canSwitchToArm) {
                //切一次
                Logger.d("CloudGameActivity", "x86切Arm");
                return gameSource != 4 ? 2 : 1;
            } else {
                Logger.d("CloudGameActivity", "仅x86");
            }
        }
        return 0;
    }

    /**
     * 切换arm服务
     */
    public final void switchCircuitLine() {
        Logger.d("CloudGameActivity", "开始切换线路");
        new SimpleBIInfo.Creator("game_36", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).rese8("自动切换从x86云服务切换至海马云服务").rese3(AppConfig.getInstance().x86Timeout + "").gameId(gameDetail.gameId).rese2("3").rese10("1").submit();
        AppConfig.getInstance().gameStartTime = System.currentTimeMillis();
        gameDetail.cloudGameType = (1);
        circuitSwitched = true;
        if (TextUtils.isEmpty(SpCache.getString("choicedName")) && !TextUtils.isEmpty(resolutionName)) {
            SpCache.put("choicedName", resolutionName);
        }
        Intent intent;
        if (TextUtils.equals(gameDetail.portrait, "0")) {
            intent = new Intent(this, CircuitLandGameActivity.class);
        } else {
            intent = new Intent(this, CircuitGameActivity.class);
        }
        // Before the first frame the bundle also carries the animation's last position and the
        // "showPcmFromStart" marker; after it, they are 0 and "".
        intent.putExtra("bundle", GameHelper.buildBundle(gameDetail, vipInfo, 1, !firstFrameShown2 ? rocketAnim.getmLasteEatErPositionX() : 0, !firstFrameShown2 ? "showPcmFromStart" : ""));
        startActivity(intent);
        showFreeTrialTip();
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);

    }

    /**
     * Shows a resolution hint whose text depends on whether switching is allowed, with a switch
     * action, and hides it after 3000 ms. It does nothing while the settings dialog is open.
     */
    public final void showResolutionHint() {
        if (!settingsShown) {
            return;
        }
        resolutionLayout.setVisibility(View.VISIBLE);
        if (AppSettings.getInstance().canSwitchToArm) {
            resolutionText.setText(getString(R.string.game_resolution_text_show1));
        } else {
            resolutionText.setText(getString(R.string.game_resolution_text_show2));
        }
        resolutionSwitch.setOnClickListener(new ResolutionSwitchListener(this, this, false));
        new Handler().postDelayed(this::hideResolutionLayout, 3000);
    }

    /**
     * Chooses the on-screen control. For cloudGameType 3 it first creates the settings dialog
     * once. With true, type 3 uses the drag button (unless hideDragButton) and the other types use
     * the float button with the exit dialog. With false, the float button is always used with the
     * exit-confirm handler. The empty click listeners keep taps on the button from reaching views
     * below.
     */
    public void showControls(boolean val) {

        if (cloudGameType == 3 && loadingDialog == null) {
            loadingDialog = new GameSettingDialog(this, gameDetail.portrait, "2", gameDetail.launchPic);
        }
        if (val) {
            if (cloudGameType != 3) {
                Logger.d("CloudGameActivity", "显示按钮");
                dragButton.setVisibility(View.GONE);
                floatButton.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.GONE);
                useFloatButton = true;
            } else {
                if (!hideDragButton) {
                    dragButton.setVisibility(View.VISIBLE);
                }
                floatButton.setVisibility(View.GONE);
                controlLayout.setVisibility(View.GONE);
                useFloatButton = false;
            }
            if (useFloatButton) {
                floatButton.updateIcons(gameDetail.portrait, false);
                floatButton.restorePosition();
                floatButton.setButtonOnClickListener(this::onFloatExitClick);
                floatButton.setOnClickListener(v -> {
                });
            } else {
                dragButton.setButtonOnClickListener(this::onDialogExitClick);
                dragButton.setOnClickListener(v -> {
                });
            }
            return;
        }
        dragButton.setVisibility(View.GONE);
        floatButton.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        useFloatButton = true;
        floatButton.updateIcons(gameDetail.portrait, false);
        floatButton.restorePosition();
        floatButton.setButtonOnClickListener(this::onFloatExitConfirm);
        floatButton.setOnClickListener(v -> {
        });
    }

    /**
     * Button 1 closes the dialog and the game. The other button records reconnectTime and asks the
     * page to reconnect with clientInfo(1).
     */
    private void onContinueClick(int id) {
        if (id == 1) {
            reconnectDialog.dismiss();
            finishActivity();
        } else {
            reconnectTime = System.currentTimeMillis();
            runJsOnUiThread("clientInfo(1)");
            reconnectDialog.dismiss();
        }
    }

    /**
     * Replaces any open reconnect dialog with a non-cancellable No/Continue dialog. Its buttons go
     * to onContinueClick.
     */
    public void showReconnectDialog(String msg) {
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setText(R.id.dialog_content_id, msg);
        builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.no));
        builder.setRightButton(R.id.dialog_button2_id, getString(R.string.continue_click));
        reconnectDialog = builder.build();
        reconnectDialog.setOnButtonClickListener(this::onContinueClick);
        reconnectDialog.show();
        reconnectDialog.setCanceledOnTouchOutside(false);
        reconnectDialog.setCancelable(false);
    }

    /**
     * Non-cancellable two-button dialog that reuses the reconnectDialog field. It first closes any
     * reconnect or settings dialog. requestCode decides what the buttons do in
     * handleQueueDialogClick, where 4 means queue and 403 means offline.
     */
    public void showChoiceDialog(String msg, String btn1Txt, String btn2Txt, final int requestCode) {
        if (isDestroyed) {
            return;
        }
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setText(R.id.dialog_content_id, msg);
        builder.setLeftButton(R.id.dialog_button1_id, btn1Txt);
        builder.setRightButton(R.id.dialog_button2_id, btn2Txt);
        reconnectDialog = builder.build();
        reconnectDialog.setOnButtonClickListener(id -> handleQueueDialogClick(requestCode, id));
        reconnectDialog.show();
        reconnectDialog.setCanceledOnTouchOutside(false);
        reconnectDialog.setCancelable(false);
    }

    /**
     * The left button leaves the queue (sends nowaiting for code 4) and finishes. The right button
     * for code 4 joins the queue when online and shows the offline dialog otherwise. For 403 it
     * opens Wi-Fi settings and leaves the dialog open, so netChangeEvent can reconnect once the
     * network is back.
     */
    private void handleQueueDialogClick(int requestCode, int id) {
        if (id == 1) {
            reconnectDialog.dismiss();
            if (requestCode == 4) {
                Logger.d("CloudGameActivity", "调用取消进入队列的方法");
                runJsOnUiThread("sendAppEvent('nowaiting')");
            }
            finishActivity();
        } else {
            if (requestCode == 4) {
                Logger.d("CloudGameActivity", "调用进入队列的方法");
                //未联网
                if (!NetworkUtil.isConnected()) {
                    showErrorDialog(getString(R.string.net_disconnect_check));
                } else {
                    runJsOnUiThread("sendAppEvent('waiting')");
                }
                reconnectDialog.dismiss();
            } else {
                if (requestCode == 403) {
                    lastErrorCode = 403;
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    reconnectDialog.dismiss();
                }
            }
        }
    }

    /**
     * An incoming scheme event ends the current game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSchemeEvent(SchemeEvent schemeEvent) {
        showFreeTrialTip();
    }


    /**
     * Reconnect prompt for page tips; url carries the tip code ("8" or "9") and is also passed to
     * the error report. Button handling is in onReconnectDialogClick.
     */
    public void showTwoButtonDialog(String msg, final String url) {

        if (isDestroyed) {
            return;
        }

        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setText(R.id.dialog_content_id, msg);
        builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.no));
        builder.setRightButton(R.id.dialog_button2_id, getString(R.string.game_runing_reconnect));
        reconnectDialog = builder.build();

        reconnectDialog.setOnButtonClickListener(which -> onReconnectDialogClick(url, which));


        reconnectDialog.show();
        reconnectDialog.setCanceledOnTouchOutside(false);
        reconnectDialog.setCancelable(false);
        GameHelper.reportError(gameDetail.gameId, cloudGameType, url, 3, msg, msg);
    }


    /**
     * Button 1 closes the game. The other button records reconnectTime, sends clientInfo(2) and,
     * for code 8 only, shows the loading layout again while the stream restarts.
     */
    private void onReconnectDialogClick(String url, int which) {
        if (which == 1) {
            reconnectDialog.dismiss();
            finishActivity();
        } else {
            reconnectTime = System.currentTimeMillis();
            runJsOnUiThread("clientInfo(2)");
            reconnectDialog.dismiss();
            if (TextUtils.equals(url, "8")) {
                //错误码8时重新显示加载布局
                if (loadingLayout != null && loadingLayout.getVisibility() == View.GONE) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Non-cancellable exit confirmation. On any dismissal it restores whichever control was hidden
     * when it opened.
     */
    public void showExitDialog(boolean isFromBack) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setText(R.id.dialog_content_id, getString(R.string.exit_game_tip));
        builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.no));
        builder.setRightButton(R.id.dialog_button2_id, getString(R.string.exit_game_sure));
        builder.setButtonStyle(R.drawable.color_stroke_ship_00a680, getResources().getColor(R.color.color_00A680));
        CommonDialog dialog = builder.build();
        dialog.setOnButtonClickListener(which -> onExitDialogClick(dialog, which));
        dialog.setOnDismissListener(this::showControlsOnDismiss);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Button 3 keeps the drag button visible; any other button hides it first. For type 3, button
     * 1 sends the settings BI and opens the settings dialog, and other non-3 buttons open the exit
     * dialog. Other types always open the exit dialog.
     */
    private void onDialogExitClick(int button) {
        if (button != 3) {
            dragButton.setVisibility(View.GONE);
        }
        if (cloudGameType == 3) {
            if (button == 1) {
                //X86设置大厅埋点
                new SimpleBIInfo.Creator("game_0", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-设置按钮（xxx游戏名称）").submit();
                //进入X86设置大厅埋点
                new SimpleBIInfo.Creator("exit", "云游戏运行页面").gameId(cachedGameId).rese1(AppConfig.getInstance().biSource).rese2(String.valueOf(cloudGameType)).rese8("退出 云游戏运行页面（xxx游戏名称）").submit();
                new SimpleBIInfo.Creator("enter", "云游戏设置页面").gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("进入 云游戏设置页面（xxx游戏名称）").rese2(String.valueOf(cloudGameType)).submit();
                showResolutionDialog();
                return;
            } else if (button != 3) {
                //点击退出埋点
                new SimpleBIInfo.Creator("game_1", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）").submit();
                showExitDialog(false);
            }
        } else {
            //点击退出埋点
            new SimpleBIInfo.Creator("game_1", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）").submit();
            showExitDialog(false);
        }
    }

    /**
     * Requires loadingDialog, which showControls creates only for cloudGameType 3. Clearing
     * settingsShown blocks resolution hints until onDefinitionDialogDismiss sets it again.
     */
    public void showResolutionDialog() {
        settingsShown = false;
        loadingDialog.show();
        loadingDialog.setConfig(AppSettings.getInstance().settingConfig);
        loadingDialog.setCancelable(false);
        if (resolutionList != null) {
            loadingDialog.setOnResolutionSelectListener(new ResolutionSelectListener(this));
        }
        loadingDialog.setResolutions(resolutionList, resolutionName);
        loadingDialog.getCloseButton().setOnClickListener(this::onSettingsCloseClick);
        loadingDialog.setOnDismissListener(this::onDefinitionDialogDismiss);
    }

    /**
     * which == 1 is cancel and only closes the dialog. Otherwise the game ends through
     * showFreeTrialTip with the exit animation.
     */
    private void onExitDialogClick(CommonDialog dialog, int which) {
        if (which == 1) {
            //X86点击退出埋点(取消)
            new SimpleBIInfo.Creator("game_3", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮-取消退出（xxx游戏名称）").submit();
            dialog.dismiss();
        } else {
            //X86点击退出埋点(确认)
            new SimpleBIInfo.Creator("game_2", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮-确认退出（xxx游戏名称）").submit();
            dialog.dismiss();
            showFreeTrialTip();
            overridePendingTransition(R.anim.migu_anim_activity_out2, R.anim.migu_anim_activity_out3);
        }
    }

    /**
     * Shows whichever control the exit flow hid again, and leaves the drag button hidden when
     * hideDragButton is set.
     */
    private void showControlsOnDismiss(DialogInterface dialog) {
        Logger.d("CloudGameActivity", "-------------" + useFloatButton);
        if (useFloatButton) {
            floatButton.setVisibility(View.VISIBLE);
        } else {
            if (hideDragButton) {
                return;
            }
            dragButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the settings dialog and stops the timeout first. When offline it shows the 403 choice
     * dialog instead. Otherwise it shows Exit/Help and reports the error with the last tip's code
     * and text, or empty ones when no tip with a code is stored.
     */
    public void showErrorDialog(String msg) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        stopX86Timer();
        //未联网
        if (!NetworkUtil.isConnected()) {
            showChoiceDialog(getString(R.string.runing_game_not_net), getString(R.string.runing_game_exit), getString(R.string.runing_game_seting), 403);
            return;
        }

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setText(R.id.dialog_content_id, msg);
        builder.setContext(this);
        builder.setImage(R.id.dialog_big_img_sing_id, R.mipmap.migu_error_tip);
        builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.runing_game_exit));
        builder.setRightButton(R.id.dialog_button2_id, getString(R.string.runing_game_need_help));
        exitDialog = builder.build();
        exitDialog.setOnButtonClickListener(this::onCustomerServiceClick);
        exitDialog.show();
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        String id, code, text;
        if (x86Tip != null && !TextUtils.isEmpty(x86Tip.code)) {
            id = gameDetail.gameId;
            code = x86Tip.code;
            text = x86Tip.msg;
        } else {
            id = gameDetail.gameId;
            code = "";
            text = "";
        }
        GameHelper.reportError(id, cloudGameType, code, 3, text, msg);
    }

    /**
     * Index 1 exits. The help button needs a connection: offline it only shows a toast and keeps
     * the dialog open. Online it opens customer service and then closes the game.
     */
    private void onCustomerServiceClick(int index) {
        if (index == 1) {
            exitDialog.dismiss();
            finishActivity();
        } else {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.showMessage(getString(R.string.net_disconnect_check));
                return;
            }
            exitDialog.dismiss();
            //进入客服
            Intent intent = new Intent(this, CustomerServiceActivity.class);
            startActivity(intent);
            finishActivity();
            overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLongConnectEvent(LongConnectEvent event) {
        if (cloudGameType == 4) {
            StreamStateManager.getInstance().setState(3);
            CloudGameReporter.getInstance(isVipUser()).report("StreamingStarted", gameDetail, false);
        } else if (cloudGameType == 6) {
            StreamStateManager.getInstance().setState(3);
            CloudGameReporter.getInstance().report("StreamingStarted", gameDetail, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkChanged(NetworkChangeEvent message) {
        if (message.isMobile && cloudGameType == 3) {
            Logger.d("CloudGameActivity", "切到了4G网络");
            if (!AppSettings.getInstance().mobileTipShown) {
                AppSettings.getInstance().mobileTipShown = true;
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                if (reconnectDialog != null && reconnectDialog.isShowing()) {
                    reconnectDialog.dismiss();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                runJsOnUiThread("sendAppEvent('4g')");
                showReconnectDialog(getString(R.string.runing_game_wifi_change_4g));
                return;

            }
        } else if (!message.isMobile || cloudGameType != 4 || isDestroyed) {
            return;
        }
        ToastUtil.showMobileNetworkTip();
    }

    /**
     * Single instance, so netChangeEvent, finishActivity and onDestroy can remove exactly the
     * callback they posted.
     */
    public Runnable netRetryTask = new NetRetryRunnable(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netChangeEvent(NetworkChangeEvent2 message) {
        if (retryHandler != null) {
            retryHandler.remove(netRetryTask);
        }
        if (NetworkUtil.isConnected()) {
            Logger.d("CloudGameActivity", "--------------有网络");
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            if (reconnectDialog != null && reconnectDialog.isShowing()) {
                reconnectDialog.dismiss();
                if (lastErrorCode == 403) {
                    lastErrorCode = -1;
                    runJsOnUiThread("clientInfo(2)");
                }
            }
        } else {
            if (!inQueue) {
                return;
            }
            Logger.d("CloudGameActivity", "没有网络");
            retryHandler.postDelayed(netRetryTask, 30 * 1000L);
        }
    }

    @Override
    public void onPause() {
        if (inSettings) {
            new SimpleBIInfo.Creator("exit", "云游戏设置页面").rese8("退出 云游戏设置页面（xxx游戏名称）").gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).submit();
        } else {
            new SimpleBIInfo.Creator("exit", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("退出 云游戏运行页面（xxx游戏名称）").submit();
        }
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inSettings) {
            new SimpleBIInfo.Creator("enter", "云游戏设置页面").gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("进入 云游戏设置页面（xxx游戏名称）").rese2(String.valueOf(cloudGameType)).submit();
        } else {
            new SimpleBIInfo.Creator("enter", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("进入 云游戏运行页面（xxx游戏名称）").submit();
        }
        if (webView != null) {
            webView.onResume();
        }


    }

    @Override
    public void onBackPressed() {
        showExitDialog(true);
    }

    @Override
    public void onDestroy() {
        if (retryHandler != null) {
            retryHandler.remove(netRetryTask);
        }
        if (queueTimer != null) {
            queueTimer.cancel();
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            if (payDialog != null) {
                payDialog.release();
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ignore) {
                Logger.d("------------BaseWebCloudGame----------destroy------error");
            }
        }
        super.onDestroy();
    }

    /**
     * Closing settings clears inSettings, restores the active control and sends the close BI.
     */
    private void onSettingsCloseClick(View v) {
        loadingDialog.dismiss();
        inSettings = false;
        if (useFloatButton) {
            floatButton.setVisibility(View.VISIBLE);
        } else if (!hideDragButton) {
            dragButton.setVisibility(View.VISIBLE);
        }
        new SimpleBIInfo.Creator("gamesetting_8", "云游戏设置页面").rese8("点击 云游戏设置页面-关闭按钮（xxx游戏名称）").gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).submit();
    }

    /**
     * Runs on every dismissal of the settings dialog. It restores the control, allows resolution
     * hints again and sends exit-settings and enter-run BI.
     */
    private void onDefinitionDialogDismiss(DialogInterface dialog) {
        if (useFloatButton) {
            floatButton.setVisibility(View.VISIBLE);
        } else if (!hideDragButton) {
            dragButton.setVisibility(View.VISIBLE);
        }
        Logger.d("-------------definitionDialog--------------");
        settingsShown = true;
        new SimpleBIInfo.Creator("exit", "云游戏设置页面").rese8("退出 云游戏设置页面（xxx游戏名称）").gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).submit();
        new SimpleBIInfo.Creator("enter", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).rese8("进入 云游戏运行页面（xxx游戏名称）").rese2(String.valueOf(cloudGameType)).gameId(cachedGameId).submit();
    }

    /**
     * Returns false so the WebView still handles the touch after the system UI is hidden.
     */
    private boolean onTouchWebView(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSystemUi();
        }
        return false;
    }

    /**
     * Float-button exit used by showControls(true); it hides the button, sends game_1 BI and opens
     * the exit dialog.
     */
    private void onFloatExitClick(int type) {
        floatButton.setVisibility(View.GONE);
        //点击退出埋点
        new SimpleBIInfo.Creator("game_1", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）").submit();
        showExitDialog(false);
    }

    /**
     * Float-button exit used by showControls(false), with the same effect as onFloatExitClick.
     */
    private void onFloatExitConfirm(int click) {
        floatButton.setVisibility(View.GONE);
        //点击退出埋点
        new SimpleBIInfo.Creator("game_1", "云游戏运行页面").rese1(AppConfig.getInstance().biSource).gameId(cachedGameId).rese2(String.valueOf(cloudGameType)).rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）").submit();
        showExitDialog(false);
    }

    /**
     * Matches only ASCII digits. Because of the "*", the empty string also returns true; a null
     * argument throws from the matcher.
     */
    public final boolean isDigitsOnly(String str) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }

}
