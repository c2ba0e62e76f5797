/*
 * Shows the user's collected app items as a list, with an edit mode for selecting and
 * batch-removing them. onCreateView inflates the layout, onActivityCreated reads the listener from
 * the arguments and binds the views, and every onStart asks the presenter for the whole list.
 * Results come back through responseDataSuccess or responseDataError. The adapter is built on the
 * first good response and reused after that, and its selection changes come back through
 * SelectionHandler to update the delete and select-all buttons. After each load the host listener
 * is given the item count, with 2 as the first argument.
 */
package com.elvevan.usercenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.ucservice.bean.ApiBean;
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.adapter.MyCollectionListAdapter;
import com.elvevan.usercenter.adapter.MyCollectionListener;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.view.UserInfoView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏的云应用游戏
 */
public class AppGameFragment extends UCBaseFragment<UserCenterPresenter> implements UserInfoView<ApiBean> {

    /**
     * Inflated root that initViews searches for every child view, so onCreateView must have set it
     * before onActivityCreated runs; cleared in onDestroy.
     */
    public View rootView;

    /**
     * Whether the list shows selection controls; changed only through setEditMode and read by
     * updateEditLayoutVisibility to show or hide the bottom bar.
     */
    public boolean editMode;
    /**
     * Host callback read back from the arguments bundle; told the list size after each successful
     * load.
     */
    public MyCollectionListener listener;

    public TextView noCollectionText;
    public RecyclerView recyclerView;
    /**
     * Null until the first successful response; getCollectionCount returns 0 and setEditMode does
     * nothing while it is null.
     */
    public MyCollectionListAdapter adapter;

    public LinearLayout bottomEditLayout;
    public Button selectAllButton;
    public Button deleteButton;

    /**
     * The spinner is shown in initViews and hidden on error, while a successful load hides the
     * whole loadingFrame instead.
     */
    public LinearLayout loadingLayout;
    public LinearLayout loadingResultLayout;
    public Button reconnectButton;
    public FrameLayout loadingFrame;

    /**
     * The listener travels in the arguments bundle as a Parcelable under the key "listener", which
     * onActivityCreated reads back with the same key.
     */
    public static AppGameFragment newInstance(MyCollectionListener listener) {
        AppGameFragment instance = new AppGameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("listener", listener);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            listener = bundle.getParcelable("listener");
        }

