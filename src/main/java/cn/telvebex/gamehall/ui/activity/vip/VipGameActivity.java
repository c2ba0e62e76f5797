/*
 * Hosts a VIPFragment under a TitleView whose back button finishes the activity. Before the layout
 * is built, it starts BIService and reports a "launch" event. initData creates a PageLoader and
 * sends a request using that loader's own params. On destroy, it clears the cached user info, time
 * and name held by the UserManager singleton.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.service.BIService;
import cn.telvebex.gamehall.ui.fragment.VIPFragment;
import cn.telvebex.gamehall.widget.title.TitleView;

import shared.app.core.mvp.loader.PageLoader;
import lib.app.core.util.BIReporter;
import lib.app.core.util.Logger;
import lib.app.core.util.user.UserManager;

public class VipGameActivity extends BaseActivity {
    public TitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.migu_activity_vip_game;
    }

    @Override
    public void initBeforeLayout() {
        startBIService();
        BIReporter.report("launch", "启动 客户端");
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.game_top_layout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added to the container and committed each time initViews runs. It is
        // passed as a fresh instance from newInstance.
        transaction.add(R.id.main_container_content, VIPFragment.newInstance());
        transaction.commit();
        titleView.setOnBackClickListener(this::exitActivity);
    }

    @Override
    public void initData() {
        PageLoader loader = new PageLoader();
        loader.request(loader.params);
    }

    /**
     * 退出当前的activity
     */
    private void exitActivity() {
        finish();
    }

    public final void startBIService() {
        Logger.log("startBIService", "start");
        Intent intent = new Intent(this, BIService.class);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The three cache fields are cleared after super.onDestroy, leaving null info, a time of 0
        // and an empty name.
        UserManager.getInstance().cachedInfo = null;
        UserManager.getInstance().cachedTime  = 0L;
        UserManager.getInstance().cachedName ="";
    }
}
