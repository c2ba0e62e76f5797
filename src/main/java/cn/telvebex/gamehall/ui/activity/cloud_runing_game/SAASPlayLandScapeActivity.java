/*
 * Supplies the landscape layout and binds its child views to the fields inherited from
 * BaseSaasPlayActivity, so the shared cloud-play code can drive them. Each binding here is a
 * findViewById on the layout returned by requestPlayInfo.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.widget.DragFloatActionButton;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.game.GameGuideLayout;
import cn.telvebex.gamehall.widget.game.RocketLoadingAnim;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;
import cn.telvebex.gamehall.widget.textview.KorolevHeavyTextView;

import com.privilin.hmcp.widgets.HmcpVideoView;

/**
 * 横屏云游戏页面，绑定 BaseSaasPlayActivity 所需的视图
 */

public class SAASPlayLandScapeActivity extends BaseSaasPlayActivity {

    /**
     * Despite its name, this returns no play data, only the layout resource for the landscape
     * screen. That layout must contain every id that initFromIntent looks up.
     */
    @Override
    public int requestPlayInfo() {
        return R.layout.aty_saas_play_land;
    }

    /**
     * Reads nothing from the Intent; it only fills the inherited view fields. findViewById finds
     * these views only after the layout from requestPlayInfo has been set as content, so that must
     * happen first. An id missing from the layout leaves its field null.
     */
    @Override
    public void initFromIntent() {
        dragButton = this.findViewById(R.id.floatBt);
        loadingTip = this.findViewById(R.id.pingtv);
        videoView = this.findViewById(R.id.videoView);
        // 加载动画
        loadingLayout = this.findViewById(R.id.loading_layout);
        // 排队的文字
        loadingText = this.findViewById(R.id.login_loading_text);
        // 首帧到达后显示的操作提示
        gameTipText = this.findViewById(R.id.game_tip_text);
        // 分辨率切换的动画
        resolutionLayout = this.findViewById(R.id.resolution_relayoutId);
        resolutionText = this.findViewById(R.id.resolution_text);
        resolutionButton = this.findViewById(R.id.resolution_click_btn);
        // 网络延迟
        timerLayout = this.findViewById(R.id.ping_rl);
        // 试玩用户布局
        trialDragLayout = this.findViewById(R.id.trial_user_drag_lin);
        gameIcon = this.findViewById(R.id.game_icon);
        gameNameText = this.findViewById(R.id.game_name);
        // 加载
        launchRel = this.findViewById(R.id.game_satrt_lauch_rel);
        startGameRel = this.findViewById(R.id.start_game_rel);
        // These three views are looked up into locals only, so nothing outside this method holds
        // them.
        ImageView startGameBootImg = this.findViewById(R.id.start_game_boot_img);
        TextView skipBtn = this.findViewById(R.id.skip_btn);
        TextView adRecordTime = this.findViewById(R.id.ad_record_time);

        loadingRel = this.findViewById(R.id.game_satrt_loading_rel);
        guideLayout = this.findViewById(R.id.game_guide_view);// 游戏操作指南
        rocketAnim = this.findViewById(R.id.pcm_eat_pearsId); // 小火箭加载动画

        tipFlipper = this.findViewById(R.id.marquee_view); // 滚动文字提示
        tipImage = this.findViewById(R.id.game_tips); // 游戏提示

        // 可拖动的悬浮按钮
        floatButton = this.findViewById(R.id.MujiFloatButton);

        noArchiveText = this.findViewById(R.id.game_no_archive); // 无存档提示
        iconBgView = this.findViewById(R.id.game_icon_bg);// 游戏图标背景
        loadingBgImage = this.findViewById(R.id.game_loading_bg); // 加载中的背景图片
    }
}
