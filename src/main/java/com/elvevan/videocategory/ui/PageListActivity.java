/*
 * Shows a paged list of entries for the class id passed in the intent, as a three-column grid or a
 * two-column list. requestPageList sends a page request; the reply comes back through
 * doEventBusMessage, which updates the paging fields, feeds the adapter and switches the state
 * view and load-more footer. The static accessors and setters let the separate listener classes
 * created here read and change this paging state. Bus registration starts in onStart, and the
 * first page is requested at the end of onCreate.
 */
package com.elvevan.videocategory.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.view.baseEventActivity;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.adapter.PageListAdapter;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.net.tvbean.RequestPageListBean;
import com.elvevan.videocategory.searchview.SearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class PageListActivity extends baseEventActivity {
    public final String TAG = PageListActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Read from the "class_type" extra; chooses 3 columns, 1dp spacing and 21 rows per page, or 2
     * columns, 2dp spacing and 20 rows.
     */
    public boolean isGridMode = false;
    public Toolbar toolbar;
    /**
     * Cleared whenever a PageList reply arrives, whether it succeeded or not.
     */
    public boolean loading = false;
    public int totalPages = 0;
    /**
     * Stays 0 until a reply has loaded a page, so a failure at that point shows the error view
     * instead of failing the load-more.
     */
    public int currentPage = 0;
    public String classId;
    public NetworkDataStateView stateView;
    public int rowCount;
    /**
     * Attached to the state view only in the no-data error case of updateState.
     */
    public View.OnClickListener retryListener = new PageListClickListener(this);
    public com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;

    /**
     * The static helpers below give the listener classes access to this activity's fields; each
     * setter returns the value it stored.
     */
    public static boolean isLoading(PageListActivity activity) {
        return activity.loading;
    }

    public static int getCurrentPage(PageListActivity activity) {
        return activity.currentPage;
    }

    public static int getTotalPages(PageListActivity activity) {
        return activity.totalPages;
    }

    public static int getPageSize(PageListActivity activity) {
        return activity.computePageSize();
    }

    public static int getRowCount(PageListActivity activity) {
        return activity.rowCount;
    }

    public static RecyclerView getRecyclerView(PageListActivity activity) {
        return activity.recyclerView;
    }

    public static boolean setLoading(PageListActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static int setTotalPages(PageListActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static int setRowCount(PageListActivity activity, int rowCount) {
        activity.rowCount = rowCount;
        return rowCount;
    }

    public static int setCurrentPage(PageListActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    /**
     * Goes through requestPageList, so it uses the current classId.
     */
    public static void loadPage(PageListActivity activity, int page, int rows, boolean showState) {
        activity.requestPageList(page, rows, showState);
    }

    @Override
    public void doEventBusMessage(MessageEvent messageEvent) {
        Log.i(PageListActivity.class.getSimpleName()," doEventBusMessage "+messageEvent.getMessage()+"mLoadCurrPage "+currentPage);
        // Other event types are ignored.
        if (TextUtils.equals(MessageEventType.PageList,messageEvent.getMessage())) {
            if (loading)
                loading = false;
            // A failed first load shows the error view with retry and returns before touching the
            // refresh layout.
            if (!messageEvent.getNetStatus() && currentPage == 0) {
                updateState(false, false);
                return;
            }
            // If the object is not a PageListBean nothing further happens; a null object or failed
            // status ends the load-more as failed.
            if (messageEvent.getObject()!= null && messageEvent.getNetStatus()) {
                if (messageEvent.getObject() instanceof PageListBean) {
                    PageListBean bean = (PageListBean)messageEvent.getObject();
                    // Paging fields come from the reply, not from the request that was sent.
                    totalPages = bean.getData().getPages();
                    currentPage = bean.getData().getPageNum();
                    Log.i(PageListActivity.class.getSimpleName()," doEventBusMessage mTotalPage "+totalPages+"mLoadCurrPage "+currentPage);

                    // The first page hides the state view and passes false to updateData; later
                    // pages pass true and end the load-more animation as successful.
                    if(bean.getData().isIsFirstPage()) {
                        updateState(false,true);
                        ((PageListAdapter) recyclerView.getAdapter()).updateData(this,messageEvent.getObject(), false);
                    }else {
                        ((PageListAdapter) recyclerView.getAdapter()).updateData(this,messageEvent.getObject(), true);
                        refreshLayout.finishLoadMore(true);
                    }
                    // For example pages 4 and pageNum 4 turn load-more off, so no request goes
                    // past the last page.
                    if(totalPages==currentPage){
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            } else
                refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_list);
        getSupportActionBar();
        // Also sets up refreshLayout, which doEventBusMessage uses, so it must run before any
        // reply can be handled.
        initToolbar();
        setStatusBar();
        // Must be read before initViews and computePageSize, which both depend on it.
        isGridMode = getIntent().getBooleanExtra("class_type", false);
        initViews();
        titleView.setText(getIntent().getStringExtra("class_name"));
        classId  = getIntent().getStringExtra("class_id");
        Log.d(TAG, " getMovieDetail begin " + classId);
        // showState is true so the loading view covers the empty list until the first reply.
        requestPageList(1, computePageSize(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // True is returned for every item, handled or not.
        return true;
    }

    public void onPageClick(View v){
        if (v.getId() == R.id.pageSearch)
            startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so a reply that comes while the screen is stopped
        // still ends the loading state and is shown.
        setEventBusRegistered(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 21 fills seven rows of three; 20 fills ten rows of two.
     */
    public final int computePageSize(){
        return  isGridMode ? 21 : 20;
    }

    public final void setStatusBar() {
        // Lets the layout extend under the status bar with dark icons; the bar is made transparent
        // only on API 22 and above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshLayout =((com.scwang.smartrefresh.layout.api.RefreshLayout) findViewById(R.id.refreshLayout));
        // Pull-to-refresh is off; only loading further pages at the bottom is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new PageListLoadMoreListener(this));
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.page_list_view);
        int spacing = isGridMode ? SystemUtils.dpToPx(1) : SystemUtils.dpToPx(2);
        int count = isGridMode ?  3: 2;
        titleView = findViewById(R.id.pageRecommend);
        stateView = findViewById(R.id.pagelist_netstate_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this,count);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView .addItemDecoration(new SpaceItemDecoration(spacing,isGridMode ?  3: 2));
        recyclerView.setAdapter(new PageListAdapter(this,isGridMode));
        recyclerView.addOnScrollListener(new PageListScrollListener(this));
    }

    /**
     * The parameter hides the field of the same name; the field is changed only when the reply
     * arrives.
     */
    public final void requestPageList(int currentPage, int rows, boolean showState) {
        RequestPageListBean bean = new RequestPageListBean();
        bean.setFirstClassify(classId);
        bean.setPage(currentPage);
        bean.setRows(rows);
        Gson gson=new Gson();
        // A failure while building or sending is only logged, and the state view is still switched
        // to loading below.
        try {
            JsonObject json  = (JsonObject) gson.toJsonTree(bean);
            Log.d("PageListActivity", "RequestPageListBean is " + json.toString());
            CmdcNetClient.getInstance().getPageList2(json);
        }catch (Exception e){
                Log.e("PageListActivity", "JSONException is " + e.fillInStackTrace());
         }
        if(showState)
            updateState(true,false);
    }

    /**
     * Three cases: loading shows the state view without a retry action, not loading without data
     * shows it with retryListener, and having data hides it; a null stateView skips all of them.
     */
    public final void updateState(boolean isLoading, boolean hasData) {
        if(isLoading) {
            Log.d("PageListActivity", "updatePageState isLoading " + stateView);
            if (stateView != null) {
                stateView.updateState(isLoading, false, false, true);
                stateView.setReconnectAction(false,null);
            }
        } else if (!hasData){
            if(stateView != null) {
                stateView.updateState(isLoading, hasData, hasData, hasData);
                stateView.setReconnectAction(true,retryListener);
            }
        }else  {
            if(stateView != null) {
                stateView.setVisibility(View.GONE);
            }
        }
    }
}
