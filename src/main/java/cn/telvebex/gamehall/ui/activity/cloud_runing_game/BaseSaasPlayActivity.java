/*
 * Runs a cloud-streamed game inside an HmcpVideoView and drives it through a PlayController that
 * this activity both creates and serves as callback. prepareGameView builds the controller and the
 * touch hook, and onPlaybackReady resets per-session state from saved preferences and the game
 * detail. setupListeners either initializes the cloud SDK or asks it for resolutions, and
 * updateGuideFlag signs a token, assembles the play Bundle and starts streaming. SDK callbacks
 * then handle first-frame reporting, timers, resolution persistence in the choiceId, choicedName
 * and choiceSpeed preferences, network-change reconnects and exits. Every exit path goes through
 * exitGame, and switchLine relaunches the game in another activity.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.ApplicationBackgroundOrForegroundEvent;
import cn.telvebex.gamehall.model.bean.entity.CloudGameScreenClarityBean;
import cn.telvebex.gamehall.model.bean.entity.CloudScene;
import cn.telvebex.gamehall.model.bean.entity.ProtoData;
import cn.telvebex.gamehall.model.bean.req.ExceptionReqBean;
import cn.telvebex.gamehall.util.AESSecretUtil;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.textview.KorolevHeavyTextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.widgets.HmcpVideoView;

import lib.app.core.config.AppConfig;
import lib.app.core.config.AppSettings;
import lib.app.core.constant.AppConstants;
import lib.app.core.event.DirectFlowEvent;
import lib.app.core.event.NetworkChangeEvent2;
import lib.app.core.event.SchemeEvent;
import lib.app.core.event.game.CloseGameEvent;
import lib.app.core.event.game.GameStartEvent;
import lib.app.core.event.game.TrialEndEvent;
import lib.app.core.play.controller.PlayController;
import lib.app.core.ui.activity.cloud.CountdownTask;
import lib.app.core.ui.activity.cloud.HmcpInitCallback;
import lib.app.core.ui.activity.cloud.ReportTask;
import lib.app.core.ui.activity.cloud.ResolutionInfosCallback;
import lib.app.core.ui.activity.cloud.ResolutionSelectListener;
import lib.app.core.ui.activity.cloud.ResolutionTipClickListener;
import lib.app.core.util.ActivityTracker;
import lib.app.core.util.ByteUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ProtoEncoder;
import lib.app.core.util.ScreenUtil;
import lib.app.core.util.SpUtil;
import lib.app.core.util.StringUtil;
import lib.app.core.util.TimeUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.ValueUtil;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.timer.LoaderHandle;
import lib.app.core.util.timer.TimeConverter;
import lib.app.core.util.user.UserManager;
import lib.app.core.widget.SettingsDialog;
import lib.app.core.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SaaS 模式的云游戏基类。
 */
public abstract class BaseSaasPlayActivity extends BasePlayGameActivity implements HmcpPlayerListener, PlayController.Callback {

    /**
     * 海马云sdk视图
     */
    public HmcpVideoView videoView;

    /**
     * 游戏ID
     */
    public String gameId;
    /**
     * 游戏横屏竖屏状态
     */
    public String portrait;
    /**
     * 游戏包名
     */
    public String gamePackageName;
    /**
     * 程序是否在前台
     */
    public boolean isResumed3;
    /**
     * 会员剩余时长
     */
    public long remainTime;
    /**
     * When true, onPause and onResume report settings-page BI events instead of running-page ones,
     * and onTimeUp posts a TrialEndEvent. onPlaybackReady and the settings close button reset it
     * to false.
     */
    public boolean isTrialMode;

    /**
     * 是否为自动切换分辨率
     */
    public boolean isResolutionSwitched;
    /**
     * 播放状态控制
     */
    public PlayController playController;
    /**
     * 游戏设置界面
     */
    public SettingsDialog settingsDialog;
    /**
     * 是否正在显示游戏设置界面
     */
    public boolean isSettingsShowing;
    /**
     * 画质列表
     */
    public List<ResolutionInfo> resolutionList;
    /**
     * 异常上报对象
     */
    public ExceptionReqBean exceptionReq;

    /**
     * 第一次进入此视频画面状态
     */
    public boolean isFirstFrame;
    /**
     * 是否正在加载（用于切网时防重入）
     */
    public boolean isReconnecting;
    /**
     * 是否调整画质
     */
    public boolean isResolutionPending;
    /**
     * 首帧到达后显示的提示
     */
    public TextView gameTipText;
    /**
     * 画质提示布局
     */
    public RelativeLayout resolutionLayout;
    /**
     * 画质标签
     */
    public TextView resolutionText;
    /**
     * 画质提示按钮
     */
    public KorolevHeavyTextView resolutionButton;
    /**
     * 计时提示布局
     */
    public LinearLayout timerLayout;
    /**
     * 游戏画面显示之前的提示状态显示
     */
    public TextView loadingText;
    /**
     * 是否为arm线路
     */
    public boolean isArmMode;

    /**
     * 当前画质名称
     */
    public String resolutionName = "";
    /**
     * Peak bit rate of the user's last choice, read from the choiceSpeed preference in
     * onPlaybackReady. buildPlayBundle passes it to the SDK as internetSpeed only when it is above
     * zero, so 0 lets the SDK pick its own rate.
     */
    public int savedBitRate;
    /**
     * 悬浮按钮
     */
    public MujiDragFloatActionButton floatButton;

    /**
     * 是否需要在进入游戏场景后切换画质
     */
    public boolean needSwitchResolution;
    /**
     * 屏幕首次展示时间点
     */
    public String firstFrameTime = "";

    /**
     * 上报间隔（毫秒）
     */
    public int reportInterval = 5000;
    /**
     * 最小时长
     */
    public int minimumWaitTime = 70;
    /**
     * 计时任务
     */
    public LoaderHandle countdownTimer = new LoaderHandle(new CountdownTask(this), 10, 1000, Integer.MAX_VALUE);
    /**
     * 上报任务
     */
    public LoaderHandle reportTimer = new LoaderHandle(new ReportTask(this), 10, reportInterval, Integer.MAX_VALUE);
    /**
     * 是否等待画质切换结果提示
     */
    public boolean isWaitingResolutionTip;

    /**
     * 为 true 时不把生命周期转给视频视图
     */
    public boolean isVideoDisabled;

    /**
     * 是否显示菜单
     */
    public boolean isMenuShown;

    /**
     * 隐藏游戏画质的布局
     */
    private void hideResolutionLayout() {
        // Runs 3000 ms after requestVipInfo posts it on the handler, so by then the activity may
        // already be gone; the guard keeps it from touching views after destruction.
        if (isDestroyed) {
            return;
        }
        resolutionLayout.setVisibility(View.GONE);
    }

    /**
     * 释放当前游戏
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void releaseGame() {
        // Hides the loading overlay before releasing, so no spinner stays over a stream that has
        // stopped. The call does nothing when destroyed or when videoView was never set.
        if (isDestroyed) {
            return;
        }
        if (videoView != null) {
            Logger.log("CloudGameActivity", "释放当前游戏");
            hideLoading();
            videoView.release("");
        }
    }

    /**
     * Forwards the queue request to the video view and does nothing when it is absent.
     */
    @Override
    public void entryQueue() {
        if (videoView != null) {
            videoView.entryQueue();
        }
    }

