/*
 * Launch screen built on BaseCircuitActivity that supplies game_start_launch_land_layout and binds
 * its views into the inherited fields in initViews2.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import cn.telvebex.gamehall.R;

public class CircuitLandGameActivity extends BaseCircuitActivity {


    @Override
    public int getLayoutRes() {
        return R.layout.game_start_launch_land_layout;
    }

    /**
     * Uses the same ids as CircuitGameActivity, so this layout has to define each of them for the
     * inherited fields to be set.
     */
    @Override
    public void initViews2() {
        gameImage = findViewById(R.id.game_icon);
        gameNameText = findViewById(R.id.game_name);

        topLayout = findViewById(R.id.game_satrt_lauch_rel);
        loadingLayout = findViewById(R.id.start_game_rel);
        contentLayout = findViewById(R.id.game_satrt_loading_rel);

        loadingAnim = findViewById(R.id.pcm_eat_pearsId);

        tipFlipper = findViewById(R.id.marquee_view);
        robotImage = findViewById(R.id.game_tips);

        floatButton = findViewById(R.id.MujiFloatButton);
        archiveTipText = findViewById(R.id.game_no_archive);
        findViewById(R.id.game_icon_bg);
        launchPicView = findViewById(R.id.game_loading_bg);
    }
}
