/*
 * Hosts a cloud game session on top of BaseActivity. initBeforeLayout reads the launch bundle and
 * records the game and entry times in the AppConfig singleton; initViews and initData then call
 * the subclass hooks, and each returns early when no game detail was found. Launch-cover views are
 * all optional and go through a helper that skips null views. The inner PlayTimer belongs to this
 * activity, so its finish calls onPlayTimeOver, which opens a trial-over page and closes this one;
 * restartGame likewise opens a loading page. onDestroy releases the timer and clears both
 * handlers.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamedetailbean.GameFinishEnty;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.widget.DragFloatActionButton;
import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.config.AppConfig;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.game.GameHelper;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.core.util.game.GameLoadingLauncher;
import lib.app.core.widget.handler.DelayedTaskHandler;

/**
 * 云游戏运行页的基类（SaaS 云游戏与 H5 / x86 云游戏共用）。
 * <p>
 * 页面从启动 bundle（gamedetail、memberBean、source）取得游戏与会员信息，然后按顺序：
 * {@link #onPlaybackReady()} 初始化会话状态，{@link #prepareGameView()} 绑定视图，{@link #setupViews()}，
 * {@link #setupListeners()} 开始游戏，{@link #initPlayer()}。首帧到达前显示启动页（游戏图标、背景、
 * 提示与火箭进度），{@link #onFirstFrame()} 时收起。试玩用户的剩余时长由 {@link #payDialog} 计时，用完后
 * 先回调 {@link #onTimeUp()} 再进入试玩结束页。
 */
public abstract class BasePlayGameActivity extends BaseActivity {

    /**
     * 试玩 / 时长计时
     */
    public class PlayTimer {
        /**
         * True from the start or resume of a countdown until pause, release or finish;
         * startVipCountdown and isVipCountdown read it.
         */
        public boolean running;
        /**
         * Refreshed on every one-second tick, so a pause keeps the time left to within about a
         * second and a later resume continues from there.
         */
        private long remainMs;
        private CountDownTimer timer;

        /**
         * Sets a fresh budget in milliseconds and forces a restart, whatever the timer was doing.
         */
        public void start(long ms) {
            remainMs = ms;
            resume(true);
        }

        /**
         * Cancels the CountDownTimer but keeps remainMs, so the count can be continued later.
         */
        public void pause() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            running = false;
        }

