/*
 * Gives BaseSaasPlayActivity its layout through requestPlayInfo, and initFromIntent binds the play
 * screen's views. These are the drag ball, video view, loading and latency texts, resolution
 * controls, trial drag area, and the launch and loading panels with their tips.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

/**
 * 云游戏运行页
 */
public class SAASPlayActivity extends BaseSaasPlayActivity {

    /**
     * Despite its name, the value returned is a layout resource id.
     */
    @Override
    public int requestPlayInfo() {
        return R.layout.aty_saas_play;
    }

    /**
     * dragButton is configured with portrait as soon as it is bound, so portrait must already hold
     * its value when this runs, and floatBt must exist or the call throws.
     */
    @Override
    public void initFromIntent() {
        // 常用对象初始化
        dragButton = findViewById(R.id.floatBt);
        // 根据横竖屏设置悬浮球
        dragButton.setPortrait(portrait);
        loadingTip = findViewById(R.id.pingtv);
        videoView = findViewById(R.id.videoView);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingText = findViewById(R.id.login_loading_text);
        // 首帧到达后显示的操作提示
        gameTipText = findViewById(R.id.game_tip_text);
        resolutionLayout = findViewById(R.id.resolution_relayoutId);
        resolutionText = findViewById(R.id.resolution_text);
        // 切换分辨率按钮
        resolutionButton = findViewById(R.id.resolution_click_btn);
        timerLayout = findViewById(R.id.ping_rl);
        trialDragLayout = findViewById(R.id.trial_user_drag_lin);
        gameIcon = findViewById(R.id.game_icon);
        gameNameText = findViewById(R.id.game_name);

        // 加载页相关
        launchRel = findViewById(R.id.game_satrt_lauch_rel);
        startGameRel = findViewById(R.id.start_game_rel);
        ImageView startBootImage = findViewById(R.id.start_game_boot_img);
        TextView skipButton = findViewById(R.id.skip_btn);
        TextView adRecordTime = findViewById(R.id.ad_record_time);
        loadingRel = findViewById(R.id.game_satrt_loading_rel);
        guideLayout = findViewById(R.id.game_guide_view);
        rocketAnim = findViewById(R.id.pcm_eat_pearsId);
        tipFlipper = findViewById(R.id.marquee_view);
        tipImage = findViewById(R.id.game_tips);
        noArchiveText = findViewById(R.id.game_no_archive);

        // floatButton comes from MujiFloatButton and is a separate view from the floatBt drag
        // button.
        floatButton = findViewById(R.id.MujiFloatButton);
        iconBgView = findViewById(R.id.game_icon_bg);
        loadingBgImage = findViewById(R.id.game_loading_bg);
    }

}
