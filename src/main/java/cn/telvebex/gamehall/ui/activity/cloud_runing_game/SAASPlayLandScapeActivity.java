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
     * Supplies the landscape layout. Every id looked up in initFromIntent must exist in this
     * layout, because findViewById returns null for an id that is not in the current content view.
     */
    @Override
    public int requestPlayInfo() {
        return R.layout.aty_saas_play_land;
    }

    @Override
    public void initFromIntent() {
        // Binds the view fields from the layout and reads nothing from the Intent. It has to run
        // after the layout from requestPlayInfo is set as content, or every lookup returns null.
        floatButton2 = this.findViewById(R.id.floatBt);
        pingText = this.findViewById(R.id.pingtv);
        videoView = this.findViewById(R.id.videoView);
        // 加载动画
        loadingLayout = this.findViewById(R.id.loading_layout);
        // 排队的文字
        loginLoadingText = this.findViewById(R.id.login_loading_text);
        // 分辨率切换的动画
        resolutionLayout = this.findViewById(R.id.resolution_relayoutId);
        resolutionText = this.findViewById(R.id.resolution_text);
        resolutionClickButton = this.findViewById(R.id.resolution_click_btn);
        // 网络延迟
        pingLayout = this.findViewById(R.id.ping_rl);
        // 试玩用户布局
        trialUserDragLayout = this.findViewById(R.id.trial_user_drag_lin);
        gameIcon = this.findViewById(R.id.game_icon);
        gameName = this.findViewById(R.id.game_name);
        // 加载
        gameStartLaunchLayout = this.findViewById(R.id.game_satrt_lauch_rel);
        startGameLayout = this.findViewById(R.id.start_game_rel);
        ImageView startGameBootImg = this.findViewById(R.id.start_game_boot_img);
        TextView skipBtn = this.findViewById(R.id.skip_btn);
        TextView adRecordTime = this.findViewById(R.id.ad_record_time);

        gameStartLoadingLayout = this.findViewById(R.id.game_satrt_loading_rel);
        gameGuideView = this.findViewById(R.id.game_guide_view);// 游戏操作指南
        rocketLoadingAnim = this.findViewById(R.id.pcm_eat_pearsId); // 小火箭加载动画

        marqueeView = this.findViewById(R.id.marquee_view); // 滚动文字提示
        gameTips = this.findViewById(R.id.game_tips); // 游戏提示

        // 可拖动的悬浮按钮
        mujiFloatButton = this.findViewById(R.id.MujiFloatButton);

        gameNoArchive = this.findViewById(R.id.game_no_archive); // 无存档提示
        gameIconBg = this.findViewById(R.id.game_icon_bg);// 游戏图标背景
        gameLoadingBg = this.findViewById(R.id.game_loading_bg); // 加载中的背景图片
    }
}
