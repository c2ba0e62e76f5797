/*
 * Shows a game list of one of three kinds: 0 is the newest games, 1 is the coming-soon games, and
 * 2 is the games of one class named by the "className" and "classId" extras. When the intent has
 * no "gameType" extra, the type is 2. One BaseAdapterForVipFragment serves every type. initViews
 * sets whether paging is on, initData sets the title and sends the request, and the VipView
 * callbacks fill the adapter. pageNumber starts at 1; the first reply replaces the data and each
 * later non-empty reply is appended.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.content.Intent;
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
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.BaseAdapterForVipFragment;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

import core.app.common.mvp.presenter.ClassifyGamePresenter;
import shared.app.core.ui.activity.vip.CommingLoadMoreListener;
import shared.app.core.ui.activity.vip.VipBackClickListener;
import shared.app.core.ui.activity.vip.VipLoadMoreListener;
import lib.app.core.widget.LoadAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VipFragmentMoreGameActivity extends BaseActivity implements ClassifyGamePresenter.VipView {

    public int gameType;
    /**
     * className and classId are read only when "gameType" is absent. They stay null when the extra
     * is given, even if its value is 2.
     */
    public String className;
    public String classId;
    public BaseAdapterForVipFragment adapter;
    public TextView titleView;
    public SwipeToloadLayoutForEnd loadMoreLayout;
    public int pageNumber;
    public ClassifyGamePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_fragment_more_game;
    }

    @Override
    public void initBeforeLayout() {
        pageNumber = 1;
        Intent intent = getIntent();
        if(intent.hasExtra("gameType")){
            gameType = intent.getIntExtra("gameType", 0);
        }else {
            gameType = 2;
            className = intent.getStringExtra("className");
            classId = intent.getStringExtra("classId");
        }
        // The adapter is created before the layout so that initViews can attach it and initData
        // can set hidePutAway or labelName on it.
        adapter = new BaseAdapterForVipFragment(this, gameType);
        presenter = new ClassifyGamePresenter(this);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        loadMoreLayout = (SwipeToloadLayoutForEnd) findViewById(R.id.swipeToLoadLayout);
        // Outer load-more starts off. onClassifyLoaded and onGameListLoaded enable it only when a
        // paged reply comes back empty.
        loadMoreLayout.setLoadMoreEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        ImageView backView = (ImageView) findViewById(R.id.history_back);
        // Types 1 and 3 turn load-more off and get no CommingLoadMoreListener. All other types
        // get both.
        if(gameType==1||gameType==3){
            adapter.setEnableLoadMore(false);
        }else {
            adapter.setEnableLoadMore(true);
            // Only the paged types bind the adapter to the recycler view and get the load
            // animation, before the CommingLoadMoreListener is attached.
            adapter.bindToRecyclerView(recyclerView);
            adapter.openLoadAnimation(new LoadAnimation());
            adapter.setOnLoadMoreListener(new CommingLoadMoreListener(this), recyclerView);
        }
        backView.setOnClickListener(new VipBackClickListener(this));
        // VipLoadMoreListener is attached for every type, but it can fire only after a callback
        // has enabled load-more on this layout.
        loadMoreLayout.setOnLoadMoreListener(new VipLoadMoreListener(this));
    }

    @Override
    public void initData() {
        switch (gameType){
            case 0:
                titleView.setText(getString(R.string.game_library_home_page_new_release));
                presenter.requestNewestGames(pageNumber, false);
                break;
            case 1:
                // hidePutAway is set before the request, so the flag is already on the adapter
                // when the coming-soon data arrives.
                adapter.hidePutAway = true;
                titleView.setText(getString(R.string.coming_soon));
                presenter.requestCommingGames("");
                break;
            case 2:
                // For type 2 the class name is both the title and the adapter's labelName. The
                // first request passes pageNumber 1 and true.
                titleView.setText(className);
                adapter.labelName = className;
                presenter.requestClassifyGames(classId, pageNumber, true);
                break;
        }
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
        if (isDestroyed)return;
        // Every link from been down to gameList is checked first. A missing or empty list ends
        // paging and enables the outer load-more.
        if(been!=null &&been.resultData != null && been.resultData.gameList!= null && !been.resultData.gameList.isEmpty()){
            // With pageNumber 1 the list is replaced and pageNumber becomes 2. The next non-empty
            // reply is appended and pageNumber becomes 3.
            if(pageNumber==1){
                adapter.setNewData(been.resultData.gameList);
            }else {
                adapter.addData((Collection<GameDetail>) been.resultData.gameList);
            }
            pageNumber++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
            loadMoreLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCommingGamesLoaded(ArrayList<CommingGamesBean.ResultDataBean> infos) {
        if (isDestroyed)return;
        // A non-null reply always replaces the whole list and makes no load-more calls, since type
        // 1 has load-more turned off. A null reply leaves the adapter unchanged.
        if(infos!=null){
            ArrayList<GameDetail> arrayList = new ArrayList<>() ;
            for (CommingGamesBean.ResultDataBean bean : infos) {
                GameDetail detail = bean.gameInfoResp;
                arrayList.add(detail);
            }
            adapter.setNewData(arrayList);
        }
    }

    @Override
    public void onHotGamesLoaded(ArrayList<VipHotGameBeen.ResultDataBean> infos) {

    }

    @Override
    public void onGameListLoaded(List<GameDetail> beanList) {
        if (isDestroyed)return;
        // The outer load-more follows the reply: an empty page enables it, and a non-empty page
        // disables it again after the data is added.
        if (beanList == null || beanList.isEmpty()) {
            adapter.loadMoreEnd(true);
            loadMoreLayout.setLoadMoreEnabled(true);
        } else {
            if (pageNumber == 1) {
                adapter.setNewData(beanList);
            } else {
                adapter.addData((Collection<GameDetail>) beanList);
            }
            pageNumber++;
            adapter.loadMoreComplete();
            loadMoreLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onChooseGamesLoaded(ArrayList<VipChooseGameBeen.ResultDataBean> infos) {

    }

    @Override
    public void onRequestFailed() {
        // Type 1 is skipped because its adapter load-more was disabled in initViews.
        if (adapter != null && gameType != 1) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFailed(int failType) {

    }


}