    /**
     * 开始游戏
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void playGame() {
        if (isDestroyed) {
            return;
        }
        if (videoView != null) {
            Logger.log("CloudGameActivity", "开始游戏");
            // resumeTime is stamped before play so that the next "102" message after a pause can
            // report play minus resume latency in onPlayerMessage.
            resumeTime = System.currentTimeMillis();
            videoView.play();
        }
    }

    /**
     * 断网重连
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void reconnect() {
        // isReconnecting is set by showLoading and cleared by hideLoading, so a second reconnect
        // request is ignored until the loading overlay from the first one goes away. showLoading
        // is called first, so the guard is in place before the SDK call.
        if (!isDestroyed && !isReconnecting && videoView != null) {
            Logger.log("CloudGameActivity", "开始进行断网重连");
            showLoading();
            resumeTime = System.currentTimeMillis();
            videoView.reconnection();
        }
    }

    /**
     * Refills resolutionList from the SDK when the SDK has data, otherwise keeps the current list.
     * It then adopts the first entry flagged as default only if no name was restored from
     * preferences. Example: entries 超清 with defaultChoice "0" and 高清 with "1", resolutionName "" →
     * 高清 is chosen and persisted through applyResolution.
     */
    @Override
    public void loadResolutionList() {
        if (HmcpManager.getInstance().getResolutionDatas() != null) {
            if (!resolutionList.isEmpty()) {
                resolutionList.clear();
            }
            resolutionList.addAll(HmcpManager.getInstance().getResolutionDatas());
        }
        // Nothing to choose from, so the saved or empty resolutionName stays as is.
        if (resolutionList == null || resolutionList.isEmpty()) {
            return;
        }
        // 只在本地未设置画质时取默认画质
        for (ResolutionInfo info : resolutionList) {
            // A non-empty resolutionName means a saved choice exists, so the loop never overrides
            // it with the server default.
            if (info != null && "1".equals(info.defaultChoice) && TextUtils.isEmpty(resolutionName)) {
                // 直接取默认
                Logger.log("CloudGameActivity", "直接取默认");
                resolutionName = info.name;
                applyResolution(info);
                break;
            }
        }
    }

    @Override
    public void setupViews() {
    }

    /**
     * 初始化海马云服务或获取画质列表
     */
    @Override
    public void setupListeners() {
        // Play is unlocked first. If the SDK is not yet initialized, init runs and its callback
        // takes over. Otherwise the resolution list for this package is requested, and the answer
        // arrives through ResolutionInfosCallback.
        playController.setPlayLocked(false);
        if (!AppSettings.getInstance().hmcpInited) {
            Logger.log("CloudGameActivity", "需要初始化海马云服务");
            initHmcp();
        } else {
            HmcpManager.getInstance().getResolutionInfos(gamePackageName, "", new ResolutionInfosCallback(this));
        }
    }

    @Override
    public void initPlayer() {
        // Marks the drag menu as the active one; onMenuDismissed reads isMenuShown to decide
        // whether to restore the drag button.
        isMenuShown = true;
        showGameMenu(true);
    }

    @Override
    public int getLayoutResId() {
        // The layout comes from the subclass, so each concrete screen picks its own view tree.
        return requestPlayInfo();
    }

    /**
     * Returns the layout resource id that getLayoutResId hands to the base class.
     */
    public abstract int requestPlayInfo();

    /**
     * prepareGameView calls this first and then reads gameId and attaches a listener to videoView,
     * so an implementation is expected to have those ready by the time it returns.
     */
    public abstract void initFromIntent();

