/*
 * Runs the loading and queue screen shown before a cloud game starts. It reads the game detail and
 * VIP info from the launch intent. From the bundle keys and the static GameHelper.queueStatus it
 * decides whether the user goes straight to loading or joins a queue. A LoginTask presenter polls
 * the queue and reports back through callbacks that update the views. Dialog buttons and EventBus
 * subscribers change the same flags (inQueue, queueState, isStartable, isResumed2, isPaid). Once a
 * launch succeeds, onGameDetailLoaded calls startGame, which picks a play activity by cloud game
 * type and orientation and finishes this one.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.GameStartTipEvent;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryGameQueueUpInfoBeen;
import cn.telvebex.gamehall.ui.activity.user.CustomerServiceActivity;
import cn.telvebex.gamehall.ui.adapter.vipadapter.OtherNoQueueGameAdapter;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.event.NetworkChangeEvent;
import lib.app.core.event.SchemeEvent;
import lib.app.core.event.game.GameFinishEvent;
import lib.app.core.event.game.GameStartEvent;
import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.config.AppConfig;
import lib.app.core.config.AppSettings;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.core.presenter.queue.LoginTask;
import lib.core.app.ui.activity.loading.BackClickListener;
import lib.core.app.ui.activity.loading.HorizontalLayoutManager;
import lib.core.app.ui.activity.loading.LaunchTimeoutTask;
import lib.core.app.ui.activity.loading.QueueCallbackImpl;
import lib.core.app.ui.activity.loading.TimeoutTask;
import lib.core.app.ui.activity.loading.VerticalLayoutManager;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.DetailDataListener;
import lib.app.core.util.game.GameDetailLoader;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.game.GameLoadingLauncher;
import lib.app.core.util.timer.LoaderHandle;
import lib.app.core.widget.dialog.CommonDialog;
import lib.app.core.widget.handler.DelayedTaskHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself as the listener to GameDetailLoader, to the recommendation adapter
 * and to LoginTask, so all three report back through the interface methods below. Subclasses
 * supply the layout id and bind the view fields.
 */
public abstract class BaseGameLoadingActivity extends BaseActivity implements DetailDataListener, OtherNoQueueGameAdapter.OnQueueGameClickListener, LoginTask.QueueCallback {
    /**
     * Frame animation taken from robotImage in initViews; onDestroy stops it if it is still
     * running.
     */
    public AnimationDrawable robotAnim;
    /**
     * Bundle taken from the launch intent. Its keys select the start path: "otherRecommendGame",
     * "aheadQueueInfo", "switchCircuitQueueInfo", "timefinish" and "stick".
     */
    public Bundle intentBundle;
    public ViewFlipper tipFlipper;
    /**
     * Set once the overheat state has been handled, either by initData for queue status 3 or by
     * onGameOverheat, so onGameOverheat does its work at most once.
     */
    public boolean overheatHandled;
    public OtherNoQueueGameAdapter recommendAdapter;
    /**
     * False when the launch source is 4, otherwise true. It selects launchGame or requestLaunch in
     * startGameLaunch and decides whether the passed detail's launch image is used directly.
     */
    public boolean isRedirecting;
    /**
     * Set true by initBeforeLayout and onResume, and false by onPause and before the VIP page
     * opens. onQueueTimeout reads it to choose between restarting the queue and showing the
     * expired prompt.
     */
    public boolean isResumed2;
    /**
     * 加载界面当前已经启动
     */
    public boolean isLoadingShown;
    /**
     * Start of page loading; startGameLaunch reports the milliseconds elapsed since this time.
     */
    public long startTime;
    /**
     * Set by the first successful PayResultEvent, so later payment events are ignored.
     */
    public boolean isPaid;
    public ConstraintLayout queueLayout;
    public Group nonVipGroup, vipGroup;
    public TextView queueHintText, queueSequenceText, backButton, vipQueueText, vipWaitText, archiveTipText;
    public TextView vipTipText;
    public RocketLoadingAnim rocketAnim;
    public ImageView robotImage, launchImage, gameImageView;
    public RoundGameImageView gameIconView;
    public TextView gameNameText;
    public View shadowView, placeholderView, fireTipView;
    /**
     * Cancelled in onDestroy when it is set.
     */
    public LoaderHandle dataLoader;
    public UserVipInfoBeen.ResultDataBean vipInfo;
    /**
     * 是否在排队中
     */
    public boolean inQueue;
    public ConstraintLayout recommendLayout, waitLayout;
    public RelativeLayout queueInfoLayout;
    public RecyclerView recommendList;
    /**
     * Set by showQueueView. It chooses which text pair the queue callbacks update:
     * vipQueueText/vipWaitText or queueSequenceText/queueHintText.
     */
    public boolean isVipQueue;
    /**
     * Computed in showLoadingView. When it is true, showLoadingView only hides the queue views and
     * does not show the wait layout or start a launch.
     */
    public boolean isRedirecting2;
    /**
     * Makes the "start queue" BI event fire only on the first onQueueInfo call.
     */
    public boolean queueReported;
    /**
     * showTipDialog sets this field, and both retry paths reset it to -1. netWorkChange retries
     * the queue only while it holds 2, the no-network dialog.
     */
    public int queueState;  // -1：无提示弹窗  其他：当前提示弹窗的类型
    /**
     * When true, onResume clears it and calls startGameLaunch.
     */
    public boolean needResume;
    /**
     * Cleared by onQueueTimeout; while it is false, onGameClick ignores recommendation clicks.
     */
    public boolean isStartable;
    /**
     * Each is true when its key ("otherRecommendGame" or "aheadQueueInfo") is present in the
     * intent bundle.
     */
    public boolean isOtherRecommend, isAheadQueue;
    public RelativeLayout loadingLayout;
    public int gameType;
    /**
     * Set in initData when queue handling starts; reportQueueEnd measures the queue duration from
     * it.
     */
    public long queueStartTime;
    public MujiDragFloatActionButton floatButton;
    public GameDetailLoader queryManager;
    public GameDetail gameDetail;
    public boolean isOverheated;
    /**
     * Starts at -1. showErrorPopup sets it to 10 for game types 3 and 4, or to the first vararg
     * passed, and showTipDialog(1) reports 10 while it is still -1.
     */
    public int popupType;
    public LoginTask queuePresenter;
    /**
     * Starts at 1 and is incremented on each re-query; reportQueueEnd reports it.
     */
    public int queueCount;
    /**
     * Posted with a 3000 ms delay by showLoadingView and gameFinishEvent, and removed in
     * startGameLaunch once the launch begins.
     */
    public Runnable timeoutTask = new TimeoutTask(this);
    public CommonDialog exitDialog, tipDialog;
    /**
     * Routes the detail returned by queryGameDetail to onDetailResult, which loads the launch
     * image.
     */
    public GameDetailLoader.QueryCallback queryCallback = detail -> onDetailResult(detail);
    /**
     * Shared with the LoginTask, which receives it in its constructor. onDestroy clears it and
     * sets it to null, which is why startGameLaunch checks it for null.
     */
    public DelayedTaskHandler handler = new DelayedTaskHandler();
    /**
     * Posted 4000 ms after a detail of cloud type 6 loads, after the rocket animation has been
     * given 3000 ms.
     */
    public Runnable launchTask = new LaunchTimeoutTask(this);

