/*
 * Abstract screen shown while a cloud game's line is being set up. initBeforeLayout reads the game
 * details from the launch intent and creates a CircuitPresenter, and initViews then shows the game
 * info, loading animation, tips and a draggable exit button on views the subclass binds in
 * initViews2. When the presenter calls onGameDetailLoaded, a play activity is chosen from
 * cloudGameType and portrait, and this screen finishes. A sticky GameStartEvent makes it query the
 * archive status or request the circuit again after 3 s. Subclasses supply the layout through
 * getLayoutRes.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.UserInfo;

import lib.app.core.event.game.GameFinishEvent;
import lib.app.core.event.game.GameStartEvent;
import lib.app.core.global.ImageLoader;
import lib.app.core.config.AppConfig;
import lib.client.core.mvp.presenter.CircuitPresenter;
import lib.client.core.ui.activity.callback.ArchiveStatusCallback;
import lib.app.core.util.Logger;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.game.GameLoadingLauncher;
import lib.app.core.util.user.UserManager;
import lib.app.core.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏选线界面
 */
public abstract class BaseCircuitActivity extends BaseActivity
    implements CircuitPresenter.CircuitCallback {

  public GameDetail gameDetail;
  public RoundGameImageView gameImage;
  public String gameId;
  public RelativeLayout loadingLayout, topLayout;
  public ConstraintLayout contentLayout;
  public ImageView launchPicView;
  public RocketLoadingAnim loadingAnim;
  public TextView archiveTipText;
  public MujiDragFloatActionButton floatButton;
  public CommonDialog exitDialog;
  public ViewFlipper tipFlipper;
  public TextView gameNameText;
  public String gameIconUrl;
  public String packageName;
  /**
   * Reset to 0 by initBeforeLayout, and changed only through the static helpers below.
   */
  public int retryCount;
  public boolean gameFinishHandled;//防止游戏选线Activity多次启动
  public Bundle extras;
  public CircuitPresenter presenter;
  public ImageView robotImage;
  public AnimationDrawable robotAnimation;

  /**
   * Set whenever the extras contain the "gameTypeIsArm" key, whatever its value. It chooses the
   * branch in gameFinishEvent.
   */
  public boolean isArmGame;

  /**
   * These static helpers take the activity as an argument, so code that holds only a reference to
   * it can read or change its retry count and start its delayed requests.
   */
  public static int getRetryCount(BaseCircuitActivity activity) {
    return activity.retryCount;
  }

  public static void requestCircuitLater(BaseCircuitActivity activity, int delayTime) {
    activity.delayRequestCircuit(delayTime);
  }

  public static int incrementRetryCount(BaseCircuitActivity activity) {
    // Post-increment returns the old value: the first call returns 0 and leaves the count at 1.
    return activity.retryCount++;
  }

  public static String getGameId(BaseCircuitActivity activity) {
    return activity.gameId;
  }

  public static void startArchiveQuery(BaseCircuitActivity activity) {
    activity.queryArchiveStatus();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate so the adjusted density is in place before the base class sets
    // anything up.
    DensityUtil.adaptDensity(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplied on every resume, not just once, so the window setup comes back after the activity
    // returns to the foreground.
    DensityUtil.setupWindow(getWindow());
  }

  @Override
  public void initBeforeLayout() {
    // Both guards are reset whenever setup runs, which also happens from gameFinishEvent.
    gameFinishHandled = false;
    retryCount = 0;
    extras = GameHelper.getBundle(getIntent());
    // Returns here, because the isArmGame line below would dereference the null extras.
    if (extras == null) {
      finishWithAnimation();
      return;
    }
    gameDetail = GameHelper.getGameDetail(extras);
    // A missing game detail finishes the screen but still falls through, so presenter stays unset
    // while isArmGame is read.
    if (gameDetail == null) {
      finishWithAnimation();
    } else {
      gameIconUrl = gameDetail.gameIcon;
      packageName = gameDetail.packageName;
      gameId = gameDetail.gameId;
      presenter = new CircuitPresenter(gameDetail, this, this);
    }
    isArmGame = extras.containsKey("gameTypeIsArm");
  }

  @Override
  public int getLayoutId() {
    return getLayoutRes();
  }

  /**
   * gameDetail and extras from initBeforeLayout are used without null checks here, and the views
   * must already be assigned by initViews2.
   */
  @TargetApi(17) @Override public void initViews() {
    initViews2();
    bindGameInfo();
    updateLaunchPic(gameDetail);
    GameLoadingLauncher.showTips(this, gameDetail, tipFlipper);
    robotImage.setImageResource(R.drawable.robot_anim);
    // The cast relies on robot_anim being an animation-list drawable.
    robotAnimation = (AnimationDrawable) robotImage.getDrawable();
    if(!robotAnimation.isRunning()) {
      robotAnimation.start();
    }
    if (gameDetail.cloudGameType == 1) {
      if (loadingAnim != null)
        loadingAnim.setFinishedTextColor();
    }
    topLayout.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.VISIBLE);
    loadingLayout.setVisibility(View.GONE);
    loadingAnim.setVisibility(View.VISIBLE);
    // With "showPcmFromStart", loading resumes from the stored eater position: a non-zero position
    // runs a 9000 ms animation, and 0 starts normally. Without the key, the animation is told to
    // finish and then restarted.
    if (extras.containsKey("showPcmFromStart")) {
      float lastEaterPositionX = GameHelper.getLastEaterPositionX(extras);
      Logger.debug("BaseCircuitActivity", "------" + lastEaterPositionX);
      loadingAnim.setmLastEaterPositionX(lastEaterPositionX);
      if(lastEaterPositionX != 0) {
        loadingAnim.startLoadingWithDuration(true, 9000);
      } else {
        loadingAnim.startLoading(true);
      }
    } else {
      loadingAnim.requestFinish();
      loadingAnim.startLoading(true);
    }
    setupFloatButton();
  }

  @Override public void initData() {
  }

  public abstract void initViews2();

  public abstract int getLayoutRes();

  public void finishWithAnimation() {
    // The isDestroyed check keeps finish and the transition from running twice on a screen already
    // torn down.
    if (!isDestroyed) {
      finish();
      overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }
  }

  @Override
  public void onBackTransition() {
    if (!isDestroyed) {
      finish();
      overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }
  }

  public void showExitDialog() {
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
    builder.setLayout(R.layout.dialog_double_btntip_layout);
    builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
    builder.setContext(BaseCircuitActivity.this);
    builder.setContentText(R.id.dialog_content_id, (CharSequence) getString(R.string.exit_game_tip));
    builder.setLeftButton(R.id.dialog_button1_id, getString(R.string.no));
    builder.setRightButton(R.id.dialog_button2_id, getString(R.string.exit_game_sure));
    builder.setButtonStyle(R.drawable.color_stroke_ship_00a680, getResources().getColor(R.color.color_00A680));
    exitDialog = builder.build();
    exitDialog.setOnButtonClickListener(BaseCircuitActivity.this::onExitDialogResult);
    exitDialog.show();
    // Outside touches and back presses are ignored, so the dialog closes only through its buttons.
    exitDialog.setCanceledOnTouchOutside(false);
    exitDialog.setCancelable(false);
  }

  private void onExitDialogResult(int which) {
    exitDialog.dismiss();
    // which == 1 records a "cancel exit" event and keeps the game screen. Any other value records
    // a confirmed exit and closes it.
    if (which == 1) {
      new SimpleBIInfo.Creator("game_3", "云游戏运行页面")
          .rese8("点击 云游戏运行页面-退出游戏按钮-取消退出（xxx游戏名称）")
          .gameId(gameDetail.gameId)
          .rese2(gameDetail.cloudGameType + "")
          .submit();
    } else {
      new SimpleBIInfo.Creator("game_2", "云游戏运行页面")
          .rese8("点击 云游戏运行页面-退出游戏按钮-确定退出（xxx游戏名称）")
          .gameId(gameDetail.gameId)
          .rese2(gameDetail.cloudGameType + "")
          .submit();
      finishActivity();
    }
  }

  public final void bindGameInfo() {
    // An empty name or icon URL leaves whatever the layout already shows.
    if (!TextUtils.isEmpty(gameDetail.gameName)) {
      gameNameText.setText(gameDetail.gameName);
    }
    if (!TextUtils.isEmpty(gameIconUrl)) {
      ImageLoader.with(this).load(gameIconUrl).into(gameImage.getImageView());
    }
  }

  public final void setupFloatButton() {
    floatButton.setVisibility(View.VISIBLE);
    floatButton.updateIcons(gameDetail.portrait, false);
    floatButton.restorePosition();
    floatButton.setOnClickListener(v -> {

    });
    // The click area is not checked: any press reports game_1 and opens the exit dialog.
    floatButton.setButtonOnClickListener(this::onExitButtonClick);
  }

  private void onExitButtonClick(int clickArea) {
    new SimpleBIInfo.Creator("game_1", "云游戏运行页面")
        .rese1(AppConfig.getInstance().channelId)
        .gameId(gameDetail.gameId)
        .rese2(gameDetail + "")
        .rese8("点击 云游戏运行页面-退出游戏按钮（xxx游戏名称）")
        .submit();
    showExitDialog();
  }

  /**
   * 获取请求线路结果回调
   */
  @Override
  public void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean userPriveInfo) {
    // Presenter results can arrive after the screen has closed, and those are ignored.
    if (isDestroyed) return;
    Class clazz;
    String ratio = gameDetail.portrait;
    // Type 1 opens a SAAS player and type 3 a web player, with portrait "0" picking the landscape
    // version. For example, type 3 with "0" opens CloudGameLandSpaceWebActivity. Any other type
    // closes the screen without launching.
    switch (gameDetail.cloudGameType) {
      case 1:
        clazz = "0".equals(ratio) ? SAASPlayLandScapeActivity.class : SAASPlayActivity.class;
        break;
      case 3:
        clazz = "0".equals(ratio) ? CloudGameLandSpaceWebActivity.class
            : CloudGameWebActivity.class;
        break;
      default:
        finish();
        return;
    }
    startGameActivity(gameDetail, userPriveInfo, clazz);
  }

  /**
   * 启动游戏页面并关闭当前页面
   */
  public final void startGameActivity(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean userPriveInfo, Class clazz) {
    // Saves the float button's state and stops the animations before leaving this screen.
    GameHelper.saveFloatButtonState(floatButton, gameDetail);
    loadingAnim.stopAnim();
    if (tipFlipper != null && tipFlipper.isFlipping()) {
      tipFlipper.stopFlipping();
    }
    Intent intent = new Intent(this, clazz);
    // The play bundle carries the source info from the launch extras and the loading animation's
    // last eater position.
    intent.putExtra("bundle",
        GameHelper.createPlayBundle(gameDetail, userPriveInfo, GameHelper.getSourceInfo(extras),
            loadingAnim.getmLasteEatErPositionX()));
    startActivity(intent);
    overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    // Finishing after the new activity starts means that going back from the game does not return
    // to this loading screen.
    finish();
  }

  /**
   * 调用海马SDK查询游戏的存档状态
   */
  public final void queryArchiveStatus() {
    Logger.debug("BaseCircuitActivity", "海马游戏查询游戏的存档进度情况");
    UserInfo userInfo = new UserInfo();
    // The user id string is sent as both token and id.
    userInfo.userToken = UserManager.getInstance().getUser().getUserId() + "";
    userInfo.userId = UserManager.getInstance().getUser().getUserId() + "";
    // The callback holds this activity, so the archive result reaches back to it.
    HmcpManager.getInstance().getGameArchiveStatus(packageName, userInfo,
        new ArchiveStatusCallback(this));
  }

  /**
   * 更新启动界面背景图
   */
  public final void updateLaunchPic(GameDetail gameDetail) {
    // Without an archive tip view the method returns early, so the launch picture is not loaded
    // either.
    if (archiveTipText == null) return;
    // The tip shows only when archivePath is "0" and archiving is enabled for the game.
    if ("0".equals(gameDetail.archivePath) && GameHelper.isArchiveEnabled(gameDetail)) {
      archiveTipText.setVisibility(View.VISIBLE);
    } else {
      archiveTipText.setVisibility(View.GONE);
    }
    ImageLoader.with(this).load(gameDetail.launchPic).into(launchPicView);
  }

  // 延迟请求切线路
  public final void delayRequestCircuit(int delayTime) {
    // The Handler is tied to the calling thread's looper, and the post is never removed. For that
    // reason requestCircuit checks isDestroyed when it runs.
    new Handler().postDelayed(this::requestCircuit, delayTime);
  }

  /**
   * 请求切线路
   */
  private void requestCircuit() {
    if (!isDestroyed) {
      presenter.startCircuit();
    }
  }

  /**
   * 延时调用查询存档
   */
  private void queryArchiveStatusDelayed() {
    if (!isDestroyed)
      queryArchiveStatus();
  }

  /**
   * 切线路通知
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void gameFinishEvent(GameStartEvent gameStartEvent) {
    // The sticky event can be delivered again when the screen re-registers, and this flag stops
    // the switch from being handled twice.
    if (gameFinishHandled) {
      return;
    }
    Logger.info("BaseCircuitActivity", "切换线路");
    gameFinishHandled = true;
    // If the event arrives before setup has run, setup runs here so that extras, gameDetail and
    // isArmGame are loaded for the branch below.
    if(extras == null)
      initBeforeLayout();

    // Both paths wait 3000 ms. ARM games query the archive status, and the others request the
    // circuit again.
    if (isArmGame) {
      Logger.info("BaseCircuitActivity", "已登录用户，海马切x86");
      new Handler().postDelayed(this::queryArchiveStatusDelayed,
          3000L);
    } else {
      Log.i("BaseCircuitActivity", "已登录用户，x86切海马");
      delayRequestCircuit(3000);
    }

    // Removing the sticky event keeps later subscribers from receiving the same switch.
    EventBus.getDefault().removeStickyEvent(gameStartEvent);
  }

  /**
   * 关闭
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResultEvent(GameFinishEvent event) {
    if (!isDestroyed) {
      // The transition is set before finishActivity so the close uses the same animation as the
      // other exits.
      overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
      finishActivity();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The frame animation is started in initViews, so it may be null or already stopped by the
    // time the screen is destroyed.
    if(robotAnimation != null) {
      if(robotAnimation.isRunning()) {
        robotAnimation.stop();
      }
    }
  }

}
