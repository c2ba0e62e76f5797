/*
 * Shows a short transition screen between choosing a cloud game and its loading page. It reads the
 * game detail and VIP info from the launch intent and then runs three delayed callbacks. The first
 * fades the image in and switches to landscape when the orientation flag is "0", the second fades
 * it out, and the third opens the landscape or portrait loading activity and finishes this screen.
 * The navigated flag limits that navigation to one call, a CloseGameEvent closes the screen, and
 * Back presses are ignored.
 */
package cn.telvebex.gamehall.ui.activity.cloud_runing_game;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.event.game.CloseGameEvent;
import lib.app.core.util.Logger;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.game.GameHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudGameAnimActivity extends BaseActivity {

    public static final String TAG = "CloudGameAnimActivity";
    public ImageView animImage;
    public Bundle intentBundle;
    public GameDetail gameDetail;
    public UserVipInfoBeen.ResultDataBean vipInfo;
    /**
     * Orientation flag: "0" selects the landscape animation and the landscape loading page, and
     * any other value, including a null from gameDetail.portrait, selects portrait. It stays at
     * "0" when initBeforeLayout exits early.
     */
    public String orientation = "0";
    public boolean navigated;

    @Override
    public void initBeforeLayout() {
        intentBundle = GameHelper.getBundle(getIntent());
        if (intentBundle == null) {
            finishActivity();
            return;
        }

        gameDetail = GameHelper.getGameDetail(intentBundle);
        vipInfo = GameHelper.getVipInfo(intentBundle);

        if (gameDetail == null) {
            finishActivity();
            return;
        }

        orientation = gameDetail.portrait;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_game_anim;
    }

    /**
     * Timeline from this call: at 500 ms the fade-in starts with the landscape switch, at 800 ms
     * the fade-out starts 300 ms into the 500 ms fade-in, and at 1000 ms the loading page opens
     * while the fade-out runs until 1300 ms.
     */
    @Override
    public void initViews() {
        animImage = findViewById(R.id.imageview);
        Logger.log(TAG, "进入过度动画页面");
        //横竖屏动画
        new Handler().postDelayed(this::enterLandscape, 500);
        new Handler().postDelayed(this::fadeOut, 800);
        new Handler().postDelayed(this::launchGameOnce, 1000);
    }

    @Override
    public void initData() {

    }

    private void enterLandscape() {
        fadeIn();
        if ("0".equals(orientation)) {
            Logger.log(TAG, "横屏动画");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public final void fadeIn(){

        ObjectAnimator oa = ObjectAnimator.ofFloat(animImage, "alpha",1f );

        oa.setDuration(500); // 动画时长

        oa.start();

    }
    /** 渐变倒序播放动画的方法 */

    public final void fadeOut(){

        // With a single value, the animator runs from whatever alpha the fade-in has reached down
        // to 0.
        ObjectAnimator oa = ObjectAnimator.ofFloat( animImage,"alpha", 0f);

        oa.setDuration(500); // 动画时长

        oa.start();

    }

    private void launchGameOnce() {
        if (navigated || intentBundle == null) {
            return;
        }
        navigated = true;
        startGameLoading();
    }

    /**
     * 跳转加载页
     */
    public final void startGameLoading() {
        // 带有 gameSimcuitor 标记时不跳转加载页
        if (intentBundle.containsKey("gameSimcuitor")) {
            // Leaves without finishing this screen, and navigated is already true, so no later
            // call retries.
            return;
        }
        Intent intent;
        // TextUtils.equals accepts a null orientation, which falls through to the portrait page.
        if (TextUtils.equals("0", orientation)) {
            intent = new Intent(this, GameLoadingLandActivity.class);
        } else {
            intent = new Intent(this, GameLoadingPortraitActivity.class);
        }
        intent.putExtra("bundle", GameHelper.createBundle(gameDetail, vipInfo, 4, 0));
        startActivity(intent);
        overridePendingTransition(R.anim.migu_anim_activity_in1, R.anim.migu_anim_activity_out1);

        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CloseGameEvent event) {
        if (!isDestroyed) {
            //关掉活动
            finish();
        }
    }

    // 禁止返回
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DensityUtil.applyToActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        DensityUtil.applyToWindow(getWindow());
        super.onResume();
    }

}
