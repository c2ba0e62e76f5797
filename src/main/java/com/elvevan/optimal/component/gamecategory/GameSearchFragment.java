/*
 * Runs a paged game search and shows the results, an empty state or an error. search resets paging
 * and the list, then searchFor posts one request at a time. Responses come back through the
 * GameCategoryCallback methods, of which only onRankLoaded and onStringResult act. onRankLoaded
 * appends each page to the adapter, advances the page and reports the total through the
 * IndexListener. The loading and staleRequest flags keep one request in flight, and they make a
 * response for an old keyword trigger a fresh request for the current one.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.SearchFragment;
import com.elvevan.component.basecomponent.service.IndexListener;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏搜索fragment
 */
public class GameSearchFragment extends SearchFragment implements GameCategoryCallback {

    private GameSearchAdapter adapter;

    private RecyclerView recyclerView;

    private NetworkDataStateView stateView;

    private String keyword = "";

    /**
     * Next page to request; starts at 1 and rises only when onRankLoaded decides more pages
     * follow.
     */
    private int page = 1;

    /**
     * False after an empty page, or when onRankLoaded finds the page index unequal to the page
     * size.
     */
    private boolean hasMore = true;

    /**
     * True from searchFor until a result or error path clears it; searchFor refuses new requests
     * meanwhile.
     */
    private boolean loading;

    // Set when a search replaces the keyword while a request is still in flight.
    private boolean staleRequest;

    private IndexListener searchCallback;

    private View.OnClickListener retryListener = new GameSearchRetryClickListener(this);

    private Handler handler = new GameSearchHandler(this);

    /**
     * These static methods expose private state and actions to code outside this class.
     */
    public static boolean canLoadMore(GameSearchFragment fragment) {
        return fragment.hasMore;
    }

    public static Handler getHandler(GameSearchFragment fragment) {
        return fragment.handler;
    }

    public static int getPage(GameSearchFragment fragment) {
        return fragment.page;
    }

    public static String getKeyword(GameSearchFragment fragment) {
        return fragment.keyword;
    }

    public static void hideResultsOf(GameSearchFragment fragment) {
        fragment.hideResults();
    }

