/*
 * Shows the app and category page. Once the view exists, it shows a loading state, builds the list
 * adapter and requests "api/appModular/list". This fragment, as the ApiCallback, receives the
 * reply by API name and hands the AppModularBean to the adapter. A Bundle posted on EventBus with
 * a "position" starts "api/appModular/rankSearch" for that category, and its RankingSearchBean
 * reply goes to the adapter with that position. Views are bound in onCreateView before
 * onViewCreated uses them, and the EventBus registration made there is undone in onDestroyView.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;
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
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.appprogram.adapter.AppProgramContentAdapter;
import com.elvevan.optimal.component.appprogram.net.api.ApiCallback;
import com.elvevan.optimal.component.appprogram.net.api.ApiClient;
import com.elvevan.optimal.component.appprogram.net.api.ApiRequest;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.net.beans.BaseBean;
import com.elvevan.optimal.component.appprogram.net.beans.RankingSearchBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: 应用与分类 Fragment
 */
public class AppProgramFragment extends BaseFragment implements ApiCallback {
    /**
     * Created in setupRecyclerView; it receives both the module bean and the ranking items, and
     * onDestroyView releases its loop pager.
     */
    public AppProgramContentAdapter adapter;
    /**
     * Set from each EventBus bundle. It indexes cat_list to pick the category and is passed along
     * with the ranking items, so it must be a valid index into that list.
     */
    public int position;//点击到第几个位置

    public Context context;

    //RecyclerView
    public RecyclerView recyclerView;
    /**
     * Kept from the last successful list reply; onMessageEvent reads its module and category lists
     * to build the rank search.
     */
    public AppModularBean modularBean;
    public RankingSearchBean rankingBean;

    public NetworkDataStateView stateView;
    public PullRefreshLayout refreshLayout;

    /**
     * The handler, this click listener and the refresh listener made in bindViews each hold this
     * fragment; clickListener is the reconnect action in the error and empty states.
     */
    public Handler handler = new AppProgramHandler(this);
    public View.OnClickListener clickListener = new AppProgramClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.app_program_fragment, null);
        context = getContext();
        // Registered here and unregistered in onDestroyView, so Bundle events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);

        // 初始化控件
        bindViews(contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (adapter != null) adapter.releaseLoopPager();
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. The loop overwrites modularId at every type-0 module, so the last
     * one wins: types 0 (id 5), 1 (id 7), 0 (id 9) give "9", and with no type-0 module modularId
     * stays empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Bundle bundle) {
        position = bundle.getInt("position");

        List<AppModularBean.ModularListBean> modularAllListBeanList = modularBean.getModular_list();

        final String modularIdArrStr;
        String modularId = "";
        // 取最后一个type为0的模块id
        for (int i = 0; i < modularAllListBeanList.size(); i++) {
            if (modularAllListBeanList.get(i).getType() == 0) {
                modularId = "" + modularAllListBeanList.get(i).getModular_id();
            }
        }
        modularIdArrStr = modularId;

        ApiRequest apiRequest = new ApiRequest("api/appModular/rankSearch", this);
        // The category id comes from cat_list at the clicked position and is sent together with
        // the module id.
        long catId = modularBean.getCat_list().get(position).getCat_id();
        ApiClient.getInstance()
                .requestRankSearch(apiRequest, CommonParams.buildCategoryBody(context, catId, modularIdArrStr));
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView is null until onCreateView has bound it; once it is set, every row is
        // rebound on each resume.
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the loading state hides the list first, and the adapter must exist before
        // the request because onSuccess passes the reply straight to it.
        showLoadingState();
        setupRecyclerView();
        requestModularList();
    }

    /**
     * 2s后发送消息0，已有待处理消息时不重复发送
     */
    public final void scheduleLoadingMessage() {
        if (!handler.hasMessages(0)) {
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessageDelayed(message, 2 * 1000);
        }
    }

    public final void showLoadingState() {
        stateView.updateState(true, false, false, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Used when the list request fails. If the adapter still holds modules from an earlier reply,
     * they stay visible and only the state view is hidden. Otherwise the list is hidden and the
     * state view offers clickListener to retry. Nothing happens while detached or before the
     * adapter exists.
     */
    public final void showContentOrEmpty() {
        if (isDetached()) {
            return;
        }
        if (adapter != null) {
            if (adapter.getModularList().size() > 0) {
                stateView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            } else {
                stateView.updateState(false, true, false, false);
                stateView.setReconnectAction(true, clickListener);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown when a list reply arrives while detached or without a bean; unlike showContentOrEmpty,
     * it ignores any modules the adapter already has.
     */
    public final void showError() {
        stateView.updateState(false, true, false, true);
        stateView.setReconnectAction(true, clickListener);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    public final void showContent() {
        stateView.updateState(false, true, true, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Skipped once detached; the reply arrives in onSuccess or onFailure under the same API name
     * string.
     */
    public final void requestModularList() {
        if(isDetached()){
            return;
        }
        ApiRequest apiRequest = new ApiRequest("api/appModular/list", this);
        ApiClient.getInstance().requestAppModularList(apiRequest, CommonParams.buildCommonBody(context));
    }

    public final void setupRecyclerView() {
        adapter = new AppProgramContentAdapter(context);
        // 创建和设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器的方向(垂直方向)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置了这个,就数据大小变化不会影响到RecyclerView大小因为固定,优化性能
        recyclerView.setHasFixedSize(true);
        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

    public final void bindViews(View contentView) {
        //RecyclerView
        recyclerView = contentView.findViewById(R.id.recyclerView);

        //状态显示
        stateView = contentView.findViewById(R.id.program_data_state_view);
        //刷新
        refreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new AppProgramRefreshListener(this));
    }

    @Override
    public void onSuccess(String apiName, BaseBean bean) {
        // Dispatch is by string, so each case must match the name given to ApiRequest exactly. For
        // the list, showContent runs before the type check, so a bean of another type shows
        // content without updating the adapter.
        switch (apiName) {
            case "api/appModular/list":
                if (isDetached() || bean == null) {
                    showError();
                    break;
                }
                showContent();
                if (bean != null) {
                    if (bean instanceof AppModularBean) {
                        modularBean = ((AppModularBean) bean);
                        adapter.setModularBean(modularBean);
                    }
                }
                break;
            case "api/appModular/rankSearch":
                if (bean != null) {
                    if (bean instanceof RankingSearchBean) {
                        rankingBean = (RankingSearchBean) bean;
                        // The reply is paired with the current position, which is whatever the
                        // latest event set.
                        adapter.setRankingItems(rankingBean.getItem_list(), position);
                    }
                }
                break;
        }

    }

    @Override
    public void onFailure(String apiName, String errorMsg) {
        // Only list failures change the view; a failed rank search leaves the page as it is.
        switch (apiName) {
            case "api/appModular/list":
                showContentOrEmpty();
                break;
            default:
                break;
        }
    }
}
