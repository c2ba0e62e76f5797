/*
 * Supplies the activity_cloudgame_web layout to BaseCloudGameActivity and binds the same inherited
 * fields, from the same ids, as the landscape web variant. Only the layout differs.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

public class CloudGameWebActivity extends BaseCloudGameActivity {


    /**
     * Despite its name, the value returned is a layout resource id.
     */
    @Override
    public int getScreenMode() {
        return R.layout.activity_cloudgame_web;
    }


    /**
     * Each id must exist in activity_cloudgame_web, or findViewById returns null and the field
     * stays null.
     */
    @Override
    public void prepareGameView2() {
        gameIcon = findViewById(R.id.game_icon);
        gameNameText = findViewById(R.id.game_name);
        launchRel = findViewById(R.id.game_satrt_lauch_rel);
        trialDragLayout = findViewById(R.id.trial_user_drag_lin);
        startGameRel = findViewById(R.id.start_game_rel);
        ImageView startBootImage = findViewById(R.id.start_game_boot_img);
        TextView skipButton = findViewById(R.id.skip_btn);
        TextView adRecordTime = findViewById(R.id.ad_record_time);
        loadingRel = findViewById(R.id.game_satrt_loading_rel);
        controlLayout = findViewById(R.id.ping_rl);
        x86OnlyView = findViewById(R.id.cadun_tv);
        dragButton = findViewById(R.id.floatBt);
        floatButton = findViewById(R.id.Muji_Float_Button);
        latencyText = findViewById(R.id.pingtv);
        webView = findViewById(R.id.webView);
        resolutionLayout = findViewById(R.id.resolution_relayoutId);
        resolutionText = findViewById(R.id.resolution_text);
        resolutionSwitch = findViewById(R.id.resolution_click_btn);
        loadingLayout = findViewById(R.id.loading_layout);
        guideLayout = findViewById(R.id.game_guide_view);
        rocketAnim = findViewById(R.id.pcm_eat_pearsId);
        tipFlipper = findViewById(R.id.marquee_view);
        tipImage = findViewById(R.id.game_tips);
        noArchiveText = findViewById(R.id.game_no_archive);
        iconBgView = findViewById(R.id.game_icon_bg);
        loadingBgImage = findViewById(R.id.game_loading_bg);
    }
}