    public static void requestSearch(GameSearchFragment fragment, String key) {
        fragment.searchFor(key);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_search_fragment, null);
        recyclerView = view.findViewById(R.id.search_recyclerView);
        stateView = view.findViewById(R.id.search_network_data_state_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        hideResults();
        adapter = new GameSearchAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GameSearchScrollListener(this));
    }

    private void showEmptyResult() {
        loading = false;
        if (stateView != null && recyclerView != null) {
            // Only an empty first page shows the empty state with a retry action and reports a
            // count of 0; an empty later page leaves the loaded rows visible.
            if (page == 1 && adapter != null && adapter.getItems().size() < 1) {
                stateView.updateState(false, true, false, false);
                stateView.setReconnectAction(true, retryListener);
                recyclerView.setVisibility(View.GONE);
                if (searchCallback != null) {
                    searchCallback.onIndexChanged(0);
                }
            }
        }
    }

    private void showError() {
        loading = false;
        if (stateView != null && recyclerView != null) {
            stateView.updateState(false, true, false, true);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showResults() {
        loading = false;
        if (stateView != null && recyclerView != null) {
            stateView.updateState(false, true, true, true);
            stateView.setReconnectAction(false, null);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideResults(){
        if (stateView != null && recyclerView != null) {
            stateView.updateState(true, false, false, true);
            stateView.setReconnectAction(false, null);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void searchFor(String key) {
        // 重复请求不处理
        if (loading) {
            return;
        }
        // Set before the request is sent, so a second call made before the response arrives is
        // dropped.
        loading = true;

        // This fragment is passed as the callback for the response.
        ResponseParser serviceResponse = new ResponseParser(112, this);
        JsonObject request = new JsonObject();
        // Requests 30 rows of the current page; the same page number is sent again until
        // onRankLoaded advances it.
        request.addProperty("page", page);
        request.addProperty("rows", 30);
        request.addProperty("appType", 10002);
        request.addProperty("modelType", Build.MODEL);
        request.addProperty("appName", key);
        // The data source list is added only when the config value is "1"; its entries are added
        // as single characters.
        if ("1".equals(AppConfigs.getMiguH5GameZone())) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add('0');
            jsonArray.add('1');
            jsonArray.add('2');
            jsonArray.add('3');
            jsonArray.add('4');
            request.add("dataSourceList", jsonArray);
        }
        GameApiManager.getInstance().getAppOrGameInfoListSearch(serviceResponse, request);
    }

    // Drops a response that belongs to a replaced keyword and requests the current keyword.
    private boolean resendIfStale() {
        // Returns false when no keyword change happened, so the caller handles the response as
        // usual.
        if (!staleRequest) {
            return false;
        }
        staleRequest = false;
        // loading is cleared first, or searchFor would see the old request as still running and
        // return without sending.
        loading = false;
        searchFor(keyword);
        return true;
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void search(String key, IndexListener indexListener) {
        searchCallback = indexListener;
        // A new search always restarts at page 1 with paging enabled, even for the same keyword.
        page = 1;
        hasMore = true;
        // A null key only resets paging and the listener; the list, keyword and running request
        // stay as they were.
        if (key != null) {
            if (adapter != null && adapter.getItems() != null) {
                adapter.getItems().clear();
            }
            this.keyword = key;
            hideResults();
            // If a request is running, searchFor below returns at once; marking it stale makes its
            // response send this keyword's request instead of being shown.
            if (loading) {
                staleRequest = true;
            }
            searchFor(keyword);
        }
    }

    @Override
    public void onStringResult(String key, int action) {
        // A plain string result is treated as no results, unless it answers a replaced keyword.
        if (resendIfStale()) {
            return;
        }
        showEmptyResult();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRankLoaded(GameResponseBean response) {
        if (resendIfStale()) {
            return;
        }
        List<GameItemBean> gamelist = response.getItems();
        // An empty page ends paging; the error state and a count of 0 appear only when nothing was
        // loaded before, so earlier pages stay on screen.
        if (gamelist == null || gamelist.size() == 0) {
            hasMore = false;
            loading = false;
            if (adapter != null && adapter.getItems().size() == 0) {
                showError();
                if (searchCallback != null) {
                    searchCallback.onIndexChanged(0);
                }
            }
        } else {
            // 判断是否重复的数据
            ArrayList<GameItem> currentitems = new ArrayList<>();
            if (adapter.getItems() != null) {
                currentitems.addAll(adapter.getItems());
            }
            // After the first page, if the last new item's author equals the last shown item's
            // name, the page is taken as already shown and dropped. For example, a repeated answer
            // for page 2 adds nothing; loading is cleared while page and hasMore stay unchanged.
            if (currentitems.size() > 0) {
                GameItem currentLastItem = currentitems.get(currentitems.size() - 1);
                GameItemBean resultLastItem = gamelist.get(gamelist.size() - 1);
                if (currentLastItem.getName().equals(resultLastItem.getAuthor()) && page != 1) {
                    loading = false;
                    return;
                }
            }
            // Each bean becomes a GameItem through the field mapping below; the label set from the
            // channel later picks the row type in GameSearchAdapter.
            for (GameItemBean gameItemBean : gamelist) {
                GameItem item = new GameItem();
                item.setName(gameItemBean.getAuthor());
                item.setTitle(gameItemBean.getIconUrl());
                item.setDescription(gameItemBean.getImageUrl());
                item.setSummary(gameItemBean.getDeveloper());
                item.setIconUrl(gameItemBean.getVersionName());
                item.setLabel(gameItemBean.getChannel());
                item.setNote(gameItemBean.getAuthor());
                item.setTip(gameItemBean.getUpdateTime());
                item.setSize(gameItemBean.getVersionCode());
                item.setSubtitle(gameItemBean.getCoverUrl());
                currentitems.add(item);
            }
            GameItemBean item = gamelist.get(0);
            // Paging continues only when the first item's page index equals its page size; e.g.
            // index 30 and size 30 keep paging and move page from 1 to 2, while 30 and 12 stop it.
            hasMore = item.getPageIndex() == item.getPageSize();
            if (hasMore) {
                page += 1;
            }
            // The query is set before the items, so rows rebound by setItems highlight the current
            // keyword.
            adapter.setQuery(this.keyword);
            adapter.setItems(currentitems);
            if (searchCallback != null) {
                // The total count is taken from the first item of the page.
                searchCallback.onIndexChanged(item.getTotalCount());
            }

            showResults();
        }
    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> list) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onArrayLoaded(String[] gameNames, int curId) {

    }

    @Override
    public void onListLoaded(List<GameNodeBean> list) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> list) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFlagChanged(boolean isOpen) {

    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> list) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean bean) {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean bean) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> list) {

    }

    @Override
    public void onAdLoaded(GameSummaryBean bean) {

    }

    @Override
    public void onCancel() {

    }
}
