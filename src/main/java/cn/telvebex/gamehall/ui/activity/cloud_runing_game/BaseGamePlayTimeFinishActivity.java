/*
 * Shows the screen reached when cloud-game play time ends. initBeforeLayout reads the game, the
 * finish info and optional member rights from the launching Intent. initViews then has the
 * subclass bind its views and fills the icon, name, tip text and primary label from tipType and
 * from a finishCode worked out by GameHelper. The exit button sends an analytics report and opens
 * a non-cancelable confirm dialog that can finish the screen, while the primary path in
 * reportTrialEndPlay either starts play through GameHelper or reloads member rights and opens a
 * loading screen. EventBus subscribers close the screen on a GameFinishEvent and, after a
 * successful payment, set tipType and finishCode to 8 so the next primary click takes the reload
 * path.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamedetailbean.GameFinishEnty;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.event.game.GameFinishEvent;
import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.core.config.AppConfig;
import common.app.hall.ui.activity.listener.PrimaryClickListener;
import lib.app.core.util.Logger;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.game.GameDetailLoader;
import lib.app.core.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseGamePlayTimeFinishActivity extends BaseActivity {
    /**
     * Read from the "gameDetail" extra; supplies icon, name, ids, cloudGameType and orientation
     * for the views, reports and launches.
     */
    public GameDetail gameDetail;

    /**
     * Read from the "gameEnty" extra; its tipType picks texts and click behaviour, and
     * onResultEvent rewrites it to 8.
     */
    public GameFinishEnty gameFinishInfo;

    /**
     * Stays 0 unless initViews computes it (tipType other than 11) or a successful payment sets it
     * to 8; the entry report, the label switch and reportTrialEndPlay all branch on it.
     */
    public int finishCode;

    public TextView exitButton;
    public TextView primaryButton;
    public TextView tipText;


    public RelativeLayout launchRel;
    /**
     * Comes from the optional "memberrights" extra, so it may be null; replaced when the loader
     * returns rights, and passed to GameHelper for the finish code and the launch.
     */
    public UserVipInfoBeen.ResultDataBean memberRights;
    public GameDetailLoader gameDetailLoader;
    /**
     * 游戏icon
     */
    public RoundGameImageView gameIconView;
    /**
     * 游戏名称View
     */
    public TextView gameNameText;
    /**
     * 没有存档标记文本
     */
    public TextView noArchiveText;
    /**
     * 游戏背景
     */
    public View coverView;


    @Override
    public void initBeforeLayout() {
        Intent intent = getIntent();
        gameDetailLoader = new GameDetailLoader(BaseGamePlayTimeFinishActivity.this);
        if (intent.hasExtra("gameDetail")) {
            gameDetail = intent.getParcelableExtra("gameDetail");
        }
        if (intent.hasExtra("gameEnty")) {
            gameFinishInfo = intent.getParcelableExtra("gameEnty");
        }
        if (intent.hasExtra("memberrights")) {
            memberRights = intent.getParcelableExtra("memberrights");
        }
        // Either missing extra asks the activity to finish.
        if (gameDetail == null || gameFinishInfo == null) {
            finishActivity();
        }
        GameHelper.initGameDetail(gameDetail);
    }

    /**
     * Must assign at least exitButton, primaryButton, tipText, gameNameText and gameIconView,
     * because initViews uses them right after this call without null checks.
     */
    public abstract void bindViews();
    @Override
    public void initViews() {
        bindViews();
        // The placeholder shows until the image at gameDetail.gameIcon has loaded.
        ImageRequest<Drawable> request = ImageLoader.with(this).load(gameDetail.gameIcon);
        request.placeholder(R.mipmap.migu_default_icon);
        request.into(gameIconView.getImageView());
        gameNameText.setText(gameDetail.gameName);
        setupGameIcon();
        updateArchiveTag(gameDetail);
        // For tipType 11 finishCode is not recomputed and keeps its current value (0 on a fresh
        // screen), so both switches below fall to their default cases.
        boolean b = gameFinishInfo.tipType != 11;
        if (b) {
            finishCode = GameHelper.getFinishCode(gameDetail, memberRights);
        }
        // Reports entry to the screen: 105 sends the packet-guide event, 102, 103, 104 and 106
        // send the member-guide event, and any other code sends nothing.
        switch (finishCode) {
            case 105:
                new SimpleBIInfo.Creator("tryendpacket_0", "试玩结束页面（引导时长包）").rese1(AppConfig.getInstance().biReserve1).rese8("进入 试玩结束页面（引导时长包）").submit();
                break;
            case 102:
                new SimpleBIInfo.Creator("tryendmember_0", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("进入 试玩结束页面（引导会员）").submit();
                break;
            case 103:
                new SimpleBIInfo.Creator("tryendmember_0", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("进入 试玩结束页面（引导会员）").submit();
                break;
            case 104:
                new SimpleBIInfo.Creator("tryendmember_0", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("进入 试玩结束页面（引导会员）").submit();
                break;
            case 106:
                new SimpleBIInfo.Creator("tryendmember_0", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("进入 试玩结束页面（引导会员）").submit();
                break;
        }
        // Codes 102, 103, 104 and 106 take the tip from getTipMessage and a purchase label chosen
        // per code; 105 and every other code let tipType choose both texts. Example: finishCode
        // 103 with tipType 1 shows trail_time_finish and buy_sc_card.
        switch (finishCode) {
            case 102:
                if (b) {
                    tipText.setText(getTipMessage());
                    primaryButton.setText(getString(R.string.buy_yc_card));
                } else {
                    updateTipsByType();
                }
                break;
            case 103:
                if (b) {
                    tipText.setText(getTipMessage());
                    primaryButton.setText(getString(R.string.buy_sc_card));
                } else {
                    updateTipsByType();
                }
                break;
            case 104:
                if (b) {
                    tipText.setText(getTipMessage());
                    primaryButton.setText(getString(R.string.buy_mc_card));
                } else {
                    updateTipsByType();
                }
                break;
            case 106:
                if (b) {
                    tipText.setText(getTipMessage());
                    primaryButton.setText(getString(R.string.open_vip));
                } else {
                    updateTipsByType();
                }
                break;
            default:
                updateTipsByType();
                break;
        }
        exitButton.setOnClickListener(view -> {
            reportTrialEndAction(view);
        });
        primaryButton.setOnClickListener(new PrimaryClickListener(this));
    }

    @Override
    public void initData() {
    }

    /*根据结束类型获取提示文案*/
    public String getTipMessage() {
        // Returns an empty string when the finish info or the tip view is missing.
        if (gameFinishInfo == null || tipText == null) {
            return "";
        }
        int resId;
        switch (gameFinishInfo.tipType) {
            case 1:
                resId = R.string.trail_time_finish;
                break;
            // Besides choosing the text, tipType 8 hides the tip view as a side effect.
            case 8:
                tipText.setVisibility(View.GONE);
                resId = R.string.trail_time_finish;
                break;
            case 9:
                resId = R.string.member_time_runoutof;
                break;
            case 11:
                resId = R.string.current_game_has_finish;
                break;
            // Unknown tip types fall back to the same text as type 1.
            default:
                resId = R.string.trail_time_finish;
                break;
        }
        return getString(resId);
    }

    /**
     * Reports the exit click with the game name, cloudGameType and gameId, then asks for
     * confirmation instead of closing at once.
     */
    private void reportTrialEndAction(View view) {
        new SimpleBIInfo.Creator("game_33", "云游戏运行页面")
                .rese1(AppConfig.getInstance().biReserve1)
                .rese8("点击 " + "云游戏运行页面" + "-" + "结束页面" + "-" + "退出按钮（" + "xxx" + "游戏）")
                .replaceXXX(gameDetail.gameName)
                .rese2(String.valueOf(gameDetail.cloudGameType))
                .gameId(gameDetail.gameId)
                .submit();
        showExitDialog();
    }

    /**
     * Button 1 (the "no" label) only reports the cancel; the other button reports which guide page
     * was left, disables the primary button, finishes the screen and plays the exit animation.
     */
    public void showExitDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.setLayout(R.layout.dialog_double_btntip_layout);
        builder.setImage(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        builder.setContext(this);
        builder.setContentText(R.id.dialog_content_id, getString(R.string.exit_game_tip));
        builder.setButton1Text(R.id.dialog_button1_id, getString(R.string.no));
        builder.setButton2Text(R.id.dialog_button2_id, getString(R.string.exit_game_sure));
        builder.setButtonBackground(R.drawable.color_stroke_ship_00a680, getResources().getColor(R.color.color_00A680));
        CommonDialog dialog = builder.build();
        dialog.setOnButtonClickListener(button -> {
            if (button == 1) {
                new SimpleBIInfo.Creator("game_3", "云游戏运行页面")
                        .rese1(AppConfig.getInstance().biReserve1)
                        .gameId(gameDetail.gameId)
                        .rese2(String.valueOf(gameDetail.cloudGameType))
                        .rese8("点击 " + "云游戏运行页面" + "-" + "退出游戏按钮" + "-" + "取消退出（" + "xxx游戏名称" + "）")
                        .submit();
            } else {
                // The primary label identifies the guide page: trial_reminder_member4 sends the
                // packet-guide exit event, any other label the member-guide one.
                if (TextUtils.equals(primaryButton.getText(), getString(R.string.trial_reminder_member4))) {
                    new SimpleBIInfo.Creator("tryendpacket_1", "试玩结束页面（引导时长包）").rese1(AppConfig.getInstance().biReserve1).rese8("点击 " + "试玩结束页面（引导时长包）" + "-" + "退出游戏").submit();
                } else {
                    new SimpleBIInfo.Creator("tryendmember_1", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("点击 " + "试玩结束页面（引导会员）" + "-" + "退出游戏").submit();
                }
                // Stops a primary click from starting play while the screen is finishing.
                primaryButton.setClickable(false);
                finishActivity();
                overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
            }
            // Runs for both buttons, so the dialog closes either way.
            dialog.dismiss();
        });
        dialog.show();
        // Neither back nor an outside touch closes the dialog, so one of its two buttons has to be
        // pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Sets the tip text, its visibility and the primary label from tipType alone; type 8 hides the
     * tip, types 9 and 11 make it visible, type 1 leaves visibility as is, and unknown types
     * change nothing.
     */
    public final void updateTipsByType() {
        switch (gameFinishInfo.tipType) {
            case 1:
                tipText.setText(getString(R.string.trail_time_finish));
                primaryButton.setText(getString(R.string.trial_reminder_member4));
                break;
            case 8:
                tipText.setText(getString(R.string.trail_time_finish));
                tipText.setVisibility(View.GONE);
                primaryButton.setText(getString(R.string.reply_again));
                break;
            case 9:
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.member_time_runoutof));
                primaryButton.setText(getString(R.string.trial_reminder_member4));
                break;
            case 11:
                tipText.setText(getString(R.string.current_game_has_finish));
                tipText.setVisibility(View.VISIBLE);
                // 再次玩
                primaryButton.setText(getString(R.string.start_game_again));
                break;
            default:
                break;
        }
    }

    /**
     * On success the loader hands member rights to onMemberRightsLoaded, which opens the loading
     * screen; nothing happens if initBeforeLayout has not created the loader.
     */
    public final void fetchGameDetail() {
        if (gameDetailLoader != null) {
            gameDetailLoader.load(gameDetail, false, this::onMemberRightsLoaded, true);
        }
    }

    private void onMemberRightsLoaded(UserVipInfoBeen.ResultDataBean rights) {
        // The load can finish after the screen is destroyed; returning here keeps it from starting
        // another activity.
        if (isDestroyed) {
            return;
        }
        memberRights = rights;
        startGameLoading();
    }

    public final void updateArchiveTag(final GameDetail gameContentModel) {
        if (noArchiveText == null) {
            return;
        }
        // The tag shows only when archivePath is exactly "0" and GameHelper reports archive
        // support; otherwise it is removed from the layout.
        boolean show = TextUtils.equals(gameContentModel.archivePath,"0") && GameHelper.isArchiveSupported(gameContentModel);
        noArchiveText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Static entry that delegates straight to reportTrialEndPlay on the given activity.
     */
    public static void handlePrimaryClick(BaseGamePlayTimeFinishActivity activity) {
        activity.reportTrialEndPlay();
    }

    /**
     * Opens the land loading activity when portrait is "0" and the portrait one for any other
     * value, passes a launch bundle built with the current member rights, then finishes this
     * screen.
     */
    public final void startGameLoading() {
        Intent intent;
        if (TextUtils.equals(gameDetail.portrait, "0"))
            intent = new Intent(this, GameLoadingLandActivity.class);
        else
            intent = new Intent(this, GameLoadingPortraitActivity.class);
        intent.putExtra("bundle", GameHelper.buildLaunchBundle(gameDetail, memberRights, 3, 0.0F, "timefinish"));
        startActivity(intent);
        finishActivity();
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }

    public final void reportTrialEndPlay() {
        // Codes 1, 9 and 102 to 106 go straight to the report and launch below. For any other code
        // tipType decides: 11 or 8 reloads through retryFetchGame, 1 and 9 fall through to the
        // launch, anything else does nothing. Example: after a successful payment both values are
        // 8, so the click reloads.
        switch (finishCode) {
            case 1:
            case 9:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                break;
            default:
                int tipType = gameFinishInfo.tipType;
                if (tipType == 11 || tipType == 8) {
                    retryFetchGame();
                    return;
                }
                // 只有试玩结束(1)与会员时长用完(9)继续上报并跳转
                if (tipType != 1 && tipType != 9) {
                    return;
                }
                break;
        }
        // Both branches launch play; the label only chooses which analytics event is sent.
        if (TextUtils.equals(primaryButton.getText(), getString(R.string.trial_reminder_member4))) {
            new SimpleBIInfo.Creator("tryendpacket_2", "试玩结束页面（引导时长包）").rese1(AppConfig.getInstance().biReserve1).rese8("点击 " + "试玩结束页面（引导时长包）" + "-" + "开通会员").submit();
            launchGamePlay();
        } else {
            new SimpleBIInfo.Creator("tryendmember_2", "试玩结束页面（引导会员）").rese1(AppConfig.getInstance().biReserve1).rese8("点击 " + "试玩结束页面（引导会员）" + "-" + "开通会员").submit();
            launchGamePlay();
        }
    }

    public final void launchGamePlay() {
        // The "playGame" entry is handed to GameHelper.startGamePlay together with the game and
        // the member rights.
        Bundle bundle = new Bundle();
        bundle.putString("playGame", "playGame");
        GameHelper.startGamePlay(this, bundle, gameDetail, memberRights);
    }

    public final void setupGameIcon() {
        if (gameIconView == null) {
            return;
        }
        // Only cloudGameType 8 gets a corner radius of 3 and a cover loaded into both the icon and
        // coverView; other types keep the icon loaded in initViews.
        if (gameDetail.cloudGameType == 8) {
            gameIconView.setRectRadius(3f);
            GameHelper.loadGameCover(gameDetail, gameIconView, coverView);
        }
    }

    /**
     * EventBus delivers this on the main thread; the screen closes with the same transition as the
     * other exits unless it is already destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinishEvent(GameFinishEvent finishEvent) {
        if (isDestroyed) {
            return;
        }
        finishActivity();
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the density adaptation is in effect before the base
        // class's creation steps run.
        DensityUtil.adaptActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(PayResultEvent event) {
        Logger.log("BaseGamePlayTimeFinishA", "支付超时" + event.isPaySuccess);
        // On success tipType 9 shows current_game_has_finish with start_game_again and other types
        // show "PLAY"; tipType and finishCode then become 8, so the next reportTrialEndPlay
        // reloads through retryFetchGame. A failed payment changes nothing.
        if (event.isPaySuccess) {
            Logger.log("BaseGamePlayTimeFinishA", "没有超时支付成功");
            if (gameFinishInfo.tipType == 9) {
                tipText.setText(getString(R.string.current_game_has_finish));
                primaryButton.setText(getString(R.string.start_game_again));
            } else {
                primaryButton.setText("PLAY");
            }
            gameFinishInfo.tipType = 8;
            finishCode = 8;
        }
    }


    /**
     * Used by reportTrialEndPlay for tipType 8 and 11; it runs the same load as fetchGameDetail.
     */
    public final void retryFetchGame() {
        fetchGameDetail();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the window density adaptation on every resume.
        DensityUtil.adaptWindow(getWindow());
    }
}
