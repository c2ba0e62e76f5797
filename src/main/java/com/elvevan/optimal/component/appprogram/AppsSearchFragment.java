/*
 * Runs app searches for a keyword and shows the results, an empty state or a retry state. At most
 * one request is in flight: requestSearch refuses while searching is set. Each reply first goes
 * through resendIfStale, which drops it and requests again if the keyword has changed meanwhile.
 * Each show*State method clears searching, and the IndexListener from the last search call gets
 * the result count, or 0 on empty or error.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Bundle;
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
import com.elvevan.optimal.component.appprogram.adapter.AppsSearchAdapter;
import com.elvevan.optimal.component.appprogram.net.api.ApiCallback;
import com.elvevan.optimal.component.appprogram.net.api.ApiClient;
import com.elvevan.optimal.component.appprogram.net.api.ApiRequest;
import com.elvevan.optimal.component.appprogram.net.beans.BaseBean;

/**
 * 搜索结果
 */
public class AppsSearchFragment extends SearchFragment implements ApiCallback {

    public RecyclerView resultRecyclerView;
    public AppsSearchAdapter resultAdapter;
    /**
     * Replaced on every search call, even when the keyword is null and no request is made.
     */
    public IndexListener searchCallback;

    /**
     * Set by requestSearch; cleared by resendIfStale before it requests again, and by the empty,
     * error and result states.
     */
    public boolean searching = false;

    public NetworkDataStateView stateView;

    public String keyword = "";
    /**
     * Keyword of the request now in flight, null before the first one; compared with keyword when
     * the reply arrives.
     */
    private String requestedKeyword;
    public View.OnClickListener retryListener = new AppsSearchClickListener(this);

    public final void showInitialState() {
        // The null checks let this run before the views are bound.
        if (stateView != null && resultRecyclerView != null) {
            stateView.updateState(true, false, false, true);
            stateView.setReconnectAction(false, null);
            resultRecyclerView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.apps_search_fragment, null);
        resultRecyclerView = contentView.findViewById(R.id.search_recyclerView);

        stateView = contentView.findViewById(R.id.search_network_data_state_view);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        showInitialState();
        resultAdapter = new AppsSearchAdapter(getContext());
        // 创建和设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器的方向(垂直方向)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView布局管理器
        resultRecyclerView.setLayoutManager(layoutManager);
        // 设置了这个,就数据大小变化不会影响到RecyclerView大小因为固定,优化性能
        resultRecyclerView.setHasFixedSize(true);
        // 设置适配器
        resultRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * Example: search "a" sends a request. Search "ab" while that request is pending only stores
     * the keyword. When the "a" reply arrives, resendIfStale sees "ab", discards the reply and
     * requests "ab".
     */
    @Override
    public void search(String keyword, IndexListener searchListener) {
        searchCallback = searchListener;
        if (keyword == null) {
            return;
        }
        // keyword is stored before the in-flight check. While a request is pending, the new
        // keyword is kept and requested once the pending response arrives.
        this.keyword = keyword;
        showInitialState();
        requestSearch(keyword);
    }

    @Override
    public void onSuccess(String apiName, BaseBean bean) {
        // A reply for an older keyword is neither shown nor counted.
        if (resendIfStale()) {
            return;
        }
        // A null bean, a null list or an empty list all count as no results and report 0.
        if (bean == null || bean.getSearchDataBeans() == null || bean.getSearchDataBeans().size() == 0) {
            showEmptyState();
            if (searchCallback != null) {
                searchCallback.onIndexChanged(0);
            }
            return;
        }
        // The adapter gets the current keyword, which equals requestedKeyword here because
        // resendIfStale passed.
        resultAdapter.setKeyword(keyword);
        resultAdapter.setSearchData(bean.getSearchDataBeans());
        if (searchCallback != null) {
            searchCallback.onIndexChanged(bean.getSearchDataBeans().size());
        }
        showResultState();
    }

    @Override
    public void onFailure(String apiName, String errorMsg) {
        // Failures for an outdated keyword also trigger a new request instead of the error view.
        if (resendIfStale()) {
            return;
        }
        showErrorState();
    }

    private boolean resendIfStale() {
        // keyword starts as "" and search returns before storing null, so this call cannot throw.
        if (keyword.equals(requestedKeyword)) {
            return false;
        }
        searching = false;
        requestSearch(keyword);
        return true;
    }

    public final void showErrorState() {
        // searching is cleared even when the views are missing; the count of 0 is reported only
        // when they exist.
        searching = false;
        if (stateView != null && resultRecyclerView != null) {
            stateView.updateState(false, true, false, false);
            stateView.setReconnectAction(true, retryListener);
            resultRecyclerView.setVisibility(View.GONE);
            if (searchCallback != null) {
                searchCallback.onIndexChanged(0);
            }
        }

    }

    public final void showEmptyState() {
        searching = false;
        if (stateView != null && resultRecyclerView != null) {
            stateView.updateState(false, true, false, true);
            resultRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void showResultState() {
        searching = false;
        if (stateView != null && resultRecyclerView != null) {
            stateView.updateState(false, true, true, true);
            stateView.setReconnectAction(false, null);
            resultRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void requestSearch(String keyword) {
        if (searching) {
            return;
        }

        searching = true;
        requestedKeyword = keyword;
        ApiRequest apiRequest = new ApiRequest("api/appInfo/getOurPalmAppInfoList", this);
        ApiClient.getInstance().requestOurPalmAppInfo(apiRequest, keyword);
    }
}
