/*
 * Runs a paged keyword search for game entries and shows the results, an empty or error state, or
 * a loading state. search resets paging and calls requestPage, which sends a JSON request of page,
 * 30 rows and the keyword; replies come back through the GameCategoryCallback methods, and
 * onBriefListLoaded maps each bean to a GameItem, appends it to the adapter's rows and advances
 * page when more may follow. The loading flag lets only one request run at a time, and
 * staleRequest with resendIfStale discards a reply for a keyword replaced mid-flight and requests
 * the current keyword instead.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.SearchFragment;
import com.elvevan.component.basecomponent.service.IndexListener;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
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

public class AppSearchFragment extends SearchFragment implements GameCategoryCallback {

    public RecyclerView recyclerView;
    public AppSearchAdapter adapter;
    public String keyword = "";
    public NetworkDataStateView dataStateView;
    /**
     * True from requestPage until the reply handling clears it; while it is true, requestPage
     * sends nothing.
     */
    public boolean loading;
    /**
     * Page number sent with the next request; starts at 1 and is incremented only after a reply
     * whose first bean reports count equal to total.
     */
    public int page = 1;
    public boolean hasMore = true;
    public IndexListener searchCallback;
    // Set when a search replaces the keyword while a request is still in flight.
    private boolean staleRequest;

    public View.OnClickListener retryListener = new AppSearchRetryClickListener(this);
    public Handler handler = new AppSearchHandler(this);

    // Accessors used by the scroll listener, retry listener and handler of this page.
    public static boolean isHasMore(AppSearchFragment fragment) {
        return fragment.hasMore;
    }

    public static Handler getHandler(AppSearchFragment fragment) {
        return fragment.handler;
    }

    public static int getPage(AppSearchFragment fragment) {
        return fragment.page;
    }

    public static String getKeyword(AppSearchFragment fragment) {
        return fragment.keyword;
    }

    public static void showLoadingOf(AppSearchFragment fragment) {
        fragment.showLoading();
    }

    public static void requestPageOf(AppSearchFragment fragment, String keyword) {
        fragment.requestPage(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.game_search_fragment,null);

        recyclerView = view.findViewById(R.id.search_recyclerView);
        dataStateView = view.findViewById(R.id.search_network_data_state_view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // showLoading can act here because onCreateView has already assigned both views it checks.
        showLoading();

        adapter = new AppSearchAdapter(getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new AppSearchScrollListener(this));

    }

    @Override
    public void onStringResult(String value, int state) {
        // A reply for an outdated keyword is dropped before it can touch the empty state.
        if (resendIfStale()) {
            return;
        }
        // showEmpty shows the empty view only while still on page 1 with no rows; otherwise it
        // just clears loading.
        showEmpty();
    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> gameTypeBeanList) {

        if (resendIfStale()) {
            return;
        }

        // A null or empty list ends paging; the error state and index 0 are shown only if no rows
        // are on screen yet, so an empty later page leaves earlier results visible.
        if(gameTypeBeanList == null || gameTypeBeanList.size() ==0){

            hasMore = false;
            loading = false;
            if( adapter!= null && adapter.getItems().size() == 0){
                showError();
                if (searchCallback != null) {
                    searchCallback.onIndexChanged(0);
                }
            }

            return;
        }

        ArrayList<GameItem> newItems = new ArrayList<>();

        if(adapter.getItems() != null) {
            newItems.addAll(adapter.getItems());
        }

        // If the last row already shown has the same name as the last bean's type code, on any
        // page after 1, the reply is treated as a repeat and discarded without changing page: rows
        // ending in name x, a list ending in type code x and page 2 return here.
        if(newItems.size()>0 ){
            GameItem firstItem = newItems.get(newItems.size() - 1);
            GameTypeBean gameTypeBean = gameTypeBeanList.get(gameTypeBeanList.size() - 1);
            if(firstItem.getName().equals(gameTypeBean.getTypeCode()) && page!=1){
                loading = false;
                return;
            }
        }

        // Each bean field is copied into a GameItem field as mapped below; the label gets the type
        // URL, which getItemViewType later parses as the row's view type.
        for (GameTypeBean gameTypeBean : gameTypeBeanList){
            GameItem gameItem = new GameItem();
            gameItem.setName(gameTypeBean.getTypeCode());
            gameItem.setNote(gameTypeBean.getTypeCode());
            gameItem.setDescription(gameTypeBean.getTypeIcon());
            gameItem.setSummary(gameTypeBean.getTypeTag());
            gameItem.setIconUrl(gameTypeBean.getTypeName());
            gameItem.setLabel(gameTypeBean.getTypeUrl());
            gameItem.setSize(gameTypeBean.getTypeDesc());
            newItems.add(gameItem);
        }

        GameTypeBean gameTypeBean = gameTypeBeanList.get(0);
        // Paging continues only when the first bean's count equals its total: count 30 and total
        // 30 keeps hasMore true and moves page from 1 to 2, while count 12 and total 30 stops it.
        hasMore = gameTypeBean.getCount() ==  gameTypeBean.getTotal();
        if(hasMore){
            page++;
        }
        // The keyword is set before setItems so the redraw triggered there binds rows with the
        // current keyword.
        adapter.setKeyword(keyword);
        adapter.setItems(newItems);

        if (searchCallback != null) {
            searchCallback.onIndexChanged(gameTypeBean.getSort());
        }

        showResults();
    }


    ////----------------useless -----------------///////


    @Override
    public void onArrayLoaded(String[] types, int flag) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> hot) {

    }

    @Override
    public void onAdLoaded(GameSummaryBean config) {

    }

    @Override
    public void onFlagChanged(boolean flag) {

    }

    @Override
    public void onListLoaded(List<GameNodeBean> nodeList) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> newBusiness) {

    }



    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean bean) {

    }


    @Override
    public void onRankLoaded(GameResponseBean pageBean) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean bean) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onCommentListLoaded(List<GameDetailBean> detailBeans) {

    }

    @Override
    public void search(String query, IndexListener searchCallback) {

        this.searchCallback = searchCallback;
        // A new search always starts again from page 1, with paging re-enabled, even when query is
        // null.
        page = 1;
        hasMore = true;

        // With a null query, the previous keyword and rows are kept and no request is sent.
        if (query != null) {
            // Rows are cleared in place so the next reply appends to an empty list rather than to
            // the old keyword's results.
            if(adapter!=null && adapter.getItems()!=null){
                adapter.getItems().clear();
            }
            this.keyword = query;
            // If a request is still out, requestPage below returns without sending; the flag makes
            // that request's reply trigger a new request for this query instead.
            if (loading) {
                staleRequest = true;
            }
            showLoading();
            requestPage(query);
        }

    }

    public final void requestPage(String keyword){

        // Only one request runs at a time; a second call while loading does nothing.
        if (loading) {
            return;
        }
        loading = true;


        ResponseParser responseParser = new ResponseParser(116,this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page",page);
        jsonObject.addProperty("rows",30);
        jsonObject.addProperty("name",keyword);
        GameApiManager.getInstance().getNewBusiness(responseParser, jsonObject);
    }

    // Drops a response that belongs to a replaced keyword and requests the current keyword.
    private boolean resendIfStale() {
        if (!staleRequest) {
            return false;
        }
        staleRequest = false;
        // loading must be cleared first, or the requestPage call below would return without
        // sending.
        loading = false;
        requestPage(keyword);
        return true;
    }

    public final void showEmpty(){

        // loading is cleared before the view checks, so it resets even when the views have not
        // been created yet.
        loading = false;
        if (dataStateView == null
                || recyclerView == null) {
            return;
        }

        if (page == 1 && adapter != null && adapter.getItems().size()<1) {
            dataStateView.updateState(false, true,
                    false, false);
            dataStateView.setReconnectAction(true, retryListener);
            recyclerView.setVisibility(View.GONE);

            if (searchCallback != null) {
                searchCallback.onIndexChanged(0);
            }
        }
    }


    public final void showError(){

        loading = false;

        if (dataStateView == null
                || recyclerView == null) {
            return;
        }
        dataStateView.updateState(false, true,
                false, true);
        recyclerView.setVisibility(View.GONE);
    }

    public final void showResults() {
        loading = false;

        if (dataStateView == null
                || recyclerView == null) {
            return;
        }

        dataStateView.updateState(false, true,
                true, true);
        dataStateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {

        // Unlike the other show methods, this one leaves loading untouched; requestPage is what
        // sets it.
        if (dataStateView == null
                || recyclerView == null) {
            return;
        }
        dataStateView.updateState(true, false,
                false, true);
        dataStateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
    }
}
