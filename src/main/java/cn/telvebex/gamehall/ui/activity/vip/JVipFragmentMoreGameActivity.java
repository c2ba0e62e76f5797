/*
 * Shows one of two full-screen game lists, chosen by the int extra "B_ID": 1 is the newest games,
 * fetched page by page, and 2 is the coming-soon games, fetched in a single request.
 * initBeforeLayout reads the type and builds the presenter, passing this activity as its VipView.
 * initViews builds only the adapter for that type, and initData sets the title and sends the first
 * request. The VipView callbacks then fill the adapter and drive the load-more state. pageNumber
 * is shared by requests and callbacks, and a PaySuccessEvent reloads the current list from page 1.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.CommingGamesBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipCommingUpGamesAdapter;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipNewestUpGamesAdapter;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

import lib.app.core.event.pay.PaySuccessEvent;
import core.app.common.mvp.presenter.ClassifyGamePresenter;
import shared.app.core.ui.activity.vip.LoadMoreListener;
import shared.app.core.ui.activity.vip.RefreshListener;
import shared.app.core.ui.activity.vip.NewestLoadMoreListener;
import shared.app.core.ui.activity.vip.BackClickListener;
import lib.app.core.widget.LoadAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class JVipFragmentMoreGameActivity extends BaseActivity implements ClassifyGamePresenter.VipView {

    /**
     * -1 means no type. initBeforeLayout finishes the activity on it, and handleLoginChangedEvent
     * ignores events while it holds.
     */
    public int gameType = -1;

    /**
     * Only the adapter that matches gameType is created; the other stays null. Code that touches
     * an adapter therefore has to pick it by type.
     */
    public VipNewestUpGamesAdapter newestAdapter;
    public VipCommingUpGamesAdapter commingAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView titleView;
    public SwipeToloadLayoutForEnd loadMoreLayout;
    /**
     * Next page of the newest list to request. A reply that arrives while it is 1 replaces the
     * list; later replies are appended.
     */
    public int pageNumber;
    public ClassifyGamePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_fragment_jmore_game;
    }

    @Override
    public void initBeforeLayout() {
        pageNumber = 1;
        gameType = getIntent().getIntExtra("B_ID", -1);
        if (gameType == -1) {
            finish();
            return;
        }
        // The presenter is built only after a valid type is read, because the early return above
        // skips it.
        presenter = new ClassifyGamePresenter(this);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        ImageView backView = (ImageView) findViewById(R.id.history_back);
        loadMoreLayout = (SwipeToloadLayoutForEnd) findViewById(R.id.swipeToLoadLayout);
        // Load-more on the outer swipe layout starts off. enableLoadMore and onCommingGamesLoaded
        // turn it on once a list has reached its end.
        loadMoreLayout.setLoadMoreEnabled(false);
        loadMoreLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Type 1 gets the newest adapter, with a load animation and adapter-level load-more. Type
        // 2 gets the coming-soon adapter, with showComingSoon set and no adapter load-more
        // listener, because its whole list arrives at once.
        switch (gameType) {
            case 1:
                newestAdapter = new VipNewestUpGamesAdapter(this, 0);
                newestAdapter.openLoadAnimation(new LoadAnimation());
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                layoutManager1.setSmoothScrollbarEnabled(true);
                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutManager1);
                // A change duration of zero turns off the item-change animation, so rows updated
                // in place are redrawn at once.
                recyclerView.getItemAnimator().setChangeDuration(0L);
                recyclerView.setAdapter(newestAdapter);
                newestAdapter.isFirstOnly(false);
                newestAdapter.setOnLoadMoreListener(new NewestLoadMoreListener(this), recyclerView);
                break;
            case 2:
                commingAdapter = new VipCommingUpGamesAdapter(this, 1);
                commingAdapter.showComingSoon = true;
                commingAdapter.isFirstOnly(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.getItemAnimator().setChangeDuration(0L);
                recyclerView.setAdapter(commingAdapter);
                break;
        }
        backView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void initData() {
        switch (gameType) {
            case 1:
                titleView.setText(getString(R.string.game_library_home_page_new_release));
                // The first newest request uses pageNumber 1, so its reply goes through setNewData
                // rather than addData.
                presenter.requestNewestGames(pageNumber, false);
                break;
            case 2:
                titleView.setText(getString(R.string.coming_soon));
                // Coming-soon is requested with an empty string and no page number, and its reply
                // is treated as the complete list.
                presenter.requestCommingGames("");
                break;
        }

    }


    /**
     * Called when the newest list comes back empty, so the outer layout's LoadMoreListener can run
     * from then on.
     */
    public final void enableLoadMore() {
        loadMoreLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onClassifyNameLoaded(ClassifyNameBeen beenList) {

    }

    @Override
    public void onUserVipInfoLoaded(UserVipInfoBeen bean, int type) {

    }

    @Override
    public void onMemberRightsLoaded(UserVipInfoBeen.ResultDataBean.MemberRightsBean bean) {

    }

    @Override
    public void onClassifyLoaded(ClassifyBeen been) {

    }

    @Override
    public void onCommingGamesLoaded(ArrayList<CommingGamesBean.ResultDataBean> infos) {
        // Replies that arrive after the activity is destroyed are dropped before any view is
        // touched.
        if (isDestroyed) return;
        refreshLayout.setRefreshing(false);
        if (infos != null && !infos.isEmpty()) {
            ArrayList<GameDetail> arrayList = new ArrayList<>() ;
            // Each result contributes its gameInfoResp, in the order received, so the adapter gets
            // GameDetail items directly.
            for (CommingGamesBean.ResultDataBean bean:infos){
                GameDetail detail = bean.gameInfoResp;
                arrayList.add(detail);
            }
            commingAdapter.setNewData(arrayList);
            // The full list is already shown, so adapter load-more ends at once. If data came
            // back, the outer load-more is enabled; if the reply was empty or null, it is
            // disabled.
            commingAdapter.loadMoreEnd(true);
            loadMoreLayout.setLoadMoreEnabled(true);
        } else {
            commingAdapter.loadMoreEnd(true);
            loadMoreLayout.setLoadMoreEnabled(false);
        }
        // Set after every coming-soon reply, empty or not. A PaySuccessEvent puts it back to 1.
        pageNumber = -1;
    }

    @Override
    public void onHotGamesLoaded(ArrayList<VipHotGameBeen.ResultDataBean> infos) {

    }

    @Override
    public void onGameListLoaded(List<GameDetail> beanList) {
        if (isDestroyed) return;
        refreshLayout.setRefreshing(false);
        // If pages 1 and 2 each return 10 games, pageNumber goes 1, 2, 3. An empty page 3 then
        // ends adapter loading, enables the outer load-more and leaves pageNumber at 3.
        if (beanList == null || beanList.isEmpty()) {
            newestAdapter.loadMoreEnd(true);
            enableLoadMore();
        } else {
            // Page 1 replaces the list (setNewData) and later
            // pages are appended (addData).
            if (pageNumber == 1) {
                newestAdapter.setNewData(beanList);
            } else {
                newestAdapter.addData((Collection<GameDetail>) beanList);
            }
            newestAdapter.loadMoreComplete();
            pageNumber++;
        }
    }

    @Override
    public void onChooseGamesLoaded(ArrayList<VipChooseGameBeen.ResultDataBean> infos) {

    }

    @Override
    public void onRequestFailed() {
        // Stops the refresh spinner, then marks load-more as failed on whichever adapter belongs
        // to the current gameType.
        refreshLayout.setRefreshing(false);
        switch (gameType) {
            case 2:
                commingAdapter.loadMoreFail();
                break;
            case 1:
                newestAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onLoadFailed(int failType) { // 2 最新上架，4 即将上架
        refreshLayout.setRefreshing(false);
        switch (failType) {
            case 2:
                newestAdapter.loadMoreEnd();
                break;
            case 4:
                commingAdapter.loadMoreEnd();
                break;
        }
    }

    /**
     * Receives PaySuccessEvent on the main thread. It resets pageNumber to 1 before requesting, so
     * the newest reply replaces the list instead of appending to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginChangedEvent(PaySuccessEvent event) {
        if (gameType == -1) return;
        switch (gameType) {
            case 1:
                pageNumber = 1;
                presenter.requestNewestGames(pageNumber, false);
                break;
            case 2:
                pageNumber = 1;
                presenter.requestCommingGames("");
                break;
        }
    }

}
