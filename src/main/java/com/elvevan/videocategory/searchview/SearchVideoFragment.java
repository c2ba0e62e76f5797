/*
 * Shows one paged list of video search results and keeps its paging and loading state when its
 * view is rebuilt. Requests go out through sendSearchRequest, and results arrive from outside
 * through updateSearchContent. That method either shows a loading, error or empty state, or hands
 * a PageListBean to the SearchAdapter: a first page replaces the items and a later page is
 * appended. Load-more on the RefreshLayout is wired to LoadMoreListener, and totalPage and
 * currentPage decide when load-more is switched off. The last non-null payload is kept so
 * initViews can refill the list when onCreateView runs again.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.net.tvbean.RequestPageListBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchVideoFragment extends Fragment {
    /**
     * Must be a SearchActivity whenever sendSearchRequest runs with no keyword set, because it is
     * cast to read that activity's keyword.
     */
    public Context hostContext;
    public String keyword;
    public RecyclerView videoList;
    public NetworkDataStateView dataStateView;
    /**
     * Last non-null payload from the result branch of updateSearchContent; initViews replays it
     * into the fresh adapter.
     */
    public Object cachedData = null;
    public boolean isLoading = false;
    /**
     * Copied from the latest PageListBean. A currentPage of 0 means no page is on screen, which
     * sends failures and empty results to the full-screen state view.
     */
    public int totalPage = 0;
    public int currentPage = 0;
    public boolean isReloading = false;
    public RefreshLayout refreshLayout;

    /**
     * Attached as the reconnect action only when the first page fails.
     */
    public View.OnClickListener retryListener = new RefreshClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_video_list, null);
        initViews(view);
        return view;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public SearchVideoFragment setHostContext(Context context) {
        hostContext = context;
        return this;
    }

    /**
     * Runs on every onCreateView, so fields that outlive the view (cachedData, isLoading) decide
     * whether the new views show old results or a loading state.
     */
    public final void initViews(View view) {
        videoList = (RecyclerView) view.findViewById(R.id.video_search_view);
        dataStateView = (NetworkDataStateView) view.findViewById(R.id.video_netdata_view);
        videoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        videoList.setAdapter(new SearchAdapter(getContext()));
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Only load-more is offered; pull-to-refresh stays off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        if (cachedData != null) {
            if (null != dataStateView) {
                dataStateView.setVisibility(View.GONE);
            }
            ((SearchAdapter) videoList.getAdapter()).updateItems(null, cachedData, false);
        } else {
            // With nothing cached and a request still pending, shows the loading state with no
            // reconnect action.
            if (isLoading) {
                if (null != dataStateView) {
                    dataStateView.updateState(isLoading, false, false, true);
                    dataStateView.setReconnectAction(false, null);
                }
            }
        }
    }

    /**
     * Handles three cases: a pending request, a failed or empty first page, and everything else,
     * which covers results and also failures on a later page.
     */
    public void updateSearchContent(Context context, Object data, int firstInput, boolean isLoading, boolean isSucc, boolean isEmpty) {
        Log.d("SearchVideoFragment", "updateSearchContentData isLoading " + isLoading
                + " isSucc " + isSucc + " noResult " + isEmpty);
        // Stored so that a later initViews can show the loading state again.
        this.isLoading = isLoading;
        if (isReloading) {
            isReloading = false;
        }

        if (isLoading) {
            if (null != dataStateView) {
                dataStateView.updateState(this.isLoading, false, false, true);
                dataStateView.setReconnectAction(false, null);
            }
            if (null != refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
            }
            // A new search starts again from page 0, so its next failure or empty result is
            // treated as a first-page outcome.
            if (currentPage > 0)
                currentPage = 0;
        } else if (!isLoading && (!isSucc || isEmpty) && currentPage == 0) {
            if (null != dataStateView) {
                if (isEmpty) {
                    dataStateView.updateState(false, isSucc, !isEmpty, isSucc);
                } else {
                    // Retry is offered only for a failure, not for an empty result.
                    dataStateView.updateState(false, isSucc, isEmpty, isSucc);
                    dataStateView.setReconnectAction(true, retryListener);
                }
            }
        } else {
            // Any existing items stay visible because the state view is hidden; only a
            // PageListBean payload changes the list.
            if (null != dataStateView) {
                dataStateView.setVisibility(View.GONE);
            }
            //  first page or loading-more into page
            if (null != videoList && (data instanceof PageListBean)) {
                PageListBean temPageListBean = (PageListBean) data;
                // The page counters come from the response itself, not from what was requested.
                totalPage = temPageListBean.getData().getPages();
                currentPage = temPageListBean.getData().getPageNum();
                Log.i(SearchVideoFragment.class.getSimpleName(), " updateSearchContentData mTotalPage "
                        + totalPage + "mLoadCurrPage " + currentPage);
                // A first page replaces the adapter's items. A later page is appended, and the
                // load-more spinner is finished.
                if (temPageListBean.getData().isIsFirstPage()) {
                    ((SearchAdapter) videoList.getAdapter()).updateItems(context, data, false);
                } else {
                    ((SearchAdapter) videoList.getAdapter()).updateItems(context, data, true);
                    refreshLayout.finishLoadMore(true);
                }

                //  last page loaded.
                if (totalPage <= currentPage) {
                    // Example: pages 3 with pageNum 3 turns load-more off, while pageNum 2 leaves
                    // it on.
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            // A null payload keeps the previous cache.
            if (data != null) {
                cachedData = data;
            }
        }
    }

    /**
     * Returns 0 until the view has been created.
     */
    public int getListItemCount() {
        if (videoList != null) {
            return ((SearchAdapter) videoList.getAdapter()).getItemSize();
        }
        return 0;
    }

    /**
     * Can be called before the view exists; in that case the keyword is only stored.
     */
    public void setKeyword(String key) {
        keyword = key;
        if (null != dataStateView) {
            dataStateView.setVisibility(View.GONE);
        }
        if (videoList != null) {
            ((SearchAdapter) videoList.getAdapter()).setKeyword(key);
        }
    }

    /**
     * Builds a RequestPageListBean, turns it into a JsonObject with Gson and passes it to
     * CmdcNetClient. The response is not handled in this method.
     */
    public final void sendSearchRequest(String searchName, int pagenum, int pagesize) {
        if (null == keyword) {
            // When no keyword has been set, the searchName argument is replaced by the host
            // activity's keyword.
            searchName = ((SearchActivity) hostContext).keyword;
        }
        Gson gson = new Gson();
        final RequestPageListBean temRequest = new RequestPageListBean();

        temRequest.setName(searchName);
        temRequest.setModelType(Build.MODEL);
        temRequest.setPage(pagenum);
        temRequest.setRows(pagesize);
        JsonObject jsonObject;
        try {
            // Any exception here, including a failed cast, is logged and the request is dropped.
            jsonObject = (JsonObject) gson.toJsonTree(temRequest);
            Log.d("SearchVideoFragment", "SearchAciton is " + jsonObject.toString());
            CmdcNetClient.getInstance().getPageList2(jsonObject);
        } catch (Exception e) {
            Log.e("SearchVideoFragment", "JSONException is " + e.fillInStackTrace());
        }
    }
}
