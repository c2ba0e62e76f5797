/*
 * Shows the user's 5G video collection in a RecyclerView and lets the user select and batch-delete
 * entries. onCreateView inflates the layout, onActivityCreated reads the listener argument and
 * binds the views, and onStart asks UserCenterPresenter for the whole list. The presenter answers
 * through responseDataSuccess or responseDataError. The adapter is built on the first successful
 * load and reused afterwards, and its selection changes come back through AdapterCallback to
 * update the bottom buttons. A successful batch delete arrives as a null list, which makes the
 * fragment fetch the list again.
 */
package com.elvevan.usercenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.elvevan.usercenter.R;
import com.elvevan.usercenter.adapter.MyCollectionListAdapter;
import com.elvevan.usercenter.adapter.MyCollectionListener;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.elvevan.usercenter.view.UserInfoView;
import com.elvevan.ucservice.bean.ApiBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 5G视频收藏列表Fragment
 *
 */
public class Video5GFragment extends UCBaseFragment<UserCenterPresenter>
        implements UserInfoView<ApiBean> {

    public LinearLayout bottomEditLayout;

    public TextView noCollectionText;

    public RecyclerView recyclerView;

    public Button selectAllButton;

    public Button deleteSelectButton;

    public LinearLayout loadingLayout;

    public LinearLayout loadingResultLayout;

    public Button reconnectButton;

    public MyCollectionListAdapter adapter;

    public FrameLayout loadingVideoLayout;

    /**
     * Changed only through setEditMode, which ignores the call until the adapter exists;
     * updateBottomEditVisibility reads it to show or hide the bottom bar.
     */
    public boolean editMode;

    public View rootView;

    /**
     * Receives the item count after each load; it is read from the arguments bundle in
     * onActivityCreated.
     */
    public MyCollectionListener listener;

    /**
     * One click handler shared by the select-all, delete and reconnect buttons, which it tells
     * apart by view id.
     */
    private class ButtonListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View view) {
            int id = view.getId();
            if (id == R.id.select_all_btn) {
                if (adapter == null) {
                    // Falls back to whatever adapter is already set on the list while the field is
                    // still null.
                    adapter = (MyCollectionListAdapter) recyclerView.getAdapter();
                }
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    int selectedCount = adapter.getSelectedCount();
                    // Toggles the selection. With 5 items and 3 selected, all are selected and the
                    // button then offers select-none. With 5 of 5 selected, all are cleared. With
                    // 0 items, 0 < 0 is false, so it clears and shows select-all.
                    if (selectedCount < count) {
                        adapter.setSelectAll(true);
                        selectAllButton.setText(R.string.uc_select_none);
                    } else {
                        adapter.setSelectAll(false);
                        selectAllButton.setText(R.string.uc_select_all);
                    }
                }
            } else if (id == R.id.delete_select_btn) {
                ArrayList<String> selectedIds = adapter.getSelectedIds();
                StringBuilder idBuilder = new StringBuilder();
                // Joins the ids with commas and no trailing comma, so ["7", "9", "12"] becomes
                // "7,9,12". A single id stays as it is, and an empty selection gives an empty
                // string.
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i < selectedIds.size() - 1) {
                        idBuilder.append(selectedIds.get(i) + ",");
                    } else {
                        idBuilder.append(selectedIds.get(i));
                    }
                }
                JsonObject requestBody = new JsonObject();
                requestBody.addProperty("id", idBuilder.toString());
                // On success the presenter calls responseDataSuccess(null), which reloads the
                // list.
                presenter.cancelResourceCollectionBatch(getContext(), requestBody);
            } else if (id == R.id.loading_reconnect_refresh) {
                // Brings the spinner back and hides the error panel before retrying, the reverse
                // of what responseDataError does.
                loadingLayout.setVisibility(View.VISIBLE);
                loadingResultLayout.setVisibility(View.GONE);
                requestCollectionList();
                updateBottomEditVisibility();
            }
        }
    }

    /**
     * Passed to the adapter's constructor on the first load so that the delete and select-all
     * buttons follow the adapter's selection count.
     */
    private class AdapterCallback implements MyCollectionListAdapter.SelectionCallback {

        @Override
        public void callback() {
            // Delete is enabled and drawn in uc_red_color only while at least one item is
            // selected; otherwise it is disabled and uses uc_red_color_50.
            deleteSelectButton.setEnabled(adapter.getSelectedCount() > 0);
            if (adapter.getSelectedCount() > 0) {
                deleteSelectButton.setTextColor(getResources().getColor(R.color.uc_red_color, null));
            } else {
                deleteSelectButton.setTextColor(getResources().getColor(R.color.uc_red_color_50, null));
            }
            int length = adapter.getItemCount();
            int selectedLength = adapter.getSelectedCount();
            // Uses the same rule as the select-all click: with 4 of 4 selected, or with an empty
            // list where 0 < 0 fails, the button reads select-none.
            if (selectedLength < length) {
                selectAllButton.setText(R.string.uc_select_all);
            } else {
                selectAllButton.setText(R.string.uc_select_none);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listener = bundle.getParcelable("listener");
        }
        initViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_5g_collection, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        requestCollectionList();
        updateBottomEditVisibility();
    }

    /**
     * Returns 0 until the first successful load has created the adapter.
     */
    public int getAdapterItemCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    public final void requestCollectionList() {
        // Asks for page 1 with Integer.MAX_VALUE (2147483647) rows, so the whole collection comes
        // back in one page and no paging state is kept here.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("page", 1);
        requestBody.addProperty("rows", Integer.MAX_VALUE);
        presenter.getResourceCollectionPageList(getContext(), requestBody);
    }

    /**
     * Binds the views and wires all three buttons to one ButtonListener. It starts with the
     * spinner visible; responseDataError and the reconnect button later switch it.
     */
    public final void initViews() {
        ButtonListener buttonListener = new ButtonListener();
        noCollectionText = rootView.findViewById(R.id.no_collection_tv);
        recyclerView = rootView.findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        bottomEditLayout = rootView.findViewById(R.id.bottom_edit_ll);
        selectAllButton = rootView.findViewById(R.id.select_all_btn);
        selectAllButton.setOnClickListener(buttonListener);
        deleteSelectButton = rootView.findViewById(R.id.delete_select_btn);
        deleteSelectButton.setOnClickListener(buttonListener);

        loadingVideoLayout = rootView.findViewById(R.id.loading_video_fl);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingResultLayout = rootView.findViewById(R.id.loading_result_layout);
        reconnectButton = rootView.findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(buttonListener);
    }

    @Override
    public void responseDataError(String errorMsg) {
        loadingLayout.setVisibility(View.GONE);
        loadingResultLayout.setVisibility(View.VISIBLE);
        reconnectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseDataSuccess(ArrayList<ApiBean> data) {
        // The presenter sends a null list after a batch delete, so the list is fetched again
        // instead of being drawn.
        if (data == null) {
            requestCollectionList();
            return;
        }
        // The loading frame is hidden only once a non-null list arrives.
        loadingVideoLayout.setVisibility(View.GONE);
        // The adapter is built once and then refilled in place, so the RecyclerView keeps the same
        // adapter and callback.
        if (adapter == null) {
            adapter = new MyCollectionListAdapter(getContext(), data, new AdapterCallback());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }

        //回调收藏数量
        listener.swapItems(0, data.size());
        // The empty-state text appears only when the fetched list has no items.
        if (data.size() > 0) {
            noCollectionText.setVisibility(View.GONE);
        } else {
            noCollectionText.setVisibility(View.VISIBLE);
        }
    }

    public final void updateBottomEditVisibility() {
        if (editMode) {
            bottomEditLayout.setVisibility(View.VISIBLE);
        } else {
            bottomEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Has no effect before the adapter exists: editMode keeps its old value and the bottom bar is
     * left as it is.
     */
    public void setEditMode(boolean enable) {
        if (adapter != null) {
            editMode = enable;
            adapter.setEditMode(enable);
            updateBottomEditVisibility();
        }
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    /**
     * Stores the listener in the arguments bundle, from where onActivityCreated reads it back;
     * putParcelable requires the listener to be Parcelable.
     */
    public static Video5GFragment newInstance(MyCollectionListener listener) {
        Video5GFragment fragment = new Video5GFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
