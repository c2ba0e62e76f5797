/*
 * Gives BaseGameLoadingActivity its layout through getLayoutId2, and bindViews binds the views the
 * base class works with. These include the launch panel, the tip marquee, the queue-position
 * texts, separate VIP and non-VIP waiting groups, and the recommended-games list. The portrait
 * variant binds the same ids into the same fields and differs only in layout.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

/**
 * 云游戏加载页，横屏
 */
public class GameLoadingLandActivity extends BaseGameLoadingActivity {

    /**
     * Returns the layout resource id for this orientation.
     */
    @Override
    public int getLayoutId2() {
        return R.layout.game_start_launch_land_layout;
    }

    /**
     * All ids must exist in game_start_launch_land_layout, because a missing id leaves its field
     * null.
     */
    @Override
    public void bindViews() {
        gameIconView = findViewById(R.id.game_icon);
        gameNameText = findViewById(R.id.game_name);
        loadingLayout = findViewById(R.id.game_satrt_lauch_rel);
        queueInfoLayout = findViewById(R.id.start_game_rel);
        ImageView startBootImage = findViewById(R.id.start_game_boot_img);
        TextView skipButton = findViewById(R.id.skip_btn);
        TextView adRecordTime = findViewById(R.id.ad_record_time);
        waitLayout = findViewById(R.id.game_satrt_loading_rel);
        rocketAnim = findViewById(R.id.pcm_eat_pearsId);
        tipFlipper = findViewById(R.id.marquee_view);
        robotImage = findViewById(R.id.game_tips);
        floatButton = findViewById(R.id.MujiFloatButton);
        queueHintText = findViewById(R.id.wait_title);
        queueSequenceText = findViewById(R.id.wait_currtnt_progress);
        recommendList = findViewById(R.id.wait_other_game_list);
        // backButton holds the view whose id is wiat_buy_vip.
        backButton = findViewById(R.id.wiat_buy_vip);
        queueLayout = findViewById(R.id.wait_rel);
        shadowView = findViewById(R.id.prepare_bg);
        archiveTipText = findViewById(R.id.game_no_archive);
        placeholderView = findViewById(R.id.game_icon_bg);
        recommendLayout = findViewById(R.id.other_game_record);
        fireTipView = findViewById(R.id.wait_other_tip_view);
        gameImageView = findViewById(R.id.wait_card);
        // VIP and non-VIP waiting views are bound as two separate groups, each with its own title
        // and queue-position text.
        vipGroup = findViewById(R.id.vip_wait_group);
        nonVipGroup = findViewById(R.id.wait_group);
        vipWaitText = findViewById(R.id.vip_wait_title);
        vipQueueText = findViewById(R.id.vip_wait_currtnt_progress);
        launchImage = findViewById(R.id.game_loading_bg);
        vipTipText = findViewById(R.id.open_vip_tip);
    }

}
