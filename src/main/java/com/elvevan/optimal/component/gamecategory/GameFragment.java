/*
 * Shows the game list screen: a vertical RecyclerView of GameGroup rows with pull-to-refresh and a
 * state view for loading and error. Loading runs as a chain. onViewCreated calls loadLayoutConfig,
 * and its result arrives in onArrayLoaded, which stores the layout types and then requests both
 * the type-1 group data (answered in onHomeLoaded) and the current page of list data (answered in
 * onCommentListLoaded). Adapter rows 0 and 1 are fixed groups created in onViewCreated, and
 * onHomeLoaded swaps out row 0. Page results are appended after those rows by buildRows, which
 * also advances page and hasMore and adds a trailing type-6 RefreshItem.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.BaseFragment;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.DownloadItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏页面
 */
public class GameFragment extends BaseFragment implements GameCategoryCallback {
    public RecyclerView recyclerView;
    public GameContentAdapter adapter;
    public NetworkDataStateView stateView;
    public PullRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. buildRows increments it only when the paging fields say
     * another page exists, and reloadFirstPage resets it.
     */
    public int page = 1;     //分页
    /**
     * Cleared when a page comes back empty or buildRows finds the last page. Its value becomes the
     * loading flag of the trailing RefreshItem.
     */
    public boolean hasMore = true;   //是否还有

    /**
     * Shared by the state view's reconnect action and the trailing RefreshItem, so both retries go
     * through one GameClickListener.
     */
    public View.OnClickListener retryListener = new GameClickListener(this);

    /**
     * Receives the delayed what=0 message posted by scheduleRefresh.
     */
    public Handler handler = new GameFragmentHandler(this);

    /**
     * Static pass-throughs that read a field of, or call a method on, the given fragment.
     */
    public static void callReloadFirstPage(GameFragment fragment) {
        fragment.reloadFirstPage();
    }

    public static boolean getHasMore(GameFragment fragment) {
        return fragment.hasMore;
    }

    public static Handler getHandler(GameFragment fragment) {
        return fragment.handler;
    }

    public static void callScheduleRefresh(GameFragment fragment) {
        fragment.scheduleRefresh();
    }

    public static int getPage(GameFragment fragment) {
        return fragment.page;
    }

    public static void callShowLoading(GameFragment fragment) {
        fragment.showLoading();
    }

    public static void callLoadLayoutConfig(GameFragment fragment) {
        fragment.loadLayoutConfig();
    }

    public static GameContentAdapter getAdapter(GameFragment fragment) {
        return fragment.adapter;
    }

    public static void callLoadListData(GameFragment fragment) {
        fragment.loadListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.game_fragment, null);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // adapter is only created in onViewCreated, so it can still be null here.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable  Bundle savedInstanceState) {
        // The list stays hidden behind the loading state until the first results arrive.
        showLoading();
        adapter = new GameContentAdapter(getContext());
        ArrayList<GameGroup> list = adapter.getGroups();
        // Rows 0 and 1 are fixed. onHomeLoaded replaces row 0, a first-page refresh keeps only
        // these two, and showListState treats fewer than three groups as having no list data.
        GameGroup adGroup = new GameGroup();
        adGroup.setType(1);
        list.add(adGroup);
        GameGroup dividerGroup = new GameGroup();
        dividerGroup.setType(2);
        list.add(dividerGroup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GameScrollListener(this));

