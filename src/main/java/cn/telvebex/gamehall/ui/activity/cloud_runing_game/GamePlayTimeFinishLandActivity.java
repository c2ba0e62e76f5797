/*
 * Binds the same trial-over dialog layout as the portrait variant but gives its panel the
 * landscape start background.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import cn.telvebex.gamehall.R;

public class GamePlayTimeFinishLandActivity extends BaseGamePlayTimeFinishActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout_trail;
    }

    @Override
    public void bindViews() {
        tipText = findViewById(R.id.trail_title);
        exitButton = findViewById(R.id.exit_game);
        primaryButton = findViewById(R.id.get_vip);
        launchRel = findViewById(R.id.trail_rel);
        // This runs straight after the lookup, so trail_rel must exist in dialog_layout_trail or
        // this call throws.
        launchRel.setBackgroundResource(R.mipmap.land_game_start_bg);
        gameNameText = findViewById(R.id.game_name);
        gameIconView = findViewById(R.id.game_icon);
        coverView = findViewById(R.id.game_icon_bg);
        noArchiveText = findViewById(R.id.game_no_archive);
    }

}
