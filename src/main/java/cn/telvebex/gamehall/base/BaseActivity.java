/*
 * Base activity that styles the status bar, registers with EventBus and ObserverRegistry, and
 * calls the subclass hooks in a fixed order inside onCreate. onStart and onStop share a counter,
 * AppSettings.activityCount, across every BaseActivity. When it moves from 0 to 1 or from 1 to 0,
 * the app has entered the foreground or the background, and the code sends BI reports, stores or
 * reads a timestamp and posts an ApplicationBackgroundOrForegroundEvent. isResumed and isDestroyed
 * follow the lifecycle so subclasses can check them, and subclasses override event to receive
 * MessageEvent on the main thread.
 */
package cn.telvebex.gamehall.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.ApplicationBackgroundOrForegroundEvent;

import lib.app.core.event.MessageEvent;
import lib.app.core.config.AppSettings;
import lib.app.core.util.SpCache;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.ObserverRegistry;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.BIReporter;

import lib.app.core.util.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 是否透明
     * @return false/true
     */
    public boolean isStatusBarTransparent() {
        // Opaque by default; onCreate reads this before super.onCreate and before
        // initBeforeLayout, so an override must not depend on anything set up in those hooks.
        return false;
    }

    /**
     * 页面是否自带标题栏（由子类声明，基类不据此做任何事）
     */
    public boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * 需要登录的操作前调用：已登录返回 true；未登录时发起登录并返回 false
     */
    public boolean preLoginCheck() {
        // Returns true with no side effect when logged in; otherwise it starts login with this
        // activity and returns false, so the caller should stop the guarded action.
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        UserManager.getInstance().login(this, null);
        return false;
    }

    /**
     * 关闭当前页面
     */
    public void finishActivity() {
        finish();
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
    }

    /**
     * 初始化布局
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化布局之前
     */
    public abstract void initBeforeLayout();

    /**
     * 页面是否已经被销毁
     */
    public boolean isDestroyed = false;

    /**
     * 是否可见
     */
    public boolean isResumed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Styling happens before super.onCreate and setContentView; special devices get a mode
        // driven by the transparency flag, others get either a transparent bar or a colour
        // resource.
        if (DensityUtil.isSpecialDevice()) {
            LoadingUtil.setStatusBarMode(this, isStatusBarTransparent());
        } else {
            if (isStatusBarTransparent()) {
                LoadingUtil.setTransparentStatusBar(this);
            } else {
                LoadingUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.migu_transparent));
            }
        }
        super.onCreate(savedInstanceState);
        // Registered before any hook runs so events posted during setup reach this page; EventBus
        // rejects classes without a @Subscribe method, which the empty event method supplies.
        EventBus.getDefault().register(this);
        // Runs before setContentView, so it cannot look up views; initViews and initData run after
        // the layout is inflated.
        initBeforeLayout();
        setContentView(getLayoutId());
        // Removed again in onDestroy, after super.onDestroy.
        ObserverRegistry.getInstance().add(this);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        // Set before teardown so anything checking it during onDestroy already sees the page as
        // destroyed.
        isDestroyed = true;
        // Pairs with the register in onCreate; no MessageEvent reaches this page after this line.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ObserverRegistry.getInstance().remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onResume() {
        super.onResume();
        // Stays true from here until onPause clears it.
        isResumed = true;
    }

    @Override
    public void onStart() {
        // Checked before the increment, so only the first started activity sees 0; on a screen
        // switch the new page's onStart runs before the old page's onStop, so the count goes 1, 2,
        // 1 and nothing is reported.
        if (AppSettings.getInstance().activityCount == 0) {
            BIReporter.reportAction("resume", "\u8fdb\u5165 \u524d\u53f0");
            BIReporter.reportDuration("1", 0L);
            // onStop reads this back to measure time spent in the foreground.
            SpCache.put("back_2_activity", System.currentTimeMillis());
            // false marks the foreground; onStop posts true for the background.
            EventBus.getDefault().post(new ApplicationBackgroundOrForegroundEvent(false));
        }
        ++AppSettings.getInstance().activityCount;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Decremented before the check, so only the last stopped activity sees 0.
        --AppSettings.getInstance().activityCount;
        if (AppSettings.getInstance().activityCount == 0) {
            BIReporter.reportAction("resign", "\u8fdb\u5165 \u540e\u53f0");
            // Whole seconds since the stored timestamp; 90,500 ms elapsed gives 90 after integer
            // division.
            BIReporter.reportDuration("3", (System.currentTimeMillis() - SpCache.getLong("back_2_activity")) / 1000L);
            EventBus.getDefault().post(new ApplicationBackgroundOrForegroundEvent(true));
        }
        super.onStop();
    }

    /**
     * Toast 通知
     * @param msg 通知内容
     */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

}