        // Starts the request chain; list data and type-1 data are requested only after the layout
        // config arrives in onArrayLoaded.
        loadLayoutConfig();
    }

    /**
     * 加载游戏区布局结构
     */
    public final void loadLayoutConfig() {
        // No request is made once the fragment is detached.
        if (isDetached()) {
            return;
        }

        LogUtils.debug("loadingGameLayout()....");

        // The parser is tagged with its own request code and reports back through this fragment's
        // GameCategoryCallback methods.
        ResponseParser parser = new ResponseParser(106, this);
        GameApiManager.getInstance().getCloudGameLayoutByTime(parser);
    }

    /**
     * 加载顶部循环数据
     */
    public final void loadLoopData() {
        if (isDetached()) {
            return;
        }

        LogUtils.debug("loadingLoopGameData()....");

        ResponseParser parser = new ResponseParser(100, this);
        JsonObject params = new JsonObject();
        params.addProperty("adPosition", 2);
        GameApiManager.getInstance().getCarouselAdInfoListWithAd(getContext(), parser, params);
    }

    /**
     * 加载列表数据
     */
    public final void loadListData() {
        if (isDetached()) {
            return;
        }

        LogUtils.debug("loadingListGameData()....");

        ResponseParser parser = new ResponseParser(101, this);

        JsonObject params = new JsonObject();
        // page is 1-based, and rows asks for GameLayoutUtils.gameSpanCount items per page.
        params.addProperty("page", page );
        params.addProperty("rows", GameLayoutUtils.gameSpanCount);
        GameApiManager.getInstance().getCloudGamePageList(parser, params);
    }

    public final void showLoading() {
        stateView.updateState(true, false, false, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 数据列表获取完毕的回调
     */
    public final void showListState () {
        // On page 1, fewer than three groups means only the two fixed rows exist, so the list is
        // hidden and the state view offers retryListener as its reconnect action.
        if (page == 1 && adapter != null
                && adapter.getGroups().size() < 3) {
            stateView.updateState(false, true, false, false);
            stateView.setReconnectAction(true, retryListener);
            recyclerView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            ArrayList<GameGroup> list = new ArrayList<>();
            list.addAll(adapter.getGroups());

            if (list.size() > 0) {
                GameGroup group = list.get(list.size() - 1);
                // The trailing row is reset only when it is a type-6 RefreshItem: it becomes
                // hidden and not loading, and it is wired to retry.
                if (group.getType() == 6
                        && group instanceof RefreshItem) {
                    RefreshItem item = (RefreshItem)group;
                    item.setLoading(false);
                    item.setVisible(false);
                    item.setRefreshListener(retryListener);
                    adapter.setGroups(list);
                }
            }
        }

        // The pull-to-refresh spinner is stopped on both paths.
        refreshLayout.setRefreshing(false);
    }

    public final void showContent () {
        stateView.updateState(false, true, true, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);

        refreshLayout.setRefreshing(false);
    }

    public final void reloadFirstPage () {
        // Resetting hasMore and page makes the next list result count as a first-page refresh,
        // which drops everything after the two fixed rows.
        hasMore = true;
        page = 1;
        loadLoopData();
        scheduleRefresh();
    }

    public final void scheduleRefresh () {
        // The message is handled by GameFragmentHandler after a 300 ms delay.
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 300);
    }

    public final void bindViews (View parent) {
        recyclerView = parent.findViewById(R.id.recyclerView);
        stateView = parent.findViewById(R.id.network_data_state_view);
        refreshLayout = parent.findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new GameRefreshListener(this));
    }

    @Override
    public void onStringResult(String results, int which) {
        // Every string result ends in the list state update, whatever its which code.
        showListState();
    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> datas) {
        LogUtils.debug("onListGameDataSuccess()...datas size:" + (datas == null ? 0 : datas.size()));

        if (isDetached()) {
            return;
        }

        // An empty page marks the end. The first time, hasMore is cleared and the trailing
        // RefreshItem becomes visible but not loading; later empty pages only refresh the content
        // state.
        if (datas == null || datas.size() ==0) {
            //最后一页
            if (hasMore) {
                hasMore = false;
                //更新状态
                ArrayList<GameGroup> list = new ArrayList<>();
                list.addAll(adapter.getGroups());
                if (list.size() > 0) {
                    GameGroup group = list.get(list.size() - 1);
                    if (group.getType() == 6
                            && group instanceof RefreshItem) {
                        RefreshItem item = (RefreshItem)group;
                        item.setLoading(false);
                        item.setVisible(true);
                        adapter.setGroups(list);
                    }
                }
            }
            showContent();
            return ;
        }

        ArrayList<GameGroup> dataList;
        ArrayList<GameGroup> gameLists = new ArrayList<>();
        gameLists.addAll(adapter.getGroups());
        if (gameLists.size() > 0) {
            GameGroup lastGroup = gameLists.get(gameLists.size() - 1);
            int lastType = lastGroup.getType();
            // The old trailing loading row is dropped here, and buildRows appends a fresh one.
            if (lastType == 6 ) {
                gameLists.remove(lastGroup);
            }

            // The last item's name comes from getReleaseDate in buildRows, so it is compared against
            // the last incoming bean's release date.
            if (gameLists.size() > 0 && gameLists.get(gameLists.size() - 1).getItems() != null) {
                GameItem itemLast = gameLists.get(gameLists.size() - 1).getItems()
                        .get(gameLists.get(gameLists.size() - 1).getItems().size() - 1);
                GameDetailBean detailBeanLast = datas.get(datas.size() - 1);

                //翻页获取数据时，如果服务返回的数据和当前末尾数据相同，则不刷新
                if (itemLast.getName().equals(detailBeanLast.getReleaseDate())
                        && page != 1) {
                    return;
                }

                // A first-page result while hasMore is set is a refresh: only groups 0 and 1 are
                // kept, and the new rows are appended after them. This needs the two fixed rows
                // from onViewCreated.
                if (hasMore && page == 1) {
                    refreshLayout.setRefreshing(false);
                    dataList = new ArrayList<>();
                    //刷新第一页时只保留前两行
                    dataList.add(gameLists.get(0));
                    dataList.add(gameLists.get(1));
                } else {
                    dataList = gameLists;
                }
            } else {
                dataList = gameLists;
            }
        } else {
            dataList = gameLists;
        }
        // buildRows appends to dataList, updates page and hasMore, and returns the list that is
        // handed to the adapter.
        adapter.setGroups(buildRows(dataList, datas));
        showContent();
    }

    /**
     * The GameCategoryCallback methods left empty here; only onStringResult, onCommentListLoaded,
     * onHomeLoaded and onArrayLoaded do work on this screen.
     */
    @Override
    public void onListLoaded(List<GameNodeBean> datas) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> datas) {

    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> datas) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> datas) {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean itemBean) {

    }

    @Override
    public void onRankLoaded(GameResponseBean itemBean) {

    }

    @Override
    public void onAdLoaded(GameSummaryBean itemBean) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean itemBean) {
        // A null result is ignored, and the existing row 0 stays.
        if (itemBean == null || isDetached()) {
            return;
        }
        LogUtils.debug("onLoopGameDataSuccess()...datas size:" + itemBean.getList().size());
        //刷新循环数据
        ArrayList<GameGroup> list = new ArrayList<>();
        list.addAll(adapter.getGroups());
        GameGroup group = new GameGroup();
        group.setType(1);
        for (DownloadItemBean bean : itemBean.getList()) {
            GameItem item = new GameItem();
            item.setName(bean.getTitle());
            item.setSummary(bean.getLinkUrl());
            item.setCoverUrl(bean.getSubtitle());
            item.setUrl(bean.getExtra());
            item.setBadge(bean.getBannerUrl());
            group.addItem(item);
        }
        // Row 0 must already exist. It is swapped for the new type-1 group, so the list length
        // does not change.
        list.remove(0);
        list.add(0, group);
        adapter.setGroups(list);
    }

    @Override
    public void onFlagChanged(boolean type) {

    }

    @Override
    public void onErrorCode(int code) {

    }

    /**
     * 将接口数据按布局类型分组，组装成列表的显示行
     * @param lists 当前列表数据
     */
    public final ArrayList<GameGroup> buildRows(ArrayList<GameGroup> lists, List<GameDetailBean> datas) {
        // Null input is returned as is, with no paging update.
        if (lists == null || datas == null) {
            return lists;
        }

        // Any trailing type-6 row is removed so new groups go before the loading row added at the
        // end.
        if (lists.size() > 0) {
            GameGroup lastGroup = lists.get(lists.size() - 1);
            if (lastGroup.getType() == 6) {
                lists.remove(lastGroup);
            }
        }

        GameGroup group = new GameGroup();
        // Group types follow GameLayoutUtils.gameSpanLayout in order and wrap back to its start.
        // span is a running total: the number of items placed by the time the current group
        // closes.
        int row = GameLayoutUtils.gameSpanLayout[0];
        int span = GameLayoutUtils.getSpanSize(row);
        group.setType(row);
        int index = 0;
        for (int i=0; i<datas.size(); i++) {
            GameItem item = new GameItem();
            item.setName(datas.get(i).getReleaseDate());
            item.setTitle(datas.get(i).getSubtitle());
            item.setDescription(datas.get(i).getUrl());
            item.setCoverUrl(datas.get(i).getVersion());
            item.setSummary(datas.get(i).getLanguage());
            item.setIconUrl(datas.get(i).getAuthor());
            item.setVersion(datas.get(i).getPublisher());
            item.setSize(datas.get(i).getName());
            item.setLabel(datas.get(i).getTitle());
            item.setSubtitle(datas.get(i).getDescription());
            item.setCategory(datas.get(i).getCategory());
            item.setBadge(datas.get(i).getLogoUrl());
            item.setRating(datas.get(i).getRating());
            item.setRank(1);
            group.addItem(item);

            //满一组就添加到列表中
            if ((i + 1) % span == 0 && i < datas.size() - 1) {
                lists.add(group);
                index++;
                if (index == GameLayoutUtils.gameSpanLayout.length) {
                    index = 0;
                }
                row = GameLayoutUtils.gameSpanLayout[index];
                span += GameLayoutUtils.getSpanSize(row);
                group = new GameGroup();
                group.setType(row);
            }
        }

        //最后一组数据
        if (!lists.contains(group)) {
            lists.add(group);
        }

        //根据数据判断是否还有后续页
        GameDetailBean data = datas.get(0);
        if (data.getPage() == data.getPageSize()) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        if (hasMore) {
            page ++;
        }

        // A loading row is added only when list groups exist beyond the two fixed ones. It shows
        // as loading while hasMore is set.
        if (lists.size() > 2) {
            //添加一个刷新的最后一行
            addLoadingRow(lists, hasMore);
        }

        return lists;
    }

    @Override
    public void onComplete() {

    }

    /**
     * 布局类型接口回调
     */
    @Override
    public void onArrayLoaded(String[] datas, int count) {
        LogUtils.debug("onSelectGameLayoutSuccess()....layouts size:" + datas.length);
        // Layout types are stored before either request because buildRows reads
        // GameLayoutUtils.gameSpanLayout when the page arrives.
        GameLayoutUtils.updateLayoutTypes(datas, count);

        loadLoopData();
        loadListData();
    }

    /**
     * Appends a visible type-6 RefreshItem. When called from buildRows, isLoading is the freshly
     * computed hasMore.
     */
    public final void addLoadingRow(ArrayList<GameGroup> lists, boolean isLoading) {
        if (lists == null) {
            return;
        }

        RefreshItem group = new RefreshItem();
        group.setType(6);
        group.setLoading(isLoading);
        group.setVisible(true);
        lists.add(group);

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEmpty() {

    }
}
