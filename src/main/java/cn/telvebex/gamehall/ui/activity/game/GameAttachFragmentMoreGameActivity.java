/*
 * Shows one paged game list, chosen by the B_ID extra: featured subjects, host games, games within
 * a category, category games or floor games. initBeforeLayout reads the extras and creates three
 * presenters. initViews builds the single adapter that matches bizType, and initData requests the
 * current page. Each result callback stops the refresh spinner and either replaces the list on
 * page 1 or appends to it, then advances page. An empty or missing result ends load-more on the
 * adapter and switches on load-more in the outer layout.
 */
package cn.telvebex.gamehall.ui.activity.game;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamelibrary.HostGameBean;
import cn.telvebex.gamehall.model.bean.gamelibrary.SelectSubjectsBean;
import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.CommingGamesBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.GameClassifyBaseAdapterForGameAttachFragment;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.GameClassifyForGamesAdapter;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.HostGameAdapter;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;
import cn.telvebex.gamehall.widget.title.TitleView;

import core.app.common.mvp.presenter.ClassifyGamePresenter;
import app.gamehall.common.mvp.presenter.FloorGamePresenter;
import app.gamehall.common.mvp.presenter.GameListPresenter;
import app.gamehall.common.ui.activity.game.BackClickListener;
import app.gamehall.common.ui.activity.game.ClassifyBaseLoadMoreListener;
import app.gamehall.common.ui.activity.game.ClassifyGamesLoadMoreListener;
import app.gamehall.common.ui.activity.game.FloorGamesLoadMoreListener;
import app.gamehall.common.ui.activity.game.GamesLoadMoreListener;
import app.gamehall.common.ui.activity.game.GamesRefreshListener;
import app.gamehall.common.ui.activity.game.HostGameLoadMoreListener;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.widget.LoadAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GameAttachFragmentMoreGameActivity extends BaseActivity implements GameListPresenter.GameListView, ClassifyGamePresenter.VipView, FloorGamePresenter.FloorGameView {

    /**
     * These keys are static, so they are shared by every instance of this activity and keep their
     * values after it closes.
     */
    public static int classifyId = -1;//分类id
    public static int type = -1;
    public static String className;//分类名字
    /**
     * Not read from the Intent; it holds the queryTime of the last successful host-games response
     * and is sent with the next request.
     */
    public static String queryTime;//主机游戏查询时间
    public static String floorId;//楼层id

    public TitleView titleView;
    /**
     * The page to request next. It starts at 1 and grows by one after each non-empty result, so
     * page 1 always means "replace the list".
     */
    public int page;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SwipeToloadLayoutForEnd loadMoreLayout;
    public GameListPresenter gameListPresenter;
    public ClassifyGamePresenter classifyPresenter;//分类游戏
    public FloorGamePresenter floorPresenter;//楼层游戏
    public HostGameAdapter hostGameAdapter;//主机游戏Adapter
    public GameClassifyForGamesAdapter classifyGamesAdapter;//游戏分类中的游戏Adapter
    public GameClassifyBaseAdapterForGameAttachFragment classifyBaseAdapter;//分类游戏Adapter
    public GameClassifyForGamesAdapter classifyGamesListAdapter;//楼层游戏Adapter
    /**
     * B_ID类型：10 精选专题，11 主机游戏，12 游戏分类中的游戏，13 分类游戏，20 楼层游戏
     */
    public int bizType = -1;

    @Override
    public void initBeforeLayout() {
        page = 1;
        Intent intent = getIntent();
        // Only the values 10, 11, 12, 13 and 20 are handled later. A missing B_ID ends the
        // activity before any presenter exists.
        bizType = intent.getIntExtra("B_ID", -1);
        classifyId = intent.getIntExtra("classiflyId", -1);
        type = intent.getIntExtra("type", -1);
        className = intent.getExtras().getString("classiflyName");
        floorId = intent.getExtras().getString("floor_id");
        if (bizType == -1) {
            finish();
            return;
        }
        // Only the floor presenter is attached to this view through attachView; the other two
        // receive the view through their constructors.
        gameListPresenter = new GameListPresenter(this);
        classifyPresenter = new ClassifyGamePresenter(this);
        floorPresenter = new FloorGamePresenter();
        floorPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.titleview);
        recyclerView = findViewById(R.id.swipe_target);
        loadMoreLayout = findViewById(R.id.swipeToLoadLayout);
        // Load-more in the outer layout stays off until a callback gets an empty result and calls
        // enableLoadMore.
        loadMoreLayout.setLoadMoreEnabled(false);
        loadMoreLayout.setOnLoadMoreListener(new GamesLoadMoreListener(this));
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new GamesRefreshListener(this));
        // Only one adapter is created, the one matching bizType, and the other adapter fields stay
        // null. Bizcategory 10 creates no adapter and no layout manager.
        switch (bizType) {
            case 20://楼层游戏
                classifyGamesListAdapter = new GameClassifyForGamesAdapter(this, 3);
                classifyGamesListAdapter.openLoadAnimation(new LoadAnimation());
                LinearLayoutManager layoutmanager3 = new LinearLayoutManager(this);
                layoutmanager3.setSmoothScrollbarEnabled(true);
                layoutmanager3.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutmanager3);
                //关闭change动画，避免条目刷新时闪烁
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.setAdapter(classifyGamesListAdapter);
                classifyGamesListAdapter.setOnLoadMoreListener(new FloorGamesLoadMoreListener(this), recyclerView);
                break;
            case 11://主机游戏
                hostGameAdapter = new HostGameAdapter(this, 1, null);
                hostGameAdapter.openLoadAnimation(new LoadAnimation());
                LinearLayoutManager layoutmanager2 = new LinearLayoutManager(this);
                layoutmanager2.setSmoothScrollbarEnabled(true);
                layoutmanager2.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutmanager2);
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.setAdapter(hostGameAdapter);
                hostGameAdapter.setOnLoadMoreListener(new HostGameLoadMoreListener(this), recyclerView);
                break;
            case 12://游戏分类中的游戏
                classifyGamesAdapter = new GameClassifyForGamesAdapter(this, 2);
                classifyGamesAdapter.openLoadAnimation(new LoadAnimation());
                LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
                layoutmanager.setSmoothScrollbarEnabled(true);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutmanager);
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.setAdapter(classifyGamesAdapter);
                classifyGamesAdapter.setOnLoadMoreListener(new ClassifyGamesLoadMoreListener(this), recyclerView);
                break;
            case 13://分类游戏
                classifyBaseAdapter = new GameClassifyBaseAdapterForGameAttachFragment(this, 2);
                classifyBaseAdapter.openLoadAnimation(new LoadAnimation());
                LinearLayoutManager layoutmanager1 = new LinearLayoutManager(this);
                layoutmanager1.setSmoothScrollbarEnabled(true);
                layoutmanager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(layoutmanager1);
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.setAdapter(classifyBaseAdapter);
                classifyBaseAdapter.setOnLoadMoreListener(new ClassifyBaseLoadMoreListener(this), recyclerView);
                break;
        }
        titleView.setOnBackClickListener(new BackClickListener(this));
        // Pull-to-refresh is allowed only when the list is scrolled to its top; see
        // canChildScrollUp.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_attach_fragment_more_game;
    }

    /**
     * Returning true tells SwipeRefreshLayout that the child can still scroll up, which blocks the
     * refresh gesture. If the first fully visible item is at position 3, the result is true and
     * refresh is blocked. At position 0 the result is false and refresh can start. If no item is
     * fully visible, the position is -1, so refresh is also blocked.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        if (loadMoreLayout == null) {
            return false;
        }
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        return position != 0;
    }

    @Override
    public void initData() {
        // When the network is offline, nothing is requested, load-more is switched off and page is
        // left unchanged.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.net_disconnect_check);
            loadMoreLayout.setLoadMoreEnabled(false);
            return;
        }
        switch (bizType) {
            case 10://精选专题
                titleView.setTitle("精选专题");
                // Subjects are requested in pages of 14 items.
                gameListPresenter.requestSubjects(page, 14, 1);
                break;
            case 20://楼层游戏
                titleView.setTitle(className);
                // The floor API takes the page number and the page size of 10 as strings.
                floorPresenter.requestFloorGames(false, floorId, page + "", 10 + "");
                break;
            case 11://主机游戏
                titleView.setTitle(className);
                // Only type 1 sends 1 as the flag; every other value, including the default -1,
                // sends 0.
                if (type == 1) {
                    gameListPresenter.requestHostGames(classifyId, page, 1, queryTime);
                } else {
                    gameListPresenter.requestHostGames(classifyId, page, 0, queryTime);
                }
                break;
            case 12://游戏分类中的游戏
                titleView.setTitle(className);
                gameListPresenter.requestClassifyGames(classifyId, page);
                break;
            case 13://分类游戏
                titleView.setTitle(className);
                classifyPresenter.requestGameList(classifyId + "", page, false);
                break;
        }
    }

    @Override
    public void onFloorGamesLoaded(boolean isSuccess, List<GameDetail> floorGames) {
        // Responses that arrive after the activity is destroyed are dropped, so the views are not
        // touched.
        if (isDestroyed) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Only a successful, non-empty page is added to the list. For example, with page at 1, the
        // first result replaces the list and page becomes 2, and the next result is appended.
        if (floorGames != null && !floorGames.isEmpty() && isSuccess) {
            // Page 1 replaces the list (setNewData) and later pages are appended (addData).
            if (page == 1) {
                classifyGamesListAdapter.setNewData(floorGames);
            } else {
                classifyGamesListAdapter.addData((Collection<? extends GameDetail>) floorGames);
            }
            classifyGamesListAdapter.loadMoreComplete();
            page++;
        } else {
            // An empty page or a failure marks the end of the list. The true argument is passed to
            // the adapter's loadMoreEnd, and load-more is then switched on in the outer layout.
            classifyGamesListAdapter.loadMoreEnd(true);
            enableLoadMore();
        }
    }

    @Override
    public void onHostGamesLoaded(ClassifyBeen classifyBeen) {
        if (isDestroyed) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (classifyBeen != null && classifyBeen.resultData != null && !classifyBeen.resultData.gameList.isEmpty()) {
            //将数据转换为HostGameBean列表
            List<HostGameBean> gameList = new ArrayList<>();
            for (int i = 0; i < classifyBeen.resultData.gameList.size(); i++) {
                HostGameBean hostGameBean = new HostGameBean();
                hostGameBean.setMouldType(1);
                hostGameBean.setGameDetail(classifyBeen.resultData.gameList.get(i));
                gameList.add(hostGameBean);
            }
            if (page == 1) {
                hostGameAdapter.setNewData(gameList);
            } else {
                hostGameAdapter.addData((Collection<? extends HostGameBean>) gameList);
            }
            hostGameAdapter.loadMoreComplete();
            page++;
            // The server's queryTime is kept for the next host-games request, which initData sends
            // with page.
            queryTime = classifyBeen.resultData.queryTime;
        } else {
            hostGameAdapter.loadMoreEnd(true);
            enableLoadMore();
        }
    }


    @Override
    public void onClassifyGamesLoaded(ClassifyBeen classifyBeen) {
        if (isDestroyed) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // An empty or missing gameList ends paging. This check, unlike the one in
        // onClassifyLoaded, does not test gameList for null.
        if (classifyBeen == null || classifyBeen.resultData == null || classifyBeen.resultData.gameList.isEmpty()) {
            classifyGamesAdapter.loadMoreEnd(true);
            enableLoadMore();
        } else {
            if (page == 1) {
                classifyGamesAdapter.setNewData(classifyBeen.resultData.gameList);
            } else {
                classifyGamesAdapter.addData((Collection<? extends GameDetail>) classifyBeen.resultData.gameList);
            }
            classifyGamesAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onClassifyLoaded(ClassifyBeen classifyBeen) {
        if (isDestroyed) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (classifyBeen == null || classifyBeen.resultData == null || classifyBeen.resultData.gameList == null || classifyBeen.resultData.gameList.isEmpty()) {
            classifyBaseAdapter.loadMoreEnd(true);
            enableLoadMore();
        } else {
            if (page == 1) {
                classifyBaseAdapter.setNewData(classifyBeen.resultData.gameList);
            } else {
                classifyBaseAdapter.addData((Collection<? extends GameDetail>) classifyBeen.resultData.gameList);
            }
            classifyBaseAdapter.loadMoreComplete();
            page++;
        }
    }

    /**
     * Left empty, so a plain game-list result has no effect on this screen.
     */
    @Override
    public void onGameListLoaded(List<GameDetail> gameList) {

    }

    /**
     * 精选专题
     *
     * @param selectSubjectsBeans
     */
    @Override
    public void onSubjectsLoaded(List<SelectSubjectsBean> selectSubjectsBeans) {
        if (isDestroyed) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (selectSubjectsBeans == null || selectSubjectsBeans.isEmpty()) {
            enableLoadMore();
        } else {
            page++;
        }
    }


    private void enableLoadMore() {
        loadMoreLayout.setLoadMoreEnabled(true);
    }

    /**
     * The codes come from the presenter and do not match bizType. Presenter code 13 ends the
     * host-games adapter, 14 the category-games adapter and 5 the category adapter. Code 11 and
     * any other code only stop the refresh spinner. loadMoreEnd is called without the true
     * argument that the empty-result paths pass.
     */
    @Override
    public void onLoadFailed(int gameListPresenterType) {
        refreshLayout.setRefreshing(false);
        if (gameListPresenterType == 11) {
            return;
        } else {
            if (gameListPresenterType == 14) {//游戏分类中的游戏
                classifyGamesAdapter.loadMoreEnd();
            } else if (gameListPresenterType == 13) {
                hostGameAdapter.loadMoreEnd();
            } else {
                if (gameListPresenterType == 5) {  //分类游戏
                    classifyBaseAdapter.loadMoreEnd();
                }
            }
        }
    }

    /**
     * This and the following ClassifyGamePresenter.VipView callbacks are left empty, so those
     * results change nothing on this screen.
     */
    @Override
    public void onClassifyNameLoaded(ClassifyNameBeen classifyBeen) {

    }

    @Override
    public void onCommingGamesLoaded(ArrayList<CommingGamesBean.ResultDataBean> commingGamesBeen) {

    }

    @Override
    public void onHotGamesLoaded(ArrayList<VipHotGameBeen.ResultDataBean> hotGamesBeen) {

    }

    @Override
    public void onChooseGamesLoaded(ArrayList<VipChooseGameBeen.ResultDataBean> chooseGamesBeen) {

    }

    @Override
    public void onMemberRightsLoaded(UserVipInfoBeen.ResultDataBean.MemberRightsBean memberRights) {

    }

    @Override
    public void onUserVipInfoLoaded(UserVipInfoBeen userVipInfoBeen, int isVip) {

    }

    /**
     * This path chooses the adapter by bizType, not by a presenter code. Bizcategory 10 and
     * bizType 20 only stop the spinner. Types 11, 12 and 13 mark the pending load-more as failed,
     * which differs from the ended state set on empty results.
     */
    @Override
    public void onRequestFailed() {
        refreshLayout.setRefreshing(false);
        if (bizType == 10) {
            //精选专题
            return;
        } else if (bizType == 11) {
            hostGameAdapter.loadMoreFail();
        } else if (bizType == 12) {//游戏分类中的游戏
            classifyGamesAdapter.loadMoreFail();
        } else {
            if (bizType == 13) {//分类游戏
                classifyBaseAdapter.loadMoreFail();
            }
        }
    }
}