        // Runs here rather than in onCreateView's caller chain because rootView is already set by
        // this point in the lifecycle.
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cloud_game_collection, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference before the base class detaches the presenter.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads on every start, so coming back to the fragment refreshes the list; the bottom
        // bar is reapplied from the stored editMode.
        requestAppCollection();
        updateEditLayoutVisibility();
    }

    /**
     * 获取收藏列表内容数量
     */
    public int getCollectionCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    /**
     * 请求获取云应用收藏列表数据
     */
    public final void requestAppCollection() {
        JsonObject param = new JsonObject();
        // Asks for page 1 with rows set to Integer.MAX_VALUE, so the whole collection comes in one
        // response and no paging is done here.
        param.addProperty("page", 1);
        param.addProperty("rows", Integer.MAX_VALUE);
        presenter.getAppResourceCollectionPageList(getContext(), param);
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    /**
     * One ButtonClickListener instance serves the select-all, delete and retry buttons. The
     * spinner is made visible at the end, so the screen starts in the loading state until a
     * response arrives.
     */
    public final void initViews() {
        ButtonClickListener clickListener = new ButtonClickListener();

        noCollectionText = rootView.findViewById(R.id.no_collection_tv);

        recyclerView = rootView.findViewById(R.id.cloud_game_collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        bottomEditLayout = rootView.findViewById(R.id.cloud_game_bottom_edit_ll);
        selectAllButton = rootView.findViewById(R.id.cloud_game_select_all_btn);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton = rootView.findViewById(R.id.cloud_game_delete_select_btn);
        deleteButton.setOnClickListener(clickListener);

        loadingFrame = rootView.findViewById(R.id.loading_game_fl);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingResultLayout = rootView.findViewById(R.id.loading_result_layout);
        reconnectButton = rootView.findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(clickListener);
    }

    /**
     * 更新是否显示底部编辑布局
     */
    public final void updateEditLayoutVisibility() {
        if (editMode) {
            bottomEditLayout.setVisibility(View.VISIBLE);
        } else {
            bottomEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * While the adapter is null the call is ignored, so edit mode cannot be turned on before the
     * first successful load; otherwise the flag, the adapter rows and the bottom bar change
     * together.
     */
    public void setEditMode(boolean editMode) {
        if (adapter != null) {
            this.editMode = editMode;
            adapter.setEditMode(editMode);
            updateEditLayoutVisibility();
        }
    }

    @Override
    public void responseDataSuccess(ArrayList<ApiBean> resultBeans) {
        // A null list sends the request again instead of drawing anything, so the loading views
        // stay as they are.
        if (resultBeans == null) {
            requestAppCollection();
            return;
        }
        loadingFrame.setVisibility(View.GONE);
        // The first response builds the adapter with a SelectionHandler; later responses replace
        // its data and refresh every row.
        if (adapter == null) {
            adapter = new MyCollectionListAdapter(getContext(), resultBeans, new SelectionHandler());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(resultBeans);
            adapter.notifyDataSetChanged();
        }

        // Passes 2 and the list size to the host; for example three returned items give
        // swapItems(2, 3). The cloud game list passes 1 instead.
        listener.swapItems(2, resultBeans.size());

        // An empty result shows the no-collection text; one or more items hide it.
        if (resultBeans.size() > 0) {
            noCollectionText.setVisibility(View.GONE);
        } else {
            noCollectionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void responseDataError(String errorMsg) {
        // Swaps the spinner for the error view and retry button; the list and the edit bar are
        // left unchanged.
        loadingLayout.setVisibility(View.GONE);
        loadingResultLayout.setVisibility(View.VISIBLE);
        reconnectButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter on selection changes to keep both buttons in step with the selected
     * count.
     */
    private class SelectionHandler implements MyCollectionListAdapter.SelectionCallback {

        @Override
        public void callback() {
            // Delete is enabled and drawn in full red only when at least one item is selected;
            // with none it is disabled and drawn with the 50 color.
            deleteButton.setEnabled(adapter.getSelectedCount() > 0);
            if (adapter.getSelectedCount() > 0) {
                deleteButton.setTextColor(getActivity().getColor(R.color.uc_red_color));
            } else {
                deleteButton.setTextColor(getActivity().getColor(R.color.uc_red_color_50));
            }

            // The label flips to select-none once every item is selected: 4 of 4 shows
            // select-none, 3 of 4 shows select-all. With zero items, 0 < 0 is false, so
            // select-none is shown.
            int itemCount = adapter.getItemCount();
            if (adapter.getSelectedCount() < itemCount) {
                selectAllButton.setText(R.string.uc_select_all);
            } else {
                selectAllButton.setText(R.string.uc_select_none);
            }
        }
    }

    private class ButtonClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View view) {
            // The action is picked by the clicked view's id.
            int id = view.getId();
            if (id == R.id.cloud_game_select_all_btn) {
                // When the field is still null, the adapter already set on the RecyclerView is
                // used.
                if (adapter == null) {
                    adapter = (MyCollectionListAdapter) recyclerView.getAdapter();
                }

                int itemCount = adapter.getItemCount();
                // Fewer than all selected selects everything; all selected clears the selection.
                // The label is set here directly as well.
                if (adapter.getSelectedCount() < itemCount) {
                    adapter.setSelectAll(true);
                    selectAllButton.setText(R.string.uc_select_none);
                } else {
                    adapter.setSelectAll(false);
                    selectAllButton.setText(R.string.uc_select_all);
                }
            } else if (id == R.id.cloud_game_delete_select_btn) {
                // Joins the selected ids with commas and no trailing comma: [a, b, c] becomes
                // "a,b,c", and a single id is sent unchanged.
                List<String> selectedIds = adapter.getSelectedIds();
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i < selectedIds.size() - 1) {
                        idBuilder.append(selectedIds.get(i) + ",");
                    } else {
                        idBuilder.append(selectedIds.get(i));
                    }
                }
                JsonObject params = new JsonObject();
                params.addProperty("id", idBuilder.toString());
                // Sent as one "id" field to the batch cancel call; the list is not reloaded in
                // this method.
                presenter.cancelAppResourceCollectionBatch(getContext(), params);
            } else if (id == R.id.loading_reconnect_refresh) {
                // Retry brings back the spinner, hides the error view and requests the list again.
                loadingLayout.setVisibility(View.VISIBLE);
                loadingResultLayout.setVisibility(View.GONE);

                requestAppCollection();
                updateEditLayoutVisibility();
            }
        }
    }
}