        /**
         * Continues counting; with restart false nothing happens unless it was running before.
         */
        public void resume(boolean restart) {
            if (!restart && !running) {
                return;
            }
            // Any running timer is cancelled first, so at most one CountDownTimer is ever active.
            pause();
            running = true;
            // A negative remainder is clamped to zero, which makes the timer finish at once
            // instead of running.
            timer = new CountDownTimer(Math.max(remainMs, 0), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainMs = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    running = false;
                    remainMs = 0;
                    // The inner class calls the enclosing activity directly, so the timer's finish
                    // drives the whole trial-over handoff.
                    onPlayTimeOver();
                }
            };
            timer.start();
        }

        /**
         * Unlike pause, this also zeroes the remainder, so a later resume(true) would finish
         * immediately.
         */
        public void release() {
            pause();
            remainMs = 0;
        }
    }

    /**
     * 启动页的小机器人动画
     */
    public static class RobotAnimation {
        public boolean isRunning;

        public void pause() {
            isRunning = false;
        }

        /**
         * @param restart true to start over rather than continue
         */
        public void resume(boolean restart) {
            // Only the flag is set; restart has no effect in this class.
            isRunning = true;
        }

        public void stop() {
            isRunning = false;
        }
    }

    /**
     * 试玩结束页的提示类型：试玩时长用完
     */
    public static final int TIP_TRIAL_OVER = 1;

    /**
     * The launch bundle from the intent; gameDetail, vipInfo and gameSource are all read from it.
     */
    public Bundle intentBundle;
    public GameDetail gameDetail;
    /**
     * Never null once initBeforeLayout has found a game, because missing info and missing rights
     * are replaced with empty objects.
     */
    public UserVipInfoBeen.ResultDataBean vipInfo;
    /**
     * 启动来源：4 正常启动，1 / 2 线路切换
     */
    public int gameSource;
    public int cloudGameType;
    /**
     * Starts empty.
     */
    public String latestGameCid = "";
    public String biExtra = "";

    /**
     * Posts to the main thread; every pending callback is removed in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in onDestroy together with handler.
     */
    public DelayedTaskHandler retryHandler = new DelayedTaskHandler();
    /**
     * Created lazily by startVipCountdown, so it stays null for members and for games that do not
     * need a trial countdown.
     */
    public PlayTimer payDialog;
    public RobotAnimation robotAnimation;

    // 运行页视图（由子类绑定）
    public DragFloatActionButton dragButton;
    public View loadingLayout;
    public View actionLayout;
    public View x86OnlyView;
    public RocketLoadingAnim rocketAnim;
    public RoundGameImageView gameIcon;
    public TextView gameNameText;
    public TextView loadingTip;
    public TextView noArchiveText;
    public ImageView tipImage;
    public ImageView loadingBgImage;
    public View iconBgView;
    public View launchRel;
    public View startGameRel;
    public View loadingRel;
    public View guideLayout;
    public View trialDragLayout;
    public ViewFlipper tipFlipper;

    public boolean circuitSwitched;
    public boolean hideDragButton;
    public boolean isButtonHidden;
    public boolean paused;
    public boolean resumed;
    public boolean restarting;
    public long resumeTime;
    public long reconnectTime;

    /**
     * getLayoutId returns this, so each subclass picks its own layout.
     */
    public abstract int getLayoutResId();

    /**
     * The first hook in initViews; it runs before any view is bound.
     */
    public abstract void onPlaybackReady();

    public abstract void prepareGameView();

    public abstract void setupViews();

    public abstract void setupListeners();

    /**
     * The last hook, called from initData after setupListeners.
     */
    public abstract void initPlayer();

    /**
     * 可玩时长用完
     */
    public abstract void onTimeUp();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initBeforeLayout() {
        // gameDetail and vipInfo are both read from this bundle, so it must be fetched first.
        intentBundle = GameHelper.getBundle(getIntent());
        gameDetail = GameHelper.getGameDetail(intentBundle);
        vipInfo = GameHelper.getVipInfo(intentBundle);
        // Without a game the page closes, and initViews and initData return early on the same null
        // check.
        if (gameDetail == null) {
            finishActivity();
            return;
        }
        // Defaults guarantee that isVipUser and startVipCountdown can read vipInfo and its
        // memberRights without null checks.
        if (vipInfo == null) {
            vipInfo = new UserVipInfoBeen.ResultDataBean();
        }
        if (vipInfo.memberRights == null) {
            vipInfo.memberRights = new UserVipInfoBeen.ResultDataBean.MemberRightsBean();
        }
        gameSource = GameHelper.getLaunchSource(intentBundle);
        cloudGameType = gameDetail.cloudGameType;
        AppConfig.getInstance().gameId = gameDetail.gameId;
        AppConfig.getInstance().enterTime = System.currentTimeMillis();
        // Set only while still zero, so a later launch in the same process keeps the first start
        // time unless something else resets it.
        if (AppConfig.getInstance().playStartTime == 0) {
            AppConfig.getInstance().playStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void initViews() {
        if (gameDetail == null) {
            return;
        }
        // Session state comes first, then view binding; the action-layout fallback below relies on
        // prepareGameView having set launchRel.
        onPlaybackReady();
        prepareGameView();
        // the launch cover is the action layout: while it shows, no loading overlay goes over it
        if (actionLayout == null) {
            actionLayout = launchRel;
        }
        setupViews();
    }

    @Override
    public void initData() {
        if (gameDetail == null) {
            return;
        }
        // Listeners are in place before the player starts, so events from initPlayer are not
        // missed.
        setupListeners();
        initPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Window adaptation is applied again on every resume, because the system UI can reappear
        // while the page is in the background.
        hideSystemUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Releasing the timer stops its onFinish from reaching onPlayTimeOver after destruction.
        if (payDialog != null) {
            payDialog.release();
        }
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 启动页：游戏图标、名称、背景与加载提示
     */
    public void initGameData() {
        if (gameIcon != null) {
            // Each view is optional, so a subclass layout may leave any of them unbound.
            ImageRequest<Drawable> request = ImageLoader.with(this).load(gameDetail.gameIcon);
            request.into(gameIcon.getImageView());
        }
        if (gameNameText != null) {
            gameNameText.setText(gameDetail.gameName);
        }
        // A missing launch picture leaves whatever background the layout already shows.
        if (loadingBgImage != null && !TextUtils.isEmpty(gameDetail.launchPic)) {
            ImageLoader.with(this).load(gameDetail.launchPic).into(loadingBgImage);
        }
        if (noArchiveText != null) {
            // The no-archive notice is shown only when GameHelper says this game cannot keep
            // archives for this user.
            noArchiveText.setVisibility(GameHelper.isArchivable(gameDetail, vipInfo) ? View.GONE : View.VISIBLE);
        }
        if (tipFlipper != null) {
            GameLoadingLauncher.showTips(this, gameDetail, tipFlipper);
        }
        // onFirstFrame hides both of these again.
        show(launchRel, true);
        show(loadingRel, true);
        if (rocketAnim != null) {
            rocketAnim.setVisibility(View.VISIBLE);
            rocketAnim.startLoading(false);
        }
    }

    /**
     * Null views are skipped; hidden views use GONE, so they also give up their layout space.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 首帧到达：收起启动页，试玩用户开始计时
     */
    public void onFirstFrame() {
        show(launchRel, false);
        show(loadingRel, false);
        show(startGameRel, false);
        if (rocketAnim != null) {
            rocketAnim.stopAnim();
            rocketAnim.setVisibility(View.GONE);
        }
        if (tipFlipper != null && tipFlipper.isFlipping()) {
            tipFlipper.stopFlipping();
        }
        // The guide and the trial drag layout appear only for non-members; onGameTouchDown hides
        // the guide again.
        show(guideLayout, !isVipUser());
        show(trialDragLayout, !isVipUser());
        // Called on every first frame, but it starts a countdown only for a trial and only when
        // none is running.
        startVipCountdown();
    }

    /**
     * 点到游戏画面时收起操作指南
     */
    public void onGameTouchDown() {
        show(guideLayout, false);
    }

    public void hideSystemUi() {
        DensityUtil.adaptWindow(getWindow());
    }

    /**
     * 会员用户（乐推会员或云游会员）不限时长
     */
    public boolean isVipUser() {
        // Either flag is enough: for example, vipFlag false with MemberType 2 still counts as a
        // member.
        return vipInfo != null && vipInfo.memberRights != null
                && (vipInfo.memberRights.vipFlag || vipInfo.memberRights.MemberType != 0);
    }

    /**
     * 非会员玩会员游戏时按试玩剩余时长计时；时长为 0 时立刻结束试玩
     */
    public void startVipCountdown() {
        // No countdown for members, for games with memberGameLevel 0, or when freeSign is 1.
        if (isVipUser() || gameDetail.memberGameLevel == 0 || gameDetail.freeSign == 1) {
            return;
        }
        if (payDialog == null) {
            payDialog = new PlayTimer();
        }
        // A running countdown is left alone; a paused one counts as not running, so it starts
        // again from vipInfo.tryTimeLeft, taken as milliseconds.
        if (!payDialog.running) {
            payDialog.start(vipInfo.tryTimeLeft);
        }
    }

    /**
     * 计时结束：通知子类，再打开试玩结束页（横竖屏各一）
     */
    public void onPlayTimeOver() {
        // The timer can finish while the page is being torn down; nothing is opened then.
        if (isDestroyed) {
            return;
        }
        // The subclass hook runs before the finish page opens, so it can end its session while
        // this page is still current.
        onTimeUp();
        GameFinishEnty finishInfo = new GameFinishEnty();
        finishInfo.tipType = TIP_TRIAL_OVER;
        // portrait "0" picks the landscape finish page; any other value, including null, picks the
        // portrait one.
        Intent intent = new Intent(this, "0".equals(gameDetail.portrait)
                ? GamePlayTimeFinishLandActivity.class : GamePlayTimeFinishActivity.class);
        intent.putExtra("gameDetail", gameDetail);
        intent.putExtra("gameEnty", finishInfo);
        intent.putExtra("memberrights", vipInfo);
        startActivity(intent);
        // The run page closes, so back from the finish page does not return to it.
        finishActivity();
    }

    /**
     * 加载时长上报；type 0 首次进入，2 再玩一次，3 暂停后恢复
     */
    public void submitStartBI(long elapsed, String cloudId, int type) {
        Logger.log("CloudGameActivity", "加载时长" + elapsed);
        // Mapping: rese1 page source, rese2 cloud game type, rese3 the load type, rese7 elapsed
        // time, rese9 cloud id; gameId falls back to empty when no game is loaded.
        new SimpleBIInfo.Creator("game_27", "云游戏运行页面")
                .rese1(AppConfig.getInstance().pageSource)
                .gameId(gameDetail == null ? "" : gameDetail.gameId)
                .rese2(String.valueOf(cloudGameType))
                .rese3(String.valueOf(type))
                .rese7(String.valueOf(elapsed))
                .rese9(cloudId)
                .submit();
    }

    /**
     * 试玩计时正在进行
     */
    public boolean isVipCountdown() {
        // False when no timer was ever created, as for members.
        return payDialog != null && payDialog.running;
    }

    /**
     * 游戏中发起的支付未成功；子类据此恢复游戏
     */
    public void onPayFailed() {
    }

    /**
     * 从排队页重新开始当前游戏（来源 4：再玩一次）
     *
     * @param attempt how many times the game has been restarted in a row
     */
    public void restartGame(int attempt) {
        // attempt is only logged here; a destroyed page or a missing game does nothing.
        if (isDestroyed || gameDetail == null) {
            return;
        }
        Logger.log("CloudGameActivity", "重新开始游戏" + attempt);
        // As in onPlayTimeOver, portrait "0" picks the landscape page.
        Intent intent = new Intent(this, "0".equals(gameDetail.portrait)
                ? GameLoadingLandActivity.class : GameLoadingPortraitActivity.class);
        // Source 4 marks the relaunch as "play again" in the new bundle.
        intent.putExtra("bundle", GameHelper.buildLaunchBundle(gameDetail, vipInfo, 4, 0f));
        startActivity(intent);
        finishActivity();
    }
}