    /**
     * 构建海马云 SDK 的 Bundle 参数。
     */
    public final Bundle buildPlayBundle(String cToken, String userId) {
        // portrait "0" means landscape. Any other value, including the "1" a game may carry, is
        // sent as portrait.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orientation",
                "0".equals(portrait) ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT);
        // The default session length is one day: 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits
        // in an int.
        int playTime = 24 * 60 * 60 * 1000;
        // A timed session needs all of these: a non-free game, member type 2, a non-zero member
        // game level, remaining time not zero, and isLimitTime not "1". Example: remainTime
        // 1,800,000 ms gives playTime 1,800,000 and isShowTime true. If any test fails, the
        // session keeps the one-day length and hides the timer.
        if (gameDetail.freeSign != 1 && vipInfo.memberRights.MemberType == 2 && gameDetail.memberGameLevel != 0
                && vipInfo.memberRights.remainTime != 0L && !TextUtils.equals(vipInfo.memberRights.isLimitTime, "1")) {
            // 设置提示信息与时间
            playController.remainTime = vipInfo.memberRights.remainTime;
            bundle.putBoolean("isShowTime", true);
            // Any remaining time above Integer.MAX_VALUE ms, about 24.8 days, is capped at
            // Integer.MAX_VALUE before the cast to int. The playController copy above
            // keeps the full long.
            playTime = (int) Math.min(vipInfo.memberRights.remainTime, Integer.MAX_VALUE);
        } else {
            // 无限时长
            bundle.putBoolean("isShowTime", false);
        }
        bundle.putInt("playTime", playTime);
        bundle.putInt("priority", 0);
        bundle.putInt("appId", 0);
        bundle.putString("appName", gamePackageName);
        bundle.putString("cToken", cToken);
        bundle.putString("extraId", "");
        bundle.putString("payStr", "");
        // The archived flag tells the SDK whether this session may keep a save, as decided by
        // GameHelper from the game detail and member info.
        if (GameHelper.isArchivable(gameDetail, vipInfo)) {
            Logger.log("CloudGameActivity", "当前游戏可存档");
            bundle.putBoolean("archived", true);
        } else {
            Logger.log("CloudGameActivity", "当前游戏不可存档");
            bundle.putBoolean("archived", false);
        }
        // The four statistics periods are all fixed at 5.
        bundle.putInt("fpsPeriod", 5);
        bundle.putInt("bandWidthPeriod", 5);
        bundle.putInt("bandWidthPeak", 5);
        bundle.putInt("decodeTimePeriod", 5);
        // Only a positive stored rate is passed, so a missing preference or 0 leaves internetSpeed
        // out of the bundle.
        if (savedBitRate > 0) {
            Logger.log("CloudGameActivity", "传入用户上次选择的分辨率" + savedBitRate);
            bundle.putInt("internetSpeed", savedBitRate);
        }
        // The ProtoData object is turned into JSON with Gson and then encoded by ProtoEncoder
        // before being stored as a string extra.
        ProtoData protoData = buildProtoData(userId);
        String base64ProtoData = ProtoEncoder.encode(new Gson().toJson(protoData));
        bundle.putString("protoData", base64ProtoData);
        return bundle;
    }

    /**
     * 应用分辨率选择
     */
    public final void applyResolution(ResolutionInfo current) {
        // Persists the choice in three preferences: display name, peak bit rate as an int, and a
        // numeric id. switchLine and onSceneChanged write the same 1–4 ids, so the mappings must
        // stay in step.
        resolutionName = current.name;
        SpUtil.put("choiceSpeed", Integer.valueOf(ValueUtil.toInt(current.peakBitRate)));
        SpUtil.put("choicedName", current.name);
        // A switch on a String throws NullPointerException for a null name, so callers must pass
        // an entry with a name. Names outside the four known labels leave the earlier choiceId
        // untouched.
        switch (current.name) {
            case "超清":
                SpUtil.put("choiceId", "1");
                break;
            case "高清":
                SpUtil.put("choiceId", "2");
                break;
            case "标清":
                SpUtil.put("choiceId", "3");
                break;
            case "流畅":
                SpUtil.put("choiceId", "4");
                break;
            default:
                break;
        }
    }

    /**
     * 底座状态回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void HmcpPlayerStatusCallback(String status) {
        // Every status string is logged, even after destruction, but only passed to the controller
        // while the activity is alive. The fixed first argument is 0.
        Logger.log("CloudGameActivity", status);
        if (isDestroyed) {
            return;
        }
        playController.onPlayerStatus(0, status);
    }

    /**
     * 底座消息回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onPlayerMessage(String message) {
        if (isDestroyed) {
            return;
        }
        // "102" is treated as a frame arriving. The first one in a session does the startup work;
        // a later one only reports how long a resume took.
        if (TextUtils.equals("102", message)) {
            hideLoading();
            if (isFirstFrame) {
                isFirstFrame = false;
                // gameSource 1 and 4 report start time measured from playStartTime with type 0.
                // Any other source reports a game_27 event timed from loadStartTime, the timestamp
                // switchLine saves just before relaunching.
                if (gameSource != 4 && gameSource != 1) {
                    long timeConsumed = System.currentTimeMillis() - AppConfig.getInstance().loadStartTime;
                    Logger.log("CloudGameActivity", "加载迟延时间(线路切换)" + timeConsumed);
                    if (HmcpManager.getInstance() != null) {
                        new SimpleBIInfo.Creator("game_27", "云游戏运行页面")
                                .rese1(AppConfig.getInstance().pageSource)
                                .gameId(gameId)
                                .rese7(String.valueOf(timeConsumed))
                                .rese2("1")
                                .rese8("游戏结束加载（xxx游戏名称）（加载时长xxx毫秒）")
                                .rese9(HmcpManager.getInstance().getCloudId())
                                .submit();
                    }
                } else {
                    submitStartBI(System.currentTimeMillis() - AppConfig.getInstance().playStartTime, HmcpManager.getInstance().getCloudId(), 0);
                }
                // onPlayReady binds the floating button, runs the base first-frame handling and
                // stores the cloud id in biExtra for later stream-state reports.
                onPlayReady();
                gameTipText.setVisibility(View.VISIBLE);
                // The countdown starts only when the timer setting is on; otherwise its layout is
                // hidden. The report timer is checked separately against the configured time
                // window.
                if (reportTimer != null) {
                    if (AppSettings.getInstance().timerEnabled && countdownTimer != null) {
                        timerLayout.setVisibility(View.VISIBLE);
                        // 启动计时器
                        countdownTimer.start();
                    } else {
                        timerLayout.setVisibility(View.GONE);
                    }
                    // 只在配置的时间段内执行上报
                    if (AppConfig.getInstance().gameConfig != null) {
                        int start = TimeConverter.toMinutes(AppConfig.getInstance().gameConfig.startTime);
                        int end = TimeConverter.toMinutes(AppConfig.getInstance().gameConfig.endTime);
                        Calendar calendar = Calendar.getInstance();
                        // Minutes since midnight, compared inclusively to the window. Example:
                        // start 540, end 1320, now 14:30 → 870 is inside, so reporting starts. A
                        // window whose start is later than its end never matches, and with no
                        // gameConfig the report timer is not started at all.
                        int todayTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
                        if (todayTime >= start && todayTime <= end) {
                            reportTimer.start();
                        }
                    }
                }
                // This cloud id stays stored only while the game runs; exitGame removes it.
                SpUtil.put("LATEST_GAME_CID", HmcpManager.getInstance().getCloudId());
                // A non-empty firstFrameTime is one of the two conditions that make exitGame send
                // the YX_100001 load report.
                firstFrameTime = TimeUtil.getCurrentTime();
                Logger.log("CloudGameActivity", "第一帧到达时间" + firstFrameTime);
            } else if (paused) {
                paused = false;
                submitStartBI(System.currentTimeMillis() - resumeTime, HmcpManager.getInstance().getCloudId(), 3);
            }
        }
    }

    /**
     * 启动播放
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startPlay() {
        // Shows the loading overlay, which also sets the reconnect guard, before asking the SDK to
        // start. The next "102" message hides it again.
        if (isDestroyed) {
            return;
        }
        if (null != videoView) {
            showLoading();
            resumeTime = System.currentTimeMillis();
            videoView.startPlay();
        }
    }

    /**
     * The flag and name are recorded before the destroyed check, so they change even when no
     * switch happens. Only an entry whose name matches exactly is switched to; with no match, or
     * an empty name, the SDK is not called.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void switchResolution(String name, boolean changeFlag) {
        Logger.log("CloudGameActivity", "切换分辨率到" + name + "----" + changeFlag);
        // onSceneChanged shows the "switched to X" tip only when this flag is false, so a restore
        // triggered with true stays silent.
        isResolutionSwitched = changeFlag;
        resolutionName = name;
        if (isDestroyed) {
            return;
        }
        if (videoView != null && HmcpManager.getInstance() != null && !TextUtils.isEmpty(name)) {
            // Fills the list from the SDK on first use. This relies on resolutionList having been
            // created in onPlaybackReady.
            if (resolutionList.isEmpty()) {
                resolutionList.addAll(HmcpManager.getInstance().getResolutionDatas());
            }
            for (ResolutionInfo info : resolutionList) {
                if (info == null) {
                    continue;
                }
                // Both branches skip entries with other names. The only difference is that a
                // switch with changeFlag false first shows the "changing definition" tip.
                if (changeFlag) {
                    if (!TextUtils.equals(name, info.name)) {
                        continue;
                    }
                } else {
                    // 弹Toast
                    if (!TextUtils.equals(name, info.name)) {
                        continue;
                    }
                    playController.showTip(getString(R.string.game_runing_definition));
                }
                // The switch request passes 1 and 0 around the chosen entry, and the loop stops at
                // the first match.
                videoView.onSwitchResolution(1, info, 0);
                break;
            }
        }
    }

    /**
     * 切换线路，不支持时重启当前游戏。
     *
     * @param isX86 true 表示自动切换至x86云服务
     */
    @Override
    public void onLineSwitch(boolean isX86) {
        if (isDestroyed) {
            return;
        }
        // With ARM support, an x86 request switches line to x86, and gameSource 1 switches line
        // without x86. Every other case, including no ARM support, restarts the current game
        // instead. isArmMode is cleared before a switch, so the launch bundle carries no ARM
        // marker.
        if (AppSettings.getInstance().isArmSupported) {
            Logger.log("CloudGameActivity", "支持arm并且x86");
            if (isX86) {
                isArmMode = false;
                switchLine(true);
                return;
            }
            if (gameSource == 1) {
                isArmMode = false;
                switchLine(false);
                return;
            }
        }
        restartCurrentGame();
    }

    @Override
    public void onPlaybackReady() {
        // Resets every per-session flag before the game data is read. isReconnecting starts true,
        // so reconnect and netWorkChange are ignored until the first frame's hideLoading clears
        // it.
        isWaitingResolutionTip = false;
        isMenuShown = false;
        cloudGameType = 1;
        needSwitchResolution = false;
        AppConfig.getInstance().playMode = 1;
        // Restores the user's last resolution choice. An empty name lets loadResolutionList fall
        // back to the server default.
        resolutionName = SpUtil.getString("choicedName");
        savedBitRate = SpUtil.getInt("choiceSpeed");
        isVideoDisabled = false;
        isArmMode = true;
        restarting = false;
        isTrialMode = false;
        isResolutionPending = true;
        // switchResolution and onResolutionSelected call isEmpty on this list directly, so they
        // depend on this assignment having run.
        resolutionList = new ArrayList<>();
        isResumed3 = true;
        isReconnecting = true;
        isFirstFrame = true;
        if (AppConfig.getInstance().gameConfig != null) {
            // 上报时间间隔秒，例：1-表示1秒
            if (AppConfig.getInstance().gameConfig.reportCycle > 0) {
                reportInterval = (int) (AppConfig.getInstance().gameConfig.reportCycle * 1000);
            }
            minimumWaitTime = (int) AppConfig.getInstance().gameConfig.minimumTime;
        }
        // 游戏包名
        if (!TextUtils.isEmpty(gameDetail.packageName)) {
            gamePackageName = gameDetail.packageName;
        }
        // 游戏状态（横屏竖屏）
        if (!TextUtils.isEmpty(gameDetail.portrait)) {
            portrait = gameDetail.portrait;
            AppConfig.getInstance().portrait = portrait;
        } else {
            portrait = "0";
        }
        // 游戏有效时长
        remainTime = vipInfo.memberRights.remainTime;
        // 游戏ID
        if (!TextUtils.isEmpty(gameDetail.gameId)) {
            gameId = gameDetail.gameId;
        }
        // 游戏小图标
        String gameIconUrl = "";
        if (!TextUtils.isEmpty(gameDetail.gameIcon)) {
            gameIconUrl = gameDetail.gameIcon;
        }
        // The settings dialog is built once per session with the orientation and launch picture,
        // and showSettingsDialog reuses it.
        settingsDialog = new SettingsDialog(this, portrait, "1", gameDetail.launchPic);
        exceptionReq = new ExceptionReqBean();
        initGameData();
        Logger.log("CloudGameActivity", "当前游戏的包名" + gamePackageName);
        // A restart source reports its start BI immediately with type 2, timed from playStartTime.
        if (gameSource == 4) {
            submitStartBI(System.currentTimeMillis() - AppConfig.getInstance().playStartTime, HmcpManager.getInstance().getCloudId(), 2);
        }
    }

    /**
     * 初始化游戏界面与播放控制
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void prepareGameView() {
        // initFromIntent must run first because the controller is built from gameId and the
        // listener is attached to videoView. The floating button is shown before the first frame,
        // and initPlayer later switches to the drag menu.
        initFromIntent();
        showGameMenu(false);
        playController = new PlayController(this, gameId);
        playController.setCallback(this);
        playController.gameDetail = gameDetail;
        playController.vipInfo = vipInfo;
        // gameSource 4 is the source that marks a restarted session for the controller.
        playController.isFromRestart = gameSource == 4;
        // Only ACTION_DOWN triggers onGameTouchDown. Returning false leaves the touch unconsumed
        // so the video view still receives the event.
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onGameTouchDown();
            }
            return false;
        });
    }

    /**
     * The SDK reports which resolution id it is using. If that differs from the saved name and the
     * saved name exists in the list, needSwitchResolution is set so onSceneChanged switches back
     * once the scene becomes "play". Otherwise the server's choice is adopted as the saved one.
     * Example: saved 高清, server 标清, list contains 高清 → switch back later. Saved "" → 标清 is
     * persisted.
     */
    @Override
    public void onResolutionSelected(String resId) {
        if (isDestroyed) {
            return;
        }
        if (HmcpManager.getInstance().getResolutionDatas() == null || HmcpManager.getInstance().getResolutionDatas().isEmpty()) {
            return;
        }
        if (!resolutionList.isEmpty()) {
            resolutionList.clear();
        }
        resolutionList.addAll(HmcpManager.getInstance().getResolutionDatas());
        for (ResolutionInfo current : resolutionList) {
            if (current == null) {
                continue;
            }
            if (TextUtils.equals(current.id, resId)) {
                Logger.log("CloudGameActivity", "当前游戏正在使用的分辨率" + current.name + "--------" + resId);
                // Already on the saved resolution, so nothing changes.
                if (TextUtils.equals(resolutionName, current.name)) {
                    break;
                }
                boolean isExistResolution = false;
                for (ResolutionInfo temp : resolutionList) {
                    if (TextUtils.equals(temp.name, resolutionName)) {
                        isExistResolution = true;
                        break;
                    }
                }
                if (!isExistResolution) {
                    // 把当前使用的分辨率保存为本地选择
                    applyResolution(current);
                } else {
                    // 重新设置回之前的分辨率
                    Logger.log("CloudGameActivity", "需要切换分辨率到" + resolutionName);
                    needSwitchResolution = true;
                }
                break;
            }
        }
    }

    /**
     * 清除当前所使用的服务对象以及游戏界面
     *
     * @param isReturn 为 true 时不关闭当前页面
     */
    public void exitGame(boolean isReturn) {
        // Tears down in a fixed order: toast, controller timer and release, settings dialog,
        // animation, button binding, both timers, the cloud-id preference and the load report,
        // then finish. switchLine passes true because it finishes the activity itself after
        // starting the next one.
        ToastUtil.dismiss();
        if (playController != null) {
            playController.pauseTimer();
            playController.release();
        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        if (robotAnimation != null) {
            robotAnimation.stop();
        }
        // Binds whichever button goes with the resumed state: the drag button when resumed,
        // otherwise the floating one.
        if (resumed) {
            GameHelper.bindButton(dragButton, gameDetail);
        } else {
            GameHelper.bindButton(floatButton, gameDetail);
        }
        if (reportTimer != null) {
            reportTimer.stop();
        }
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        SpUtil.remove("LATEST_GAME_CID");
        // The load report is sent only if a frame ever arrived, shown either by a recorded
        // first-frame time or by isFirstFrame having been cleared.
        if (!TextUtils.isEmpty(firstFrameTime) || !isFirstFrame) {
            LoadingUtil.report("YX_100001", gameId, 1, this, firstFrameTime, TimeUtil.getCurrentTime());
        }
        if (!isReturn) {
            finish();
            overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
        }
    }

    /**
     * 试玩时长到期
     */
    @Override
    public void onTimeUp() {
        // The settings dialog is closed for any expiry, but only trial mode posts TrialEndEvent; a
        // member timeout does nothing more here.
        if (isDestroyed) {
            return;
        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        Logger.log("CloudGameActivity", "试玩结束");
        if (isTrialMode) {
            EventBus.getDefault().post(new TrialEndEvent());
        }
    }

    /**
     * 切换线路
     *
     * @param isToX86 true 表示自动切换至x86云服务
     */
    public final void switchLine(boolean isToX86) {
        // Relaunches the game in a circuit activity on another line. restarting makes onDestroy
        // post a sticky GameStartEvent, and loadStartTime lets the new screen time its first
        // frame.
        Logger.log("CloudGameActivity", "开始切换线路");
        String choiceId = "3";
        if (isToX86) {
            new SimpleBIInfo.Creator("game_36", "云游戏运行页面").rese1(AppConfig.getInstance().pageSource)
                    .rese8("自动切换从海马云服务切换至x86云服务")
                    .rese3("" + AppConfig.getInstance().waitTime)
                    .gameId(gameDetail.gameId)
                    .rese2("1")
                    .rese10("3")
                    .submit();
        }
        restarting = true;
        AppConfig.getInstance().loadStartTime = System.currentTimeMillis(); // 保存当前的时间戳记录
        String choiceRs = SpUtil.getString("choiceId");
        String choicedName = SpUtil.getString("choicedName");
        // Back-fills the preferences only when both are empty and a name is known. Example: 高清
        // with empty prefs saves choicedName 高清 and choiceId 2. An unknown name saves only
        // choicedName.
        if (TextUtils.isEmpty(choiceRs) && TextUtils.isEmpty(choicedName) && !TextUtils.isEmpty(resolutionName)) {
            // 补充当前游戏的本地画质选择与名称
            SpUtil.put("choicedName", resolutionName);
            switch (resolutionName) {
                case "超清":
                    choiceId = "1";
                    break;
                case "高清":
                    choiceId = "2";
                    break;
                case "标清":
                    choiceId = "3";
                    break;
                case "流畅":
                    choiceId = "4";
                    break;
                default:
                    choiceId = "";
                    break;
            }
            if (!TextUtils.isEmpty(choiceId)) {
                SpUtil.put("choiceId", choiceId);
            }
        }
        // 释放当前的sdk
        exitGame(true);
        // The detail object is changed before it goes into the launch bundle, so the next activity
        // sees cloud type 3.
        gameDetail.cloudGameType = 3;
        Intent intent;
        // "0" means landscape, so landscape games go to the land activity and all others to the
        // portrait one.
        if (TextUtils.equals(portrait, "0")) {
            intent = new Intent(this, CircuitLandGameActivity.class);
        } else {
            intent = new Intent(this, CircuitGameActivity.class);
        }
        // The rocket position and "showPcmFromStart" are passed only when moving to x86 before any
        // frame arrived; otherwise 0.0 and an empty flag are sent. The mode value is 1 for x86 and
        // 2 otherwise.
        boolean showPcm = isFirstFrame && isToX86;
        Bundle bundle = GameHelper.buildLaunchBundle(gameDetail, vipInfo, isToX86 ? 1 : 2,
                showPcm ? rocketAnim.getmLasteEatErPositionX() : 0.0F, isArmMode ? "gameTypeIsArm" : "",
                showPcm ? "showPcmFromStart" : "");
        intent.putExtra("bundle", bundle);
        // The next activity starts before this one finishes, and the same transition animation as
        // exitGame is applied.
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }

    /**
     * Exactly one of the two buttons is active: true selects the drag button, false the floating
     * one. The other one is always hidden. isButtonHidden only stops the active one from being
     * made visible.
     */
    public final void showGameMenu(boolean showDrag) {
        if (showDrag) {
            if (!isButtonHidden) {
                dragButton.setVisibility(View.VISIBLE);
            }
            floatButton.setVisibility(View.GONE);
            // A plain click does nothing; menu item taps come through setButtonOnClickListener
            // instead.
            dragButton.setOnClickListener(v -> {
            });
            dragButton.setButtonOnClickListener(this::onFloatMenuClick);
        } else {
            dragButton.setVisibility(View.GONE);
            if (!isButtonHidden) {
                floatButton.setVisibility(View.VISIBLE);
            }
            floatButton.updateIcons(gameDetail.portrait, false);
            floatButton.restorePosition();
            floatButton.setOnClickListener(v -> {
            });
            floatButton.setButtonOnClickListener(this::onFloatButtonClick);
        }
    }

    /**
     * Id 1 sends three BI events and opens settings. Id 3 does nothing and leaves the drag button
     * visible. Any other id hides the menu and asks for exit confirmation.
     */
    private void onFloatMenuClick(int buttonId) {
        Logger.log("CloudGameActivity", "点击悬浮窗位置" + buttonId);
        if (buttonId != 3) {
            dragButton.setVisibility(View.GONE);
        }
        if (buttonId == 1) {
            new SimpleBIInfo.Creator("game_0", "云游戏运行页面")
                    .rese1(AppConfig.getInstance().pageSource)
                    .rese8("点击 云游戏运行页面-设置按钮（xxx游戏名称）")
                    .rese2("1")
                    .gameId(gameId)
                    .submit();
            new SimpleBIInfo.Creator("exit", "云游戏运行页面")
                    .rese1(AppConfig.getInstance().pageSource)
                    .gameId(gameId)
                    .rese2("1")
                    .rese8("退出 云游戏运行页面（xxx游戏名称）")
                    .submit();
            // 进入设置页面
            new SimpleBIInfo.Creator("enter", "云游戏设置页面")
                    .rese8("进入 云游戏设置页面（xxx游戏名称）")
                    .gameId(gameId)
                    .rese2("1")
                    .submit();
            showSettingsDialog();
        } else if (buttonId != 3) {
            new SimpleBIInfo.Creator("game_1", "云游戏运行页面")
                    .rese1(AppConfig.getInstance().pageSource)
                    .rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）")
                    .gameId(gameId)
                    .rese2("1")
                    .submit();
            showTrialToast();
        }
    }

    /**
     * Every id leads to the exit confirmation, and rese2 carries the current cloudGameType instead
     * of the fixed "1".
     */
    private void onFloatButtonClick(int buttonId) {
        new SimpleBIInfo.Creator("game_1", "云游戏运行页面")
                .rese1(AppConfig.getInstance().pageSource)
                .gameId(gameDetail.gameId)
                .rese2(String.valueOf(cloudGameType))
                .rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）")
                .submit();
        showTrialToast();
    }

    /**
     * 首帧到达后绑定悬浮按钮并记录云端ID
     */
    private void onPlayReady() {
        // Runs once per session, on the first "102" message.
        GameHelper.bindButton(floatButton, gameDetail);
        super.onFirstFrame();
        biExtra = HmcpManager.getInstance().getCloudId();
    }

    /**
     * 显示游戏设置弹窗
     */
    public void showSettingsDialog() {
        // The controller is suspended while the dialog is open, and onSettingsClosed undoes that.
        // setCancelable(false) comes after show, so back cannot close the dialog. The resolution
        // data uses the current list and name at the time of opening.
        if (playController != null) {
            playController.setSuspended(true);
        }
        // 显示设置界面
        isSettingsShowing = true;
        settingsDialog.show();
        settingsDialog.setCancelable(false);
        settingsDialog.setTipVisible(gameDetail.tipType != 0);
        if (resolutionList != null) {
            settingsDialog.setResolutionSelectListener(new ResolutionSelectListener(this));
        }
        settingsDialog.setResolutionData(resolutionList, resolutionName);
        settingsDialog.getConfirmButton().setOnClickListener(this::onSettingsCloseClick);
        settingsDialog.setOnDismissListener(this::onSettingsClosed);
    }

    /**
     * Dismissing also fires onSettingsClosed, so the controller is resumed there rather than here.
     */
    private void onSettingsCloseClick(View v) {
        isTrialMode = false;
        settingsDialog.dismiss();
        if (!isButtonHidden) {
            dragButton.setVisibility(View.VISIBLE);
        }
        isSettingsShowing = false;
        // 点击关闭按钮
        new SimpleBIInfo.Creator("gamesetting_8", "云游戏设置页面").rese8("点击 云游戏设置页面-关闭按钮（xxx游戏名称）").gameId(gameId).rese2("1").submit();
    }

    /**
     * Runs for every dismissal, not only the close button. It lifts the suspension and restarts
     * the controller timer that showSettingsDialog paused.
     */
    private void onSettingsClosed(DialogInterface dialog) {
        if (!isButtonHidden) {
            dragButton.setVisibility(View.VISIBLE);
        }
        playController.setSuspended(false);
        playController.resumeTimer();

        new SimpleBIInfo.Creator("exit", "云游戏设置页面").rese8("退出 云游戏设置页面（xxx游戏名称）").gameId(gameId).rese2("1").submit();
        new SimpleBIInfo.Creator("enter", "云游戏运行页面").rese1(AppConfig.getInstance().pageSource).rese8("进入 云游戏运行页面（xxx游戏名称）").gameId(gameId).rese2("1").submit();
    }

    /**
     * Delivered on the main thread, so the controller gets the payload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLongConnectForDirecFlow(DirectFlowEvent event) {
        if (isDestroyed) {
            return;
        }
        if (playController != null && event != null) {
            playController.handleLongConnect(event.data);
        }
    }

    /**
     * 接收scheme的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSchemeEvent(SchemeEvent event) {
        // Any scheme event ends the game and closes this page.
        exitGame(false);
    }

    /**
     * 构建海马云所需的上报参数并返回对象
     *
     * @param userId 用户账号id
     */
    public final ProtoData buildProtoData(String userId) {
        // Fills device and user fields for the SDK. Any exception is printed and the partly filled
        // object is still returned. An empty IMEI becomes a fixed twelve-digit filler, an empty
        // device id becomes "", screen reads as width*height (for example 1080*2340), address and
        // city are always empty, and userIdType is "1" for members.
        ProtoData protoData = new ProtoData();
        try {
            protoData.appType = AppConstants.appType;
            protoData.uid = userId;
            protoData.network = NetworkUtil.getNetworkType();
            protoData.channelId = AppConstants.channelId;
            protoData.gameId = gameId;
            protoData.version = LoadingUtil.getVersion();
            String mobile = "";
            if (UserManager.getInstance().getAuthLoginInfo() != null) {
                mobile = UserManager.getInstance().getAuthLoginInfo().phone;
            }
            Logger.log("CloudGameActivity", "---------" + mobile);
            protoData.phone = mobile;
            protoData.imei = ValueUtil.isEmpty(LoadingUtil.getImei()) ? "000000000000" : LoadingUtil.getImei();
            protoData.systemVersion = Build.VERSION.RELEASE;
            protoData.carrier = NetworkUtil.getCarrier();
            protoData.deviceId = TextUtils.isEmpty(LoadingUtil.getDeviceId()) ? "" : LoadingUtil.getDeviceId();
            protoData.brand = Build.BRAND;
            protoData.model = Build.MODEL;
            protoData.screen = ScreenUtil.getScreenWidth() + "*" + ScreenUtil.getScreenHeight();
            // 定位位置
            String city = "";
            String address = "";
            protoData.address = address;
            protoData.city = city;
            protoData.userIdType = isVipUser() ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protoData;
    }

    /**
     * Controller callback that ends the game and closes the page.
     */
    @Override
    public void finishGame2() {
        exitGame(false);
    }

    /**
     * 退出游戏
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGameExit() {
        // SDK exit callback; it ends the game only while the activity is alive.
        if (isDestroyed) {
            return;
        }
        exitGame(false);
    }

    @Override
    public void refreshPayState() {
    }

    @Override
    public void dismissSettingsDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    @Override
    public void refreshMemberState() {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(ErrorType type, String message) {

    }

    /**
     * 退出队列
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onExitQueue() {
        // Leaving the queue ends the session the same way as an exit.
        if (isDestroyed) {
            return;
        }
        exitGame(false);
    }

    /**
     * 显示加载界面
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showLoading() {
        // When the action layout is visible, neither the overlay nor the reconnect guard is set,
        // so reconnect and netWorkChange are not blocked.
        if (isDestroyed) {
            return;
        }
        if (actionLayout.getVisibility() != View.VISIBLE) {
            isReconnecting = true;
            loadingLayout.setVisibility(View.VISIBLE);
            loadingText.setText(getText(R.string.name_runing_game_loding));
        }
    }

    /**
     * 隐藏当前的游戏连接loading图
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void hideLoading() {
        // Always clears the reconnect guard, even though showLoading may not have set it.
        if (isDestroyed) {
            return;
        }
        isReconnecting = false;
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 画质刷新
     */
    @Override
    public void onFlushResolution() {
        // The tip is offered once per session: isResolutionPending starts true in onPlaybackReady
        // and is cleared here. When already used, or when on 标清 or 流畅, the loading_flush toast is
        // shown instead. Example: 超清 first call → tip; second call → toast.
        if (isDestroyed) {
            return;
        }
        if (!isResolutionPending || TextUtils.equals(resolutionName, "标清") || TextUtils.equals(resolutionName, "流畅")) {
            ToastUtil.show(R.string.loading_flush);
        } else {
            requestVipInfo();
            isResolutionPending = false;
        }
    }

    @Override
    public void onPlayerError(String code, String message) {

    }

    /**
     * On return to foreground, the loading overlay is shown again if it was hidden, the action
     * layout is not visible and the controller is not busy. The animation is paused or resumed in
     * either direction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ApplicationBackgroundOrForegroundEvent event) {
        if (!event.isBackground) {
            if (loadingLayout != null && actionLayout != null && !playController.isBusy) {
                if (loadingLayout.getVisibility() == View.GONE && actionLayout.getVisibility() != View.VISIBLE) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (event.isBackground) {
            if (robotAnimation != null && robotAnimation.isRunning) {
                robotAnimation.pause();
            }
            // Stream pause start and stop are reported only during a member countdown; otherwise
            // only the animation is touched.
            if (!super.isVipCountdown()) {
                return;
            }
            Logger.log("CloudGameActivity", "上报游戏暂停");
            playController.reportStreamState(biExtra, gameId, gamePackageName, "StreamingPauseStarted");
        } else {
            if (robotAnimation != null && robotAnimation.isRunning) {
                robotAnimation.resume(true);
            }
            if (!super.isVipCountdown()) {
                return;
            }
            Logger.log("CloudGameActivity", "上报游戏开始");
            playController.reportStreamState(biExtra, gameId, gamePackageName, "StreamingPauseStopped");
        }
    }

    /**
     * 游戏展示的中心页面的场景发生变化
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onSceneChanged(String message) {
        // Parses the scene JSON. "play" records the cloud id and performs any switch-back flagged
        // by onResolutionSelected, silently. "cred" reports a switch result, matched by bit rate.
        // Any exception is printed and swallowed.
        try {
            if (isDestroyed) {
                return;
            }
            boolean isFind = false;
            Gson gson = new Gson();
            CloudScene scene = gson.fromJson(message, CloudScene.class);
            if ("play".equals(scene.sceneId)) {
                biExtra = HmcpManager.getInstance().getCloudId();
                if (needSwitchResolution) {
                    needSwitchResolution = false;
                    // true marks this as a restore, so the result tip for it is suppressed.
                    switchResolution(resolutionName, true);
                }
            } else if ("cred".equals(scene.sceneId)) {
                Logger.log("CloudGameActivity", "切换分辨率结果");
                CloudGameScreenClarityBean match = gson.fromJson(scene.extraInfo, CloudGameScreenClarityBean.class);
                // Without a current rate or a list, nothing can be matched. The return also skips
                // the final log line.
                if (match.cur_rate == null || resolutionList == null) {
                    return;
                }
                for (ResolutionInfo current : resolutionList) {
                    // Matches by exact string equality of cur_rate and peakBitRate. Example:
                    // cur_rate "4000" picks the entry whose peakBitRate is "4000".
                    if (current != null && match.cur_rate.equals(current.peakBitRate)) {
                        isFind = true;
                        resolutionName = current.name;
                        String tip = current.name;
                        SpUtil.put("choicedName", current.name);
                        // Names are compared against string resources here, but the ids 1–4 match
                        // those written by applyResolution and switchLine.
                        if (TextUtils.equals(tip, getString(R.string.switch_chaoqing))) {
                            SpUtil.put("choiceId", "1");
                            if (!isResolutionSwitched && isWaitingResolutionTip) {
                                // 标识自动切换
                                isWaitingResolutionTip = false;
                                playController.showTip(getString(R.string.swich_resolutionInfo_chaoqing));
                            }
                        } else if (TextUtils.equals(tip, getString(R.string.switch_gaoqing))) {
                            SpUtil.put("choiceId", "2");
                            if (!isResolutionSwitched && isWaitingResolutionTip) {
                                // 标识自动切换
                                isWaitingResolutionTip = false;
                                playController.showTip(getString(R.string.swich_resolutionInfo_gaoqing));
                            }
                        } else if (TextUtils.equals(tip, getString(R.string.switch_biaoqing))) {
                            SpUtil.put("choiceId", "3");
                            if (!isResolutionSwitched && isWaitingResolutionTip) {
                                // 标识自动切换
                                isWaitingResolutionTip = false;
                                playController.showTip(getString(R.string.swich_resolutionInfo_biaoqing));
                            }
                        } else if (TextUtils.equals(tip, getString(R.string.switch_liuchang))) {
                            SpUtil.put("choiceId", "4");
                            if (!isResolutionSwitched && isWaitingResolutionTip) {
                                // 标识自动切换
                                isWaitingResolutionTip = false;
                                playController.showTip(getString(R.string.swich_resolutionInfo_liuchang));
                            }
                        }
                        break;
                    }
                }
                // An empty list also lands here, so any unmatched result shows the failure tip and
                // clears the wait.
                if (!isFind && playController != null) {
                    isWaitingResolutionTip = false;
                    playController.showTip(getString(R.string.game_runing_definition_fail));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a caught exception, but not after the early returns inside the try.
        Logger.log(message);
    }

    @Override
    public void onNetworkChanged(NetWorkState networkState) {

    }

    /**
     * 网络发生变化时，延迟处理重连
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void netWorkChange(NetworkChangeEvent2 event) {
        // This debounces network changes. The first event sets the guard, and later ones are
        // ignored until the delayed check or hideLoading clears it. The reconnect check runs after 3000 ms.
        if (isReconnecting || isDestroyed) {
            return;
        }
        isReconnecting = true;
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        Logger.log("CloudGameActivity", "网络发生变化");
        handler.postDelayed(this::handleNetworkReconnect, 3000L);
    }

    /**
     * 处理应用层面网络切换之后的逻辑
     */
    private void handleNetworkReconnect() {
        // When the network is connected over Wi-Fi, the first event only marks cloud login done
        // and reports scene "55". Later Wi-Fi events reconnect. Over 4G, a reconnect happens only
        // while resumed. With no connection, scene "9" is reported. Any other connected type does
        // nothing.
        if (playController != null && !isDestroyed) {
            // The overlay shown by netWorkChange is hidden and the guard cleared before deciding.
            // The reconnect paths show it again through showLoading.
            loadingLayout.setVisibility(View.GONE);
            isReconnecting = false;
            if (NetworkUtil.isNetworkConnected()) {
                if (NetworkUtil.isWifi()) {
                    if (AppSettings.getInstance().cloudLoginDone) {
                        ToastUtil.hide();
                        playController.pauseTimer();
                        showLoading();
                        if (null == videoView) {
                            return;
                        }
                        resumeTime = System.currentTimeMillis();
                        videoView.reconnection();
                    } else {
                        // Setting the flag here means only later Wi-Fi changes trigger a
                        // reconnection.
                        AppSettings.getInstance().cloudLoginDone = true;
                        hideLoading();
                        playController.pauseTimer();
                        playController.reportSceneState("55", "", "");
                    }
                } else if (NetworkUtil.is4G()) {
                    // onPause clears isResumed3, so a 4G change while in the background does not
                    // reconnect.
                    if (isResumed3) {
                        Logger.log("CloudGameActivity", "4G网络切到wife开始进行断网重连");
                        if (playController == null || null == videoView || isDestroyed) {
                            return;
                        }
                        playController.pauseTimer();
                        showLoading();
                        if (null == videoView) {
                            return;
                        }
                        resumeTime = System.currentTimeMillis();
                        videoView.reconnection();
                    }
                }
            } else {
                if (playController == null) {
                    return;
                }
                playController.reportSceneState("9", "", "");
            }
        }
    }

    /**
     * 收到类型为4、code为100的消息时退出游戏
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onMessage(Message message) {
        // Only type 4 messages with a non-empty payload are parsed with fastjson. A payload code
        // of 100 ends the game; other types and codes are ignored.
        if (isDestroyed) {
            return;
        }
        if (message != null) {
            String payload = message.payload;
            if (message.type == 4) {
                if (!TextUtils.isEmpty(payload)) {
                    MessagePayload messagePayload = JSON.parseObject(payload, MessagePayload.class);
                    if (messagePayload.code == 100) {
                        exitGame(false);
                    }
                }
            }
        }
    }

    @Override
    public void onPlayStatus(int playStatus, long currentPosition, String bufferPercentage) {

    }

    @Override
    public void onPause() {
        // The exit event names the settings page in trial mode and the running page otherwise,
        // matching the enter events in onResume.
        if (isTrialMode) {
            new SimpleBIInfo.Creator("exit", "云游戏设置页面").rese8("退出 云游戏设置页面（xxx游戏名称）").gameId(gameId).rese2("1").submit();
        } else {
            new SimpleBIInfo.Creator("exit", "云游戏运行页面").rese1(AppConfig.getInstance().pageSource).rese8("退出 云游戏运行页面（xxx游戏名称）").rese2("1").gameId(gameId).submit();
        }
        // isVideoDisabled stops lifecycle forwarding to the video view. Clearing isResumed3 stops
        // 4G reconnects while the activity is paused.
        if (videoView != null && !isVideoDisabled) {
            Logger.log("CloudGameActivity", "----------------onPause");
            videoView.onPause();
        }
        isResumed3 = false;
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // resumeTime is stamped so a later resume latency can be measured. The remaining member
        // time is passed as an int.
        if (videoView != null && !isVideoDisabled) {
            resumeTime = System.currentTimeMillis();
            videoView.onRestart((int) remainTime);
        }
    }

    @Override
    public void onResume() {
        // The video view resumes before the base class does, and isResumed3 is set afterwards so
        // 4G reconnects are allowed again.
        if (videoView != null && !isVideoDisabled) {
            Logger.log("CloudGameActivity", "-------------->onResume");
            videoView.onResume();
        }
        super.onResume();
        isResumed3 = true;
        if (isTrialMode) {
            new SimpleBIInfo.Creator("enter", "云游戏设置页面").rese8("进入 云游戏设置页面（xxx游戏名称）").gameId(gameId).rese2("1").submit();
        } else {
            new SimpleBIInfo.Creator("enter", "云游戏运行页面").rese1(AppConfig.getInstance().pageSource).rese8("进入 云游戏运行页面（xxx游戏名称）").gameId(gameId).rese2("1").submit();
        }
    }

    @Override
    public void onStart() {
        // resumeTime is reset each time the activity starts, and the video view starts before the
        // base class.
        if (videoView != null && !isVideoDisabled) {
            resumeTime = System.currentTimeMillis();
            videoView.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // The video view stops before the base class does, unless forwarding is disabled.
        if (videoView != null && !isVideoDisabled) {
            videoView.onStop();
        }
        super.onStop();
    }

    /**
     * Posts the close event, hands over to a relaunched screen, then stops the timers, unregisters
     * from EventBus and destroys the video view. If any step throws, the error is uploaded and
     * super.onDestroy is still called, because Android requires it.
     */
    @Override
    public void onDestroy() {
        try {
            Logger.log("CloudGameActivity", "上报结束");
            updateGameImage();
            if (restarting) {
                Logger.log("CloudGameActivity", "发送切换事件");
                // postSticky keeps the event available, so a subscriber that registers later, such
                // as the activity switchLine started, still receives it.
                EventBus.getDefault().postSticky(new GameStartEvent());
            }
            if (AppConfig.getInstance() != null && AppConfig.getInstance().gameIconUrl != null) {
                AppConfig.getInstance().gameIconUrl = null;
            }
            ActivityTracker.unregister(this);
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            if (reportTimer != null) {
                reportTimer.stop();
            }
            EventBus.getDefault().unregister(this);
            if (videoView != null) {
                videoView.onDestroy();
            }
            Logger.log("CloudGameActivity", "游戏结束");
            super.onDestroy();
        } catch (Exception e) {
            exceptionReq.setError_description(e.getMessage());
            exceptionReq.doUpload(exceptionReq);
            super.onDestroy();
        }
    }

    /**
     * 返回键弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the exit confirmation. super is not called for it, so the
        // default back handling in Activity.onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSettingsShowing) {
                isSettingsShowing = false;
            }
            showTrialToast();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void restartCurrentGame() {
        // Restarts through the base class with mode 1; onLineSwitch uses it when no line switch
        // applies.
        super.restartGame(1);
    }

    /**
     * 弹出退出游戏确认框
     */
    public final void showTrialToast() {
        // The dialog cannot be cancelled by back or by an outside touch, so the user must choose a
        // button. Its dismissal restores the drag menu through onMenuDismissed.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setText(R.id.dialog_content_id, getString(R.string.exit_game_tip));
        builder.setButton1Text(R.id.dialog_button1_id, getString(R.string.no));
        builder.setButton2Text(R.id.dialog_button2_id, getString(R.string.exit_game_sure));
        builder.setStroke(R.drawable.color_stroke_ship_00a680, getResources().getColor(R.color.color_00A680));
        CommonDialog tip = builder.build();
        tip.setOnButtonClick((index) -> onExitDialogAction(tip, index));
        tip.show();
        tip.setCanceledOnTouchOutside(false);
        tip.setCancelable(false);
        tip.setOnDismissListener(this::onMenuDismissed);
    }

    /**
     * Index 1 is the "no" button and only closes the dialog. Any other index exits. In both cases
     * the BI event is sent before the dialog closes.
     */
    private void onExitDialogAction(CommonDialog tip, int buttonIndex) {
        if (buttonIndex == 1) {
            tip.dismiss();
            // 取消退出
            new SimpleBIInfo.Creator("game_3", "云游戏运行页面")
                    .rese1(AppConfig.getInstance().pageSource)
                    .rese8("点击 云游戏运行页面-退出游戏按钮-取消退出（xxx游戏名称）")
                    .gameId(gameId)
                    .rese2("1").submit();
        } else {
            // 确定退出
            new SimpleBIInfo.Creator("game_2", "云游戏运行页面")
                    .rese1(AppConfig.getInstance().pageSource)
                    .rese8("点击 云游戏运行页面-退出游戏按钮-确定退出（xxx游戏名称）")
                    .gameId(gameId)
                    .rese2("1").submit();
            tip.dismiss();
            exitGame(false);
        }
    }

    /**
     * Also runs after a confirmed exit. The drag button comes back only when the drag menu is the
     * active one and buttons are not hidden.
     */
    private void onMenuDismissed(DialogInterface dialog) {
        if (isMenuShown && !isButtonHidden) {
            dragButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化海马云服务
     */
    public final void initHmcp() {
        // Initialization failures are uploaded through exceptionReq instead of being thrown, so
        // the SDK callback may then never arrive.
        try {
            HmcpManager.getInstance().init(this, new HmcpInitCallback(this));
        } catch (Exception e) {
            exceptionReq.setError_description(e.getMessage());
            exceptionReq.doUpload(exceptionReq);
        }
    }

    /**
     * 发送关闭游戏事件
     */
    public final void updateGameImage() {
        // Posts a CloseGameEvent to EventBus subscribers; onDestroy calls this first.
        CloseGameEvent event = new CloseGameEvent();
        String gameName = gameDetail.gameName;
        isVipUser();
        if (UserManager.getInstance().getUserInfo() != null) {
            UserManager.getInstance().getUserInfo().getUserId();
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 设置用户信息并开始播放
     */
    public final void updateGuideFlag() {
        // Builds the user info, derives cToken and starts play with the bundle from
        // buildPlayBundle. Any exception is uploaded and play is not started.
        try {
            Logger.log("CloudGameActivity", "初始化海马服务");
            UserInfo userInfo = new UserInfo();
            StringBuilder accountNumber = new StringBuilder();
            String userId = "";
            // With no auth login info, userId stays "", so both the user id and the token sent to
            // the SDK are empty.
            if (UserManager.getInstance().getAuthLoginInfo() != null) {
                userId = "" + UserManager.getInstance().getAuthLoginInfo().getUserId();
            }
            String accessKey = "YOUR_ACCESS_KEY";
            Logger.log("CloudGameActivity", "----------accessKey");
            userInfo.userId = userId;
            userInfo.userToken = userId;
            // The order of concatenation is userId, token, package name and the two constants. Any
            // change to that order changes the token.
            String sign = accountNumber.append(userInfo.userId).append(userInfo.userToken)
                    .append(gamePackageName).append("YOUR_ACCESS_KEY_ID")
                    .append("YOUR_CHANNEL_ID").toString();
            // The sign bytes are AES-encrypted with the access-key bytes, then hex-encoded and
            // passed through StringUtil.encode to form cToken.
            byte[] key = StringUtil.getBytes(accessKey);
            byte[] signBytes = AESSecretUtil.encryption(sign.getBytes(), key);
            String cToken = StringUtil.encode(ByteUtil.toHex(signBytes));
            videoView.setConfigInfo("123");
            videoView.setUserInfo(userInfo);
            Bundle bundle = buildPlayBundle(cToken, userId);
            videoView.play(bundle);
        } catch (Exception e) {
            exceptionReq.setError_description(e.getMessage());
            exceptionReq.doUpload(exceptionReq);
        }
    }

    /**
     * 显示画质提示，3秒后隐藏
     */
    public final void requestVipInfo() {
        // The tip is not shown while the controller reports it is running. Otherwise it appears
        // with text that depends on ARM support and is hidden 3000 ms later by
        // hideResolutionLayout.
        if (playController != null && playController.isRunning()) {
            return;
        }
        resolutionLayout.setVisibility(View.VISIBLE);
        if (AppSettings.getInstance().isArmSupported) {
            resolutionText.setText(getString(R.string.game_resolution_text_show1));
        } else {
            resolutionText.setText(getString(R.string.game_resolution_text_show2));
        }
        resolutionButton.setOnClickListener(new ResolutionTipClickListener(this, this, false));
        handler.postDelayed(this::hideResolutionLayout, 3000L);
    }
}
