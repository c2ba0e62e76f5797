/*
 * Shows and saves three video-play preferences through PrefUtils. The game_play_any boolean
 * defaults to true for the any-network row, and false marks the only-Wi-Fi row. The home_recommend
 * int uses 0 for no-play (also the default), 1 for any network and 2 for only Wi-Fi. The
 * play_in_silent_mode boolean defaults to false. initView reads the stored values to mark the
 * rows, and each click or switch change marks the row and writes its value at once, so there is no
 * separate save step. The two row groups each show exactly one visible icon whenever the stored
 * value is one the code writes.
 */
package com.elvevan.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.usercenter.R;

/**
 * App视屏播放设置界面
 */
public class VideoPlaySettingsActivity extends BaseActivity {
    /**
     * 游戏播放设置原始选中状态
     */
    private ImageView gamePlayAnyIcon, gamePlayWifiIcon;

    /**
     * 服务器推荐内容设置原始选中状态
     */
    private ImageView homeRecommendAnyIcon, homeRecommendWifiIcon, homeRecommendNoPlayIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_settings);
        initView();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.uc_video_play));
        // One listener serves all five rows and tells them apart by view id.
        OptionClickListener listener = new OptionClickListener();

        LinearLayout linearLayout = findViewById(R.id.game_play_any_ll);
        linearLayout.setOnClickListener(listener);

        linearLayout = findViewById(R.id.game_play_only_wifi_ll);
        linearLayout.setOnClickListener(listener);

        linearLayout = findViewById(R.id.home_recommendation_any_ll);
        linearLayout.setOnClickListener(listener);

        linearLayout = findViewById(R.id.home_recommendation_only_wifi_ll);
        linearLayout.setOnClickListener(listener);

        linearLayout = findViewById(R.id.home_recommendation_no_play_ll);
        linearLayout.setOnClickListener(listener);

        gamePlayAnyIcon = findViewById(R.id.game_play_any_iv);
        gamePlayWifiIcon = findViewById(R.id.game_play_only_wifi_iv);
        homeRecommendAnyIcon = findViewById(R.id.home_recommendation_any_iv);
        homeRecommendWifiIcon = findViewById(R.id.home_recommendation_only_wifi_iv);
        homeRecommendNoPlayIcon = findViewById(R.id.home_recommendation_no_play_iv);
        // With nothing stored, the default true marks the any-network game row.
        if (PrefUtils.getBooleanPref("game_play_any", true, VideoPlaySettingsActivity.this)) {
            gamePlayAnyIcon.setVisibility(View.VISIBLE);
            gamePlayWifiIcon.setVisibility(View.GONE);
        } else {
            gamePlayAnyIcon.setVisibility(View.GONE);
            gamePlayWifiIcon.setVisibility(View.VISIBLE);
        }
        // 0, 1 and 2 mark no-play, any-network and only-Wi-Fi. Any other stored value falls to
        // default and leaves all three icons as the layout set them.
        int flag = PrefUtils.getIntPref("home_recommend", 0, VideoPlaySettingsActivity.this);
        switch (flag){
            case 0:
                homeRecommendAnyIcon.setVisibility(View.GONE);
                homeRecommendWifiIcon.setVisibility(View.GONE);
                homeRecommendNoPlayIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                homeRecommendAnyIcon.setVisibility(View.VISIBLE);
                homeRecommendWifiIcon.setVisibility(View.GONE);
                homeRecommendNoPlayIcon.setVisibility(View.GONE);
                break;
            case 2:
                homeRecommendAnyIcon.setVisibility(View.GONE);
                homeRecommendWifiIcon.setVisibility(View.VISIBLE);
                homeRecommendNoPlayIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        Switch aSwitch = findViewById(R.id.play_in_silent_mode_switch);
        // The listener is attached before setChecked, so restoring a true value fires it and
        // writes the same value back.
        aSwitch.setOnCheckedChangeListener(new SilentModeCheckListener());
        boolean playInSilentMode = PrefUtils.getBooleanPref("play_in_silent_mode", false,
            VideoPlaySettingsActivity.this);
        aSwitch.setChecked(playInSilentMode);
    }

    /**
     * 响应控件点击事件
     */
    private class OptionClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View view) {
            int id = view.getId();
            // Each branch marks one icon in its group, hides the others and writes the pref at
            // once, using the values initView reads.
            if (id == R.id.game_play_any_ll) {
                gamePlayAnyIcon.setVisibility(View.VISIBLE);
                gamePlayWifiIcon.setVisibility(View.GONE);
                PrefUtils.setBooleanPref("game_play_any", true, VideoPlaySettingsActivity.this);
            } else if (id == R.id.game_play_only_wifi_ll) {
                gamePlayAnyIcon.setVisibility(View.GONE);
                gamePlayWifiIcon.setVisibility(View.VISIBLE);
                PrefUtils.setBooleanPref("game_play_any", false, VideoPlaySettingsActivity.this);
            } else if (id == R.id.home_recommendation_any_ll) {
                homeRecommendAnyIcon.setVisibility(View.VISIBLE);
                homeRecommendWifiIcon.setVisibility(View.GONE);
                homeRecommendNoPlayIcon.setVisibility(View.GONE);
                // 1 is read back by the case 1 branch in initView.
                PrefUtils.setIntPref("home_recommend", 1, VideoPlaySettingsActivity.this);
            } else if (id == R.id.home_recommendation_only_wifi_ll) {
                homeRecommendAnyIcon.setVisibility(View.GONE);
                homeRecommendWifiIcon.setVisibility(View.VISIBLE);
                homeRecommendNoPlayIcon.setVisibility(View.GONE);
                // 2 is read back by the case 2 branch in initView.
                PrefUtils.setIntPref("home_recommend", 2, VideoPlaySettingsActivity.this);
            } else if (id == R.id.home_recommendation_no_play_ll) {
                homeRecommendAnyIcon.setVisibility(View.GONE);
                homeRecommendWifiIcon.setVisibility(View.GONE);
                homeRecommendNoPlayIcon.setVisibility(View.VISIBLE);
                // 0 matches both the case 0 branch and the default used in initView.
                PrefUtils.setIntPref("home_recommend", 0, VideoPlaySettingsActivity.this);
            }
        }
    }

    /**
     * 静音模式是否播放设置
     */
    private class SilentModeCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Both branches store the same value as isChecked.
            if (isChecked) {
                PrefUtils.setBooleanPref("play_in_silent_mode", true, VideoPlaySettingsActivity.this);
            } else {
                PrefUtils.setBooleanPref("play_in_silent_mode", false, VideoPlaySettingsActivity.this);
            }
        }
    }
}