    /**
     * 执行相应的操作
     *
     * @param flag 标记
     * @param type 类型
     */
    private void handleDialogAction(int type, int flag) {
        // For flag 1, type 4 only closes the dialog. Every other type cancels any active queue,
        // reports end reason 0 and reaches finishActivity at the bottom. Any other flag runs the
        // action for its dialog type.
        if (flag == 1) {
            if (type == 4) {
                tipDialog.dismiss();
                return;
            }
            // The expired-queue dialog reports its own cancel event before the shared cancel
            // steps.
            if (type == 3) {
                new SimpleBIInfo.Creator("game_41", "云游戏运行页面").rese8("点击-排队过号弹窗-取消").gameId(gameDetail.gameId).rese1(AppConfig.getInstance().traceId).submit();
            }
            // The cancel request is sent only while queued, so closing an error dialog outside a
            // queue sends nothing.
            if (inQueue) {
                queuePresenter.cancelQueue(gameDetail.gameId);
                reportQueueEnd(0);
            }
            tipDialog.dismiss();
        } else {
            switch (type) {
                case 1:
                    // Without network, the toast is shown and the dialog stays open, so the user
                    // can try again.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtil.showToast(getString(R.string.net_disconnect_check));
                        return;
                    }
                    // The break leads to finishActivity, so this screen closes after the customer
                    // service screen opens.
                    tipDialog.dismiss();
                    //启动客服界面
                    Intent intent = new Intent(this, CustomerServiceActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    // Retry after a network error; this returns without finishing the activity.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        Logger.debug("BaseGameLoadingActivity", "无可用网络");
                        ToastUtil.showToast(getString(R.string.net_disconnect_check));
                        return;
                    }
                    tipDialog.dismiss();
                    // Skips starting the query when the presenter already reports one in progress.
                    if (queuePresenter.isQuerying()) {
                        // 如果当前已经在重试中
                        return;
                    }
                    Logger.debug("BaseGameLoadingActivity", "开始重新查询排队");
                    queueCount++;
                    // Resetting to -1 stops netWorkChange from starting the same retry a second
                    // time.
                    queueState = -1;
                    queuePresenter.setPolling(true);
                    queuePresenter.startQuery();
                    return;
                case 3:
                    // Requeues after the expired dialog. Unlike type 2, there is no network check
                    // and queueState is left as it was.
                    tipDialog.dismiss();
                    queueCount++;
                    queuePresenter.setPolling(true);
                    queuePresenter.startQuery();
                    new SimpleBIInfo.Creator("game_40", "云游戏运行页面").rese8("点击-排队过号弹窗-重新排队").gameId(gameDetail.gameId).rese1(AppConfig.getInstance().traceId).submit();
                    return;
                case 4:
                    //权益弹窗订购按钮
                    new SimpleBIInfo.Creator("game_48", "云游戏运行页面")
                            .rese1(AppConfig.getInstance().traceId)
                            .rese8("点击 排队页面-推荐游戏-爆满状态-开通会员弹窗-开通按钮")
                            .rese2(String.valueOf(gameType == 8 ? gameType : 1))
                            .gameId(gameDetail.gameId)
                            .submit();
                    // The current game is stored as the shared cached detail when no detail is
                    // cached yet, or when this start came from an in-game switch.
                    if (AppConfig.getInstance().cachedGameDetail == null || isAheadQueue) {
                        AppConfig.getInstance().cachedGameDetail = gameDetail;
                    }
                    // Cleared so that a normal queue timeout while the VIP page is in front takes
                    // the expired-prompt branch of onQueueTimeout.
                    isResumed2 = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("playGame", "playGame");
                    bundle.putBoolean("vip_activity_from_baseLoading", true);
                    GameHelper.openVipPage(this, bundle, gameDetail, vipInfo);
                    tipDialog.dismiss();
                    return;
                default:
                    return;
            }
        }

        // Reached only by the flag 1 path for types other than 4, and by case 1 after the customer
        // service screen opens.
        finishActivity();
    }

    /**
     * Does nothing unless the immersive-mode setting is on. It hides the navigation bar at once
     * and then reapplies the full flag set on every system UI visibility change. API 19 and later
     * use the immersive sticky flags; older versions use the low-profile flags.
     */
    public static void keepFullscreen(Window window) {
        if (window != null && AppSettings.getInstance().immersiveMode) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                            int uiVisibility;
                            if (Build.VERSION.SDK_INT >= 19) {    // 4.4及以后
                                uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN	// 隐藏全部信息栏目
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                            } else {    // 4.4以前
                                uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                            }

                            window.getDecorView().setSystemUiVisibility(uiVisibility);
                        }
                    });
        }
    }

    /**
     * Static forwarders and accessors that take the activity as an argument and read or call its
     * instance members.
     */
    public static void showTipDialogFor(BaseGameLoadingActivity activity, int type) {
        activity.showTipDialog(type);
    }

    public static void startGameFor(BaseGameLoadingActivity activity, GameDetail gameDetail, UserVipInfoBeen.ResultDataBean vipInfo) {
        activity.startGame(gameDetail, vipInfo);
    }

    public static boolean getRedirecting2(BaseGameLoadingActivity activity) {
        return activity.isRedirecting2;
    }

    /**
     * Stores the value and returns the same value.
     */
    public static boolean setResumed2(BaseGameLoadingActivity activity, boolean value) {
        activity.isResumed2 = value;
        return value;
    }

    public static void startGameLaunchFor(BaseGameLoadingActivity activity) {
        activity.startGameLaunch();
    }

    public static boolean getStartable(BaseGameLoadingActivity activity) {
        return activity.isStartable;
    }

    public static GameDetail getGameDetail(BaseGameLoadingActivity activity) {
        return activity.gameDetail;
    }

    public static boolean getAheadQueue(BaseGameLoadingActivity activity) {
        return activity.isAheadQueue;
    }

    public static UserVipInfoBeen.ResultDataBean getVipInfo(BaseGameLoadingActivity activity) {
        return activity.vipInfo;
    }

    /**
     * Callback for queryGameDetail. It ignores results that arrive after destroy, or that are
     * null.
     */
    private void onDetailResult(GameDetail gameDetail) {
        if (!isDestroyed) {
            if (gameDetail != null) {
                loadLaunchImage(gameDetail);
            }
        }
    }


    /**
     * Posted 2000 ms after a normal queue timeout. It moves from the queue views to the loading
     * view unless the activity has been destroyed.
     */
    private void restoreQueueState() {
        if (isDestroyed) {
            return;
        }

        resetViews();

        showLoadingView();
    }

    /**
     * The flag is not used. A float-button click records the exit BI event and then opens the exit
     * confirmation dialog. rese2 is empty for game type 7.
     */
    private void reportExitGame(int flag) {
        SimpleBIInfo.Creator creator = new SimpleBIInfo.Creator("game_1", "云游戏运行页面").rese1(AppConfig.getInstance().traceId)
                .gameId(gameDetail.gameId)
                .rese2(gameType == 7 ? "" : String.valueOf(gameType))
                .rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）");

        creator.submit();

        showExitDialog();
    }

    /**
     * Flag 1 keeps the user on the page and submits only the cancel-exit event. Any other flag
     * cancels an active queue and submits both the confirm event and the exit event, because the
     * shared submit below sends the creator built last. It then finishes the activity.
     */
    private void onExitDialogClick(int flag) {
        exitDialog.dismiss();

        SimpleBIInfo.Creator creator;
        if (flag == 1) {
            creator = new SimpleBIInfo.Creator("game_3", "云游戏运行页面").rese1(AppConfig.getInstance().traceId)
                    .rese8("点击 云游戏运行页面-退出游戏按钮-取消退出（xxx游戏名称）")
                    .gameId(gameDetail.gameId)
                    .rese2(gameType == 7 ? "" : String.valueOf(gameType));
        } else {
            if (inQueue) {
                queuePresenter.cancelQueue(gameDetail.gameId);
                reportQueueEnd(0);
            }

			/* 打点 */
            creator = new SimpleBIInfo.Creator("game_2", "云游戏运行页面").rese1(AppConfig.getInstance().traceId)
                    .rese8("点击 云游戏运行页面-退出游戏按钮-确定退出（xxx游戏名称）")
                    .gameId(gameDetail.gameId)
                    .rese2(gameType == 7 ? "" : String.valueOf(gameType));

            creator.submit();

            creator = new SimpleBIInfo.Creator("exit", "云游戏运行页面").rese1(AppConfig.getInstance().traceId)
                    .rese8("退出 云游戏运行页面（xxx游戏名称）")
                    .rese2(gameType == 7 ? "" : String.valueOf(gameType))
                    .gameId(gameDetail.gameId);
        }

        creator.submit();

        if (flag != 1) {
            finishActivity();
        }
    }

    @Override
    public void stopRocketAnim() {
        if (rocketAnim != null) {
            rocketAnim.stopAnim();
        }
    }

    /**
     * Must complete before initViews and initData, which use the presenter, adapter and loader it
     * builds. When the bundle or detail is missing it finishes and returns at once, leaving the
     * remaining fields unset.
     */
    @Override
    public void initBeforeLayout() {
        popupType = -1;
        startTime = System.currentTimeMillis();
        DensityUtil.setupDensity(this);
        isLoadingShown = false;
        queueState = -1;
        intentBundle = GameHelper.getBundle(getIntent());
        gameDetail = GameHelper.getGameDetail(intentBundle);
        vipInfo = GameHelper.getVipInfo(intentBundle);
        if (intentBundle == null || gameDetail == null) {
            finishActivity();
            return;
        }
        isOtherRecommend = intentBundle.containsKey("otherRecommendGame");
        isAheadQueue = intentBundle.containsKey("aheadQueueInfo");

        boolean isCircuit = intentBundle.containsKey("switchCircuitQueueInfo");

        // Launch source 4 is the normal start, and its game type comes from GameHelper. Other
        // sources use the detail's cloudGameType and set the static queueStatus: 2 for a replay or
        // restart, -1 for a manual line switch, and unchanged for an automatic switch. Game type 8
        // always gets -1, which initData handles in its default branch.
        if (GameHelper.getLaunchSource(intentBundle) == 4) {
            Logger.debug("BaseGameLoadingActivity", "正常启动");
            isRedirecting = false;
            gameType = GameHelper.getGameType(gameDetail);
        } else {
            gameType = gameDetail.cloudGameType;
            /**
             * 不是游戏中切换标记
             */
            if (!isAheadQueue) {
                Logger.debug("BaseGameLoadingActivity", "来自再玩一次，或者重新启动");
                GameHelper.queueStatus = 2;
            } else {
                if (isCircuit) {
                    Logger.debug("BaseGameLoadingActivity", "游戏中手动线路切换");
                    GameHelper.queueStatus = -1;
                } else {
                    Logger.debug("BaseGameLoadingActivity", "游戏中自动线路切换");
                }
            }
            if (gameType == 8) {
                GameHelper.queueStatus = -1;
            }
            isRedirecting = true;
        }
        queryManager = new GameDetailLoader(this);
        queryManager.setListener(this);

        needResume = false;
        isResumed2 = true;
        isPaid = false;
        queueReported = false;
        isStartable = true;

        // In-game switches keep the existing trace id and timing, so their BI events continue the
        // earlier session; only a fresh start creates a new trace.
        if (!isAheadQueue) {
            AppConfig.getInstance().traceId = GameHelper.createTraceId();
            AppConfig.getInstance().elapsedTime = 0;
            AppConfig.getInstance().loadStartTime = System.currentTimeMillis();
        }

        Logger.debug("BaseGameLoadingActivity", "当前游戏类型" + gameType);

        if (!isAheadQueue) {
            new SimpleBIInfo.Creator("game_28", "云游戏运行页面").rese1(AppConfig.getInstance().traceId).rese8("开始加载云游戏页面").gameId(gameDetail.gameId).submit();
        }

        // vipInfo must be present in the bundle, because its memberRights is read here to pass
        // whether MemberType is 1.
        queuePresenter = new LoginTask(this, gameDetail.gameId, handler, this, gameType, vipInfo.memberRights.MemberType == 1);

        // 给点击排队中其他推荐游戏的适配器赋值
        int resourceId;
        // portrait "0" selects the landscape item layout; any other value selects the portrait
        // layout.
        if (TextUtils.equals(gameDetail.portrait, "0")) {
            resourceId = R.layout.item_wait_other_game_land;
        } else {
            resourceId = R.layout.item_wait_other_game_potrit;
        }
        recommendAdapter = new OtherNoQueueGameAdapter(this, resourceId, this, gameDetail.portrait, gameType);

        queueCount = 1;
        inQueue = false;
        isOverheated = false;
        overheatHandled = false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initViews() {
        bindViews();
        initButtons();
        loadBackground();

        waitLayout.setVisibility(View.GONE);

        robotImage.setImageResource(R.drawable.robot_anim);
        // getDrawable returns the AnimationDrawable defined by the resource, which is started only
        // when the cast produced one.
        robotAnim = (AnimationDrawable) robotImage.getDrawable();

        if (robotAnim != null) {
            robotAnim.start();
            Logger.debug("BaseGameLoadingActivity", "开始动画");
        }

        GameLoadingLauncher.showTips(this, gameDetail, tipFlipper);

        backButton.setOnClickListener(new BackClickListener(this));

        LinearLayoutManager manager;
        // Landscape games (portrait "0") use a vertical recommendation list; all others use a
        // horizontal list.
        if (TextUtils.equals(gameDetail.portrait, "0")) {
            manager = new VerticalLayoutManager(this, this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            manager = new HorizontalLayoutManager(this, this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        recommendList.setLayoutManager(manager);

        recommendList.setAdapter(recommendAdapter);

        ImageRequest<Drawable> gameRequest = ImageLoader.with(this).load(gameDetail.gameIcon);
        gameRequest.placeholder(R.mipmap.migu_default_icon);
        gameRequest.into(gameIconView.getImageView());
        gameNameText.setText(gameDetail.gameName);

        updateRocketAnim();

        // Redirected starts already have a full detail. Otherwise a cached detail with the same
        // game id is used to skip a network query, except for recommended-game starts. Anything
        // else queries the detail, and the result reaches loadLaunchImage through queryCallback.
        if (isRedirecting) {
            loadLaunchImage(gameDetail);
        } else {
            //缓存中存在同一游戏的数据就直接使用这个对象完成赋值操作
            if (!isOtherRecommend && AppConfig.getInstance().cachedGameDetail != null) {
                GameDetail detail = AppConfig.getInstance().cachedGameDetail;
                if (TextUtils.equals(detail.gameId, gameDetail.gameId)) {
                    loadLaunchImage(detail);
                    return;
                }
            }
            // 查询游戏详情，获取启动图
            queryManager.setQueryCallback(queryCallback);
            queryManager.queryGameDetail(gameDetail.gameId);
        }
    }

    @Override
    public int getLayoutId() {
        return getLayoutId2();
    }

    @SuppressLint("ResourceType")
    @Override
    public void initData() {
        if (isOtherRecommend) {    // 来自点击排队中的其他推荐游戏
            Logger.debug("BaseGameLoadingActivity", "来自点击排队中的其他推荐游戏");
            showLoadingView();
            return;
        }

        queueStartTime = System.currentTimeMillis();

        switch (GameHelper.queueStatus) {
            case 1:
                Logger.debug("BaseGameLoadingActivity", "需要排队");
                showQueueView(false);

                queuePresenter.setPolling(true);
                queuePresenter.startQuery();

                queuePresenter.queryRecommendGames(gameDetail.gameId);
                break;

            case 2:
                Logger.debug("BaseGameLoadingActivity", "不需要排队");
                showLoadingView();
                break;

            case 3:
                Logger.debug("BaseGameLoadingActivity", "游戏过于火爆");
                isOverheated = true;
                // Setting overheatHandled here stops a later onGameOverheat from reconfiguring the
                // view, and isOverheated makes recommendation clicks show the VIP dialog.
                overheatHandled = true;

                showQueueView(false);
                if (recommendLayout != null) {
                    Logger.debug("BaseGameLoadingActivity", "隐藏推荐游戏");
                    recommendLayout.setVisibility(View.GONE);
                }
                if (gameImageView != null) {
                    adjustImageLayout();
                }

                queuePresenter.setPolling(true);
                queuePresenter.startQuery();
                break;
            case 4:
                showQueueView(true);

                queuePresenter.setPolling(true);
                queuePresenter.startQuery();
                break;
            default:
                Logger.debug("BaseGameLoadingActivity", "未知状态，需要查询");

                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

                if (shadowView != null) {
                    shadowView.setVisibility(View.VISIBLE);
                }

                queuePresenter.setPolling(true);

                // In-game switches check by game id and receive the result through
                // QueueCallbackImpl. Other starts check with the full detail, the member flag and
                // the redirect flag.
                if (isAheadQueue) {    // 来自游戏中切换
                    queuePresenter.checkQueue(gameDetail.gameId, true);
                    queuePresenter.setQueueStateCallback(new QueueCallbackImpl(this));
                } else {
                    queuePresenter.checkGameQueue(gameDetail, true, vipInfo.memberRights.MemberType == 1, isRedirecting);
                }
                break;
        }
    }

    /**
     * Leaves the queue and decides whether to skip the wait screen. isRedirecting2 can be true
     * only when direct launch is enabled and the start is not an in-game switch. It is then true
     * for redirects whose cloud type is not 6, and for other cases depends on
     * GameHelper.supportsDirectLaunch.
     */
    public void showLoadingView() {
        inQueue = false;

        if (queueLayout != null) {
            queueLayout.setVisibility(View.GONE);
        }

        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }

        if (AppSettings.getInstance().directLaunchEnabled && !isAheadQueue) {
            if (isRedirecting && gameDetail.cloudGameType != 6) {
                isRedirecting2 = true;
            } else {
                isRedirecting2 = GameHelper.supportsDirectLaunch(gameDetail);
            }
        } else {
            isRedirecting2 = false;
        }

        if (!isRedirecting2) {

            loadingLayout.setVisibility(View.VISIBLE);

            waitLayout.setVisibility(View.VISIBLE);

            queueInfoLayout.setVisibility(View.GONE);

            // Launches immediately for in-game switches, for normal starts, or when the bundle
            // holds "timefinish". Otherwise the rocket animation runs and timeoutTask is scheduled
            // after 3000 ms, unless the bundle holds "stick".
            if (isAheadQueue || !isRedirecting || intentBundle.containsKey("timefinish")) {

                startGameLaunch();
            } else {
                isLoadingShown = true;

                // The pending timeout is removed before a new one is posted, so at most one is
                // queued.
                handler.removeCallbacks(timeoutTask);

                if (rocketAnim != null) {
                    rocketAnim.setVisibility(View.VISIBLE);
                    rocketAnim.setmLastEaterPositionX(0);
                    rocketAnim.startLoading(true);
                }

                if (intentBundle.containsKey("stick")) {
                    return;
                }
                Logger.debug("BaseGameLoadingActivity", "x86游戏再玩一次");
                handler.postDelayed(timeoutTask, 3000);
            }
        }
    }

    /**
     * Subclasses return the layout resource used by getLayoutId.
     */
    public abstract int getLayoutId2();

    /**
     * Subclasses must assign the view fields here. Several methods, such as showQueueView,
     * onQueueInfo and startGameActivity, use those fields without null checks.
     */
    public abstract void bindViews();

    /**
     * Returns if the activity was destroyed. It starts the rocket unless showLoadingView has
     * already done so, and cancels the pending timeout so it cannot fire during the launch.
     * Redirected starts call launchGame. Others report the preparation time and call
     * requestLaunch: for startTime 1000 and a current time of 3500, rese5 is "2500".
     */
    public final void startGameLaunch() {
        if (isDestroyed) {
            return;
        }
        if (!isLoadingShown) {
            if (rocketAnim != null) {
                rocketAnim.setVisibility(View.VISIBLE);
                rocketAnim.setmLastEaterPositionX(0);
                rocketAnim.startLoading(true);
            }
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (isRedirecting) {
            queryManager.launchGame(gameDetail, true);
        } else {
            new SimpleBIInfo.Creator("game_53", "云游戏运行页面").rese8("准备云服务").gameId(gameDetail.gameId).rese5("" + (System.currentTimeMillis() - startTime)).rese1(AppConfig.getInstance().traceId).submit();

            Logger.debug("BaseGameLoadingActivity", "开始启动游戏");
            queryManager.requestLaunch(vipInfo, gameDetail, gameType);
        }
    }

    /**
     * 初始化悬浮按钮
     */
    public final void initButtons() {
        floatButton.setVisibility(View.VISIBLE);

        floatButton.updateIcons(gameDetail.portrait, false);

        floatButton.restorePosition();

        // The plain click listener does nothing; exit requests arrive through the button listener
        // below.
        floatButton.setOnClickListener(view -> {
        });

        floatButton.setButtonOnClickListener(result -> reportExitGame(result));
    }

    /**
     * 查询游戏详情失败
     */
    @Override
    public void retryQuery() {
        if (isDestroyed) return;

        showErrorPopup();
    }

    @Override
    public void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean vipInfo) {
        if (isDestroyed) {
            return;
        }

        if (gameDetail.cloudGameType == 6) {
            Logger.debug("BaseGameLoadingActivity", "-----请求成功----->>>>木鸡--H5");
            this.vipInfo = vipInfo;
            this.gameDetail = gameDetail;
            rocketAnim.startLoadingWithDuration(false, 3000);
            handler.postDelayed(launchTask, 4000);
        } else {
            this.vipInfo = vipInfo;
            startGame(gameDetail, this.vipInfo);
        }
    }

    @Override
    public void onQueueInfo(QueryGameQueueUpInfoBeen queueInfo) {
        if (isDestroyed) {
            return;
        }
        CharSequence queueBeanStr = GameHelper.formatQueueInfo(queueInfo);

        if (!queueReported) {
            queueReported = true;

            new SimpleBIInfo.Creator("game_38", "云游戏运行页面")
                    .gameId(gameDetail.gameId)
                    .rese8("开始排队")
                    .rese1(AppConfig.getInstance().traceId)
                    .rese3(queueInfo.resultData.queuePosition)
                    .submit();
        }

        TextView textView;
        if (isVipQueue) {
            if (vipQueueText.getVisibility() == View.INVISIBLE) {
                vipQueueText.setVisibility(View.VISIBLE);
                vipWaitText.setText(getString(R.string.play_wait_user_more));
                vipWaitText.setTextColor(getResources().getColor(R.color.color_9397A2));
                vipWaitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            textView = vipQueueText;
        } else {
            if (queueSequenceText.getVisibility() == View.INVISIBLE) {
                queueSequenceText.setVisibility(View.VISIBLE);
                queueHintText.setText(getString(R.string.play_wait_user_more));
                queueHintText.setTextColor(getResources().getColor(R.color.color_9397A2));
                queueHintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            textView = queueSequenceText;
        }

        textView.setText(queueBeanStr);
    }

    /**
     * The next screen's bundle carries the detail, the VIP info, the original launch source and
     * the rocket's last X position. After the transition this activity finishes.
     */
    public void startGameActivity(Class clazz, GameDetail gameDetail, UserVipInfoBeen.ResultDataBean vipInfo) {
        GameHelper.prepareFloatButton(floatButton, gameDetail);

        Intent intent = new Intent(this, clazz);
        Bundle bundle = GameHelper.createBundle(gameDetail, vipInfo, GameHelper.getLaunchSource(intentBundle), rocketAnim.getmLasteEatErPositionX());
        intent.putExtra("bundle", bundle);

        startActivity(intent);
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);

        finishActivity();
    }

    @Override
    public void showErrorPopup(int... queueState) {
        if (isDestroyed) {
            return;
        }

        if (gameType == 3 || gameType == 4) {
            popupType = 10;
        } else {
            if (queueState != null && queueState.length > 0) {
                popupType = queueState[0];
                Logger.debug("BaseGameLoadingActivity", "弹窗类型" + popupType);
            }
        }

        showTipDialog(1);
    }

    /**
     * Shows the loading layout with its wait, queue-info and queue views hidden, and marks the
     * user as out of the queue. Unlike showLoadingView, it starts nothing.
     */
    public final void resetViews() {
        inQueue = false;

        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        if (waitLayout != null) {
            waitLayout.setVisibility(View.GONE);
        }

        if (queueInfoLayout != null) {
            queueInfoLayout.setVisibility(View.GONE);
        }

        if (queueLayout != null) {
            queueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGameClick(GameDetail gameDetail) {
        if (!isStartable) {
            return;
        }
        if (isOverheated) {
            new SimpleBIInfo.Creator("game_47", "云游戏运行页面").rese1(AppConfig.getInstance().traceId).rese8("进入 排队页面-推荐游戏-爆满状态-开通会员弹窗").rese2(String.valueOf(gameType == 8 ? gameType : 1)).gameId(this.gameDetail.gameId).submit();
            showTipDialog(4);
            return;
        }
        queuePresenter.cancelQueue(this.gameDetail.gameId);

        // An orientation difference between the two games is only logged.
        if (!TextUtils.equals(this.gameDetail.portrait, gameDetail.portrait)) {
            Logger.debug("BaseGameLoadingActivity", "需要重新请求广告");
        }

        reportQueueEnd(3);

        // 切换游戏后，清空排队
        queuePresenter.setPolling(false);
        handler.removeCallbacksAndMessages(null);

        // queueStatus is static, so the next loading activity sees 2 (no queue).
        GameHelper.queueStatus = 2;

        Intent intent;
        if (TextUtils.equals("0", gameDetail.portrait)) {
            intent = new Intent(this, GameLoadingLandActivity.class);
        } else {
            intent = new Intent(this, GameLoadingPortraitActivity.class);
        }

        Bundle bundle = GameHelper.createBundleWithKey(gameDetail, vipInfo, 4, 0, "otherRecommendGame");
        intent.putExtra("bundle", bundle);

        startActivity(intent);
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);

        finishActivity();
    }

    /**
     * Only game type 8 changes the icon view, giving it a corner radius of 3 and a mini-game
     * cover.
     */
    public final void loadBackground() {
        if (gameIconView == null) {
            return;
        }

        if (gameType == 8) {
            gameIconView.setRectRadius(3);
            GameHelper.showMiniGameCover(gameDetail, gameIconView, placeholderView);
        }
    }

    @Override
    public void onQueryResult(int flag) {
        if (isDestroyed) {
            return;
        }
        Logger.debug("BaseGameLoadingActivity", "查询到当前游戏需要排队");
        if (flag == 1) {
            showQueueView(false);
            queuePresenter.queryRecommendGames(gameDetail.gameId);
        } else if (flag == 4) {
            showQueueView(true);
        } else {
            resetViews();
        }
    }

    /**
     * Returns when the archive tip view is not bound, which also skips the launch image. The
     * archive tip is shown only when archivePath is "0" and GameHelper.needsArchiveTip agrees.
     */
    public final void loadLaunchImage(GameDetail gameDetail) {
        if (archiveTipText == null) {
            return;
        }

        if (TextUtils.equals(gameDetail.archivePath, "0") && GameHelper.needsArchiveTip(gameDetail)) {
            archiveTipText.setVisibility(View.VISIBLE);
        } else {
            archiveTipText.setVisibility(View.GONE);
        }

        ImageRequest<Drawable> request = ImageLoader.with(this).load(gameDetail.launchPic);
        request.into(launchImage);
    }

    /**
     * Closes both dialogs and stops the tip flipper and rocket before choosing the play screen.
     * portrait "0" picks the landscape variant. Type 1 and unknown types use the SAAS play
     * screens, while types 3 and 6 use the web screens; type 6 also stores web start info. Types 4
     * and 8 return after the cleanup without opening any screen.
     */
    public final void startGame(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean vipInfo) {
        Logger.debug("BaseGameLoadingActivity", "开始启动游戏=====" + gameDetail.cloudGameType);

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        if (tipFlipper != null && tipFlipper.isFlipping()) {
            tipFlipper.stopFlipping();
        }

        if (rocketAnim != null) {
            rocketAnim.stopAnim();
        }

        String portrait = gameDetail.portrait;

        Class clazz;
        switch (gameDetail.cloudGameType) {
            case 1:
                if (!"0".equals(portrait)) {
                    clazz = SAASPlayActivity.class;
                } else {
                    clazz = SAASPlayLandScapeActivity.class;
                }
                break;

            case 6:
                AppConfig.getInstance().webGameStartInfo = LoadingUtil.getStartInfo();
                if (!"0".equals(portrait)) {
                    clazz = CloudGameWebActivity.class;
                } else {
                    clazz = CloudGameLandSpaceWebActivity.class;
                }
                break;

            case 8:
            case 4:
                return;

            case 3:
                if (!"0".equals(portrait)) {
                    clazz = CloudGameWebActivity.class;
                } else {
                    clazz = CloudGameLandSpaceWebActivity.class;
                }
                break;

            default:
                if ("0".equals(portrait)) {
                    clazz = SAASPlayLandScapeActivity.class;
                } else {
                    clazz = SAASPlayActivity.class;
                }
                break;
        }

        startGameActivity(clazz, gameDetail, vipInfo);
    }

    @Override
    public void onQueueTimeout(boolean normal) {
        if (isDestroyed) {
            return;
        }
        if (isResumed2 || !normal) {

            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }

            isStartable = false;

            queuePresenter.setPolling(false);

            if (normal) {
                reportQueueEnd(2);

                TextView textView;
                if (isVipQueue) {
                    vipQueueText.setVisibility(View.INVISIBLE);
                    vipWaitText.setText(getString(R.string.play_wait_will_start_game));
                    vipWaitText.setTextColor(getResources().getColor(R.color.color_9397A2));
                    textView = vipWaitText;
                } else {
                    queueSequenceText.setVisibility(View.INVISIBLE);
                    queueHintText.setText(getString(R.string.play_wait_will_start_game));
                    queueHintText.setTextColor(getResources().getColor(R.color.color_9397A2));
                    textView = queueHintText;
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                // The 2000 ms delay leaves the "about to start" message on screen before
                // restoreQueueState switches views.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreQueueState();
                    }

                }, 2000);
            } else {

                resetViews();

                showLoadingView();
            }
        } else {
            TextView textView;
            if (isVipQueue) {
                vipQueueText.setVisibility(View.INVISIBLE);
                vipWaitText.setText(getString(R.string.play_wait_over_time));
                vipWaitText.setTextColor(getResources().getColor(R.color.color_FF2641));
                textView = vipWaitText;
            } else {
                queueSequenceText.setVisibility(View.INVISIBLE);
                queueHintText.setText(getString(R.string.play_wait_over_time));
                queueHintText.setTextColor(getResources().getColor(R.color.color_FF2641));
                textView = queueHintText;
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            showTipDialog(3);

            new SimpleBIInfo.Creator("game_39", "云游戏运行页面").rese8("弹出-排队过号弹窗")
                    .gameId(gameDetail.gameId)
                    .rese1(AppConfig.getInstance().traceId)
                    .submit();
        }
    }

    /**
     * 根据游戏类型和排队状态决定是否调用RocketAnim的stop
     */
    public final void updateRocketAnim() {
        // Called from initViews, before initData reads the queue status. Redirected starts stop
        // the rocket only for cloud type 1. Otherwise type 8 never stops it, and it stops for game
        // type 1, for queueStatus 1, or for queueStatus 2 together with launchMode 1.
        Logger.debug("BaseGameLoadingActivity", "------------------------" + rocketAnim);
        if (isRedirecting) {
            if (gameDetail.cloudGameType != 1) {
                return;
            }
            if (rocketAnim == null) {
                return;
            }
            rocketAnim.stopAnim();
        } else {
            if (rocketAnim == null) {
                return;
            }
            if (gameType == 8) {
                return;
            }
            if (gameType == 1) {
                rocketAnim.stopAnim();
                Logger.debug("BaseGameLoadingActivity", "当前为海马游戏----->1");
            } else if (GameHelper.queueStatus == 1) {
                Logger.debug("BaseGameLoadingActivity", "当前为海马游戏----->2");
                rocketAnim.stopAnim();
            } else if (GameHelper.queueStatus == 2 && AppConfig.getInstance().launchMode == 1) {
                Logger.debug("BaseGameLoadingActivity", "当前为海马游戏----->3");
                rocketAnim.stopAnim();
            }
        }
    }

    /**
     * Used when recommendations are hidden, to centre the game image horizontally at 315x178 dp.
     * Landscape places it below the progress view with a 20 dp top margin, and portrait centres it
     * vertically with no margin.
     */
    public final void adjustImageLayout() {
        ConstraintLayout.LayoutParams layoutParams;
        if (TextUtils.equals(gameDetail.portrait, "0")) {
            layoutParams = (ConstraintLayout.LayoutParams) gameImageView.getLayoutParams();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = R.id.wait_currtnt_progress;
            layoutParams.width = DensityUtil.dp2px(315);
            layoutParams.height = DensityUtil.dp2px(178);
            layoutParams.topMargin = DensityUtil.dp2px(20);
        } else {
            layoutParams = (ConstraintLayout.LayoutParams) gameImageView.getLayoutParams();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width = DensityUtil.dp2px(315);
            layoutParams.height = DensityUtil.dp2px(178);
            layoutParams.topMargin = 0;
        }
        gameImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onNetworkError() {
        if (isDestroyed) {
            return;
        }

        Logger.debug("BaseGameLoadingActivity", "无网络");

        TextView textView;
        if (isVipQueue) {
            textView = vipQueueText;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            textView = queueSequenceText;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        }

        showTipDialog(2);
    }

    @Override
    public void onRecommendLoaded(ArrayList<GameDetail> gameDetails) {
        if (isDestroyed) return;

        if (recommendAdapter != null) {
            if (gameDetails.size() > 3) {
                recommendAdapter.setNewData(gameDetails.subList(0, 3));
            } else {
                recommendAdapter.setNewData(gameDetails);
            }
        }
    }

    @Override
    public void onGameOverheat(boolean direct) {
        if (overheatHandled) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        overheatHandled = true;

        if (fireTipView != null) {
            Logger.debug("BaseGameLoadingActivity", "游戏火爆提示");
            fireTipView.setBackgroundResource(R.mipmap.server_alerdy_full);
        }

        if (direct) {
            isOverheated = true;
        } else {
            showQueueView(false);

            if (recommendLayout != null) {
                recommendLayout.setVisibility(View.GONE);
            }
            if (gameImageView != null) {
                adjustImageLayout();
            }
        }
    }

    /**
     * Replaces any exit dialog already showing. The dialog cannot be cancelled by touch or by
     * back, so only its buttons close it, through onExitDialogClick.
     */
    public final void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setContent(R.id.dialog_content_id, getString(R.string.exit_game_tip));
        builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.no));
        builder.setRightButton(R.id.dialog_button2_id, getString(R.string.exit_game_sure));
        builder.setButtonBackground(R.drawable.color_stroke_ship_00a680, getResources().getColor(R.color.color_00A680));
        exitDialog = builder.build();

        exitDialog.setOnButtonClickListener(id -> onExitDialogClick(id));
        exitDialog.show();
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
    }

    /**
     * 根据传递进来的标志 觉得显示样式
     *
     * @param isVip
     */
    public final void showQueueView(boolean isVip) {
        // Marks the user as queued and shows the queue layout over the loading layout. It then
        // toggles the VIP or non-VIP views and records the choice in isVipQueue.
        inQueue = true;
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        if (waitLayout != null) {
            waitLayout.setVisibility(View.GONE);
        }

        if (queueInfoLayout != null) {
            queueInfoLayout.setVisibility(View.GONE);
        }

        if (queueLayout != null) {
            queueLayout.setVisibility(View.VISIBLE);
        }

        isVipQueue = isVip;
        if (isVip) {
            Logger.debug("BaseGameLoadingActivity", "vip用户排队");

            vipGroup.setVisibility(View.VISIBLE);
            nonVipGroup.setVisibility(View.GONE);
            queueHintText.setVisibility(View.GONE);
            queueSequenceText.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            vipQueueText.setVisibility(View.VISIBLE);
            vipWaitText.setVisibility(View.VISIBLE);
        } else {
            Logger.debug("BaseGameLoadingActivity", "非vip用户排队");

            vipGroup.setVisibility(View.GONE);
            nonVipGroup.setVisibility(View.VISIBLE);
            vipQueueText.setVisibility(View.GONE);
            vipWaitText.setVisibility(View.GONE);
            queueHintText.setVisibility(View.VISIBLE);
            queueSequenceText.setVisibility(View.VISIBLE);
            // Game type 8 sets the membership tip from GameHelper.getVipOpenType. Codes 102, 103
            // and 104 each have a text; any other code returns and leaves the tip text as it was.
            if (gameType == 8) {
                String mVipTipMsg;
                switch (GameHelper.getVipOpenType(gameDetail, vipInfo)) {
                    case 102:
                        mVipTipMsg = "开通星河云玩会员(年卡)\n免排队立刻玩";
                        break;
                    case 103:
                        mVipTipMsg = "开通星河云玩会员(季卡)\n免排队立刻玩";
                        break;
                    case 104:
                        mVipTipMsg = "开通星河云玩会员(月卡)\n免排队立刻玩";
                        break;
                    default:
                        return;
                }
                vipTipText.setText(mVipTipMsg);
            }

        }
    }

    /**
     * The reasons used in this class are 0 for cancel, 1 for payment, 2 for timeout and 3 for
     * switching games. The duration is measured from queueStartTime: a start of 10000 and a
     * current time of 70000 report "60000", along with queueCount.
     */
    public final void reportQueueEnd(int state) {
        long currentTime = System.currentTimeMillis();
        long consumeTime = currentTime - queueStartTime;

        new SimpleBIInfo.Creator("game_42", "云游戏运行页面").rese8("结束排队").gameId(gameDetail.gameId).rese5(String.valueOf(consumeTime)).rese6(String.valueOf(queueCount)).rese1(AppConfig.getInstance().traceId).reason(String.valueOf(state)).submit();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void gameFinishEvent(GameStartEvent event) {
        Logger.debug("BaseGameLoadingActivity", "开始请求游戏");

        if (gameDetail == null) {
            initBeforeLayout();
        }
        handler.postDelayed(timeoutTask, 3000);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameTipEvent(GameStartTipEvent event) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        finishActivity();
    }

    /**
     * 根据错误类型展示用户弹窗
     *
     * @param type 错误类型
     */
    public final void showTipDialog(int type) {
        if (isDestroyed) {
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        queueState = type;

        String contentMsg = "";
        String leftMsg, rightMsg;
        int bigImage = R.id.dialog_big_img_sing_id;
        int img = R.mipmap.migu_error_tip;

        switch (type) {
            case 3:
                bigImage = R.id.dialog_img_sign_id;
                img = R.mipmap.dialog_sign_tip;
                contentMsg = getResources().getString(R.string.play_wait_over_time);
                rightMsg = getString(R.string.play_wait_again);
                break;

            case 1:
                contentMsg = getResources().getString(R.string.runing_game_error);
                rightMsg = getString(R.string.runing_game_need_help);

                String gameId = gameDetail.gameId;
                int gameType = this.gameType;
                String reasonStr = "0";
                // A popupType still at -1 is reported as 10.
                int popType = popupType == -1 ? 10 : popupType;

                /*打点 弹窗*/
                GameHelper.reportPopup(gameId, gameType, reasonStr, popType, "", contentMsg);

                break;

            case 2:
                contentMsg = getResources().getString(R.string.runing_game_not_net);
                rightMsg = getString(R.string.play_wait_tryagain);
                bigImage = R.id.dialog_img_sign_id;
                img = R.mipmap.dialog_sign_tip;
                break;

            case 4:
                bigImage = R.id.dialog_img_sign_id;
                img = R.mipmap.dialog_sign_tip;
                contentMsg = getResources().getString(R.string.open_vip_no_queue);
                rightMsg = "订购";
                break;

            default:
                rightMsg = "";
                break;
        }
        // Every type uses the exit label on the left except type 4, which uses a cancel label.
        leftMsg = getString(R.string.runing_game_exit);

        if (type == 4) {
            leftMsg = "取消";
        }

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setContent(R.id.dialog_content_id, contentMsg);
        builder.setContext(this);
        builder.setImage(bigImage, img);
        builder.setLeftButton(R.id.dialog_button1_id, leftMsg);
        builder.setRightButton(R.id.dialog_button2_id, rightMsg);
        tipDialog = builder.build();

        // The lambda captures type, so handleDialogAction receives the dialog type together with
        // the button id.
        tipDialog.setOnButtonClickListener(id -> handleDialogAction(type, id));
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSchemeEvent(SchemeEvent event) {
        finishActivity();
    }

    /**
     * 处理网络变化，应该在用户提示弹窗的时候 排队中的虽然显示的是最新数字，但是调查询接口
     * 提示弹窗中，需要再次刷新
     *
     * @param event 网络变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkChange(NetworkChangeEvent event) {
        // Acts only once the network is available and only while the no-network dialog (queueState
        // 2) is the one recorded. It repeats the same restart as that dialog's retry button.
        if (isDestroyed) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (queueState == 2) {
            if (queuePresenter.isQuerying()) {
                // 如果当前已经在重试中
                return;
            }
            Logger.debug("BaseGameLoadingActivity", "开始重新查询排队");
            queueCount++;
            queueState = -1;
            queuePresenter.setPolling(true);
            queuePresenter.startQuery();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Density is applied before the superclass creation runs, while initBeforeLayout sets it
        // up again later.
        DensityUtil.applyDensity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (robotAnim != null && robotAnim.isRunning()) {
            robotAnim.stop();
        }
        AppConfig.getInstance().cachedGameDetail = null;
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        if (dataLoader != null) {
            dataLoader.cancel();
        }

        if (tipFlipper != null && tipFlipper.isFlipping()) {
            tipFlipper.stopFlipping();
        }

        if (handler != null) {
            if (queuePresenter != null) {
                queuePresenter.setPolling(false);
            }
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling; leaving the page goes through the float button's
        // exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    // 禁用返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onQueueTimeout reads this to tell whether the screen is in front.
        isResumed2 = false;
    }

    /**
     * 更新会员信息
     *
     * @param been userVipInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(UserVipInfoBeen been) {
        this.vipInfo = been.resultData;
    }

    /**
     * 游戏结束，立即关闭当前界面
     *
     * @param event 游戏结束后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(GameFinishEvent event) {
        if (isDestroyed) {
            return;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);

        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(PayResultEvent event) {
        if (event == null || isDestroyed || isPaid) {
            return;
        }
        if (!event.isPaySuccess) {
            return;
        }
        Logger.debug("BaseGameLoadingActivity", "----------------支付结果" + event.isPaySuccess);
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        isPaid = true;

        queuePresenter.setPolling(false);
        handler.removeCallbacksAndMessages(null);

        if (event.isPaySuccess) {
            // 重置界面
            reportQueueEnd(1);

            resetViews();

            showLoadingView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        keepFullscreen(getWindow());
        isResumed2 = true;
        if (needResume) {
            needResume = false;
            startGameLaunch();
        }
    }
}
