/*
 * Shows a paged, pull-to-refresh list of games in a RecyclerView. After the view is created it
 * first requests layout data. When that arrives in onArrayLoaded, it updates GameLayoutUtils and
 * requests the current page of the list. onListLoaded turns each page of GameNodeBean records into
 * GameItem objects and packs them into GameGroup rows sized by the layout spans, ending with a
 * load-more row of type 6. currentPage and hasMoreData carry paging state between requests;
 * restartLoading resets them and defers the reload through messageHandler, while string results go
 * to handleLoadError.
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
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Game download fragment
 *
 */
public class GameDownloadFragment extends BaseFragment implements GameCategoryCallback {
    /**
     * The four view fields are set by initViews during onCreateView; showLoading, showContent and
     * handleLoadError dereference them without null checks.
     */
    public RecyclerView recyclerView;
    public GameContentAdapter adapter;
    public NetworkDataStateView stateView;
    public PullRefreshLayout refreshLayout;
    /**
     * the default value of currentPage
     */
    public int currentPage = 1;
    /**
     * Set from the first record of each page in mergeGameItems, and cleared when a page comes back
     * empty; while true, mergeGameItems advances currentPage and the load-more row shows as
     * loading.
     */
    public boolean hasMoreData = true;
    /**
     * the reload listener
     */
    public View.OnClickListener retryListener = new GameDownloadClickListener(this);
    /**
     * the message handler
     */
    public Handler messageHandler = new GameDownloadHandler(this);

    /**
     * Static pass-throughs that let helper objects built with this fragment, such as the listeners
     * and handler, read its paging state or call its methods.
     */
    public static void accessRestartLoading(GameDownloadFragment fragment) {
        fragment.restartLoading();
    }

    public static boolean accessHasMoreData(GameDownloadFragment fragment) {
        return fragment.hasMoreData;
    }

    public static Handler accessMessageHandler(GameDownloadFragment fragment) {
        return fragment.messageHandler;
    }

    public static void accessSendDelayedLoadMessage(GameDownloadFragment fragment) {
        fragment.sendDelayedLoadMessage();
    }

    public static int accessCurrentPage(GameDownloadFragment fragment) {
        return fragment.currentPage;
    }

    public static void accessShowLoading(GameDownloadFragment fragment) {
        fragment.showLoading();
    }

    public static void accessRequestLayouts(GameDownloadFragment fragment) {
        fragment.requestLayouts();
    }

    public static GameContentAdapter accessAdapter(GameDownloadFragment fragment) {
        return fragment.adapter;
    }

    public static void accessRequestGameList(GameDownloadFragment fragment) {
        fragment.requestGameList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_fragment, null);
        // Runs before the view is returned so the view fields exist by the time onViewCreated
        // runs.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Release is skipped when no adapter was ever built.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Depends on initViews having already run in onCreateView, since it touches stateView,
        // recyclerView and refreshLayout.
        showLoading();
        adapter = new GameContentAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // vertical
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GameDownloadScrollListener(this));
        // Only the layout request starts here; the list request follows from onArrayLoaded once
        // layouts arrive.
        requestLayouts();
    }

    public final void requestGameList() {
        // Skips the request entirely once the fragment is detached.
        if (isDetached()) {
            return;
        }

        LogUtils.debug("loadingListGameData()....");
        // The fragment is its own callback; 111 is the action code given to the parser, differing
        // from the 110 used by requestLayouts.
        ResponseParser responseParser = new ResponseParser(111, this);
        JsonObject jsObjParam = new JsonObject();
        // Pages are 1-based. rows comes from GameLayoutUtils.gameSpanCountAlt.
        jsObjParam.addProperty("page", currentPage);
        jsObjParam.addProperty("rows", GameLayoutUtils.gameSpanCountAlt);
        jsObjParam.addProperty("appType", 10002);
        GameApiManager.getInstance().getAppInfoPageList(responseParser, jsObjParam);
    }

    public final void requestLayouts() {
        if (isDetached()) {
            return;
        }

        LogUtils.debug("loadingGameLayout()....");
        ResponseParser responseParser = new ResponseParser(110, this);
        GameApiManager.getInstance().getAppInfoLayout(responseParser);
    }

    public final void showLoading() {
        // Hides the list and the reconnect action and stops any pull-to-refresh spinner while
        // loading.
        stateView.updateState(true, false, false, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    public final void showContent() {
        stateView.updateState(false, true, true, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    public final void restartLoading() {
        // Resets paging to the first page and, rather than requesting at once, posts a message to
        // messageHandler.
        hasMoreData = true;
        currentPage = 1;
        sendDelayedLoadMessage();
    }

    public final void sendDelayedLoadMessage() {
        // Message.obtain takes a message from the pool; message 0 is delivered 300 ms later.
        Message message = Message.obtain();
        message.what = 0;
        messageHandler.sendMessageDelayed(message, 300);
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        stateView = view.findViewById(R.id.network_data_state_view);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener receives this fragment so it can reach the members exposed by the
        // static pass-throughs.
        refreshLayout.setOnRefreshListener(new GameDownloadRefreshListener(this));
    }

    public final void handleLoadError() {
        // The full error screen with a retry action appears only on page 1 with no groups shown;
        // otherwise the existing list stays visible.
        if (currentPage == 1 && adapter != null && adapter.getGroups().size() < 1) {
            stateView.updateState(false, true, false, false);
            stateView.setReconnectAction(true, retryListener);
            recyclerView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Works on a copy of the groups and hands it back through setGroups, so the adapter
            // receives a new list instance.
            ArrayList<GameGroup> addItems = new ArrayList<>();
            addItems.addAll(adapter.getGroups());
            if (addItems.size() > 0) {
                int size = addItems.size();
                GameGroup removeItem = addItems.get(size - 1);
                // type 6 is the load-more row
                if (removeItem.getType() == 6
                        && removeItem instanceof RefreshItem) {
                    RefreshItem refreshItem = (RefreshItem) removeItem;
                    // The trailing load-more row stops loading, is hidden and takes retryListener
                    // as its refresh listener.
                    refreshItem.setLoading(false);
                    refreshItem.setVisible(false);
                    refreshItem.setRefreshListener(retryListener);
                    adapter.setGroups(addItems);
                }
            }
        }

        // Stops the refresh spinner in both branches.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onErrorCode(int action) {

    }

    @Override
    public void onStringResult(String response, int action) {
        // Any string result is handled as a failed load.
        handleLoadError();
    }

    @Override
    public void onArrayLoaded(String[] layouts, int select) {
        LogUtils.debug("onSelectGameLayoutSuccess()....layouts size:" + layouts.length);
        // GameLayoutUtils is updated before the list request, and mergeGameItems reads
        // gameSpanLayoutAlt from there when building groups.
        GameLayoutUtils.updateLayoutTypes(layouts, select);
        requestGameList();
    }

    @Override
    public void onAdLoaded(GameSummaryBean response) {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean response) {

    }

    @Override
    public void onListLoaded(List<GameNodeBean> details) {
        LogUtils.debug("onListGameDownLoadDataSuccess()...datas size:" + details.size());
        // Results arriving after the fragment is detached are dropped.
        if (isDetached()) {
            return;
        }

        if (details == null
                || details.size() == 0) {
            // Only the first empty page changes the rows: hasMoreData drops to false, and a
            // trailing load-more row stops loading but stays visible. Later empty pages just show
            // content.
            if (hasMoreData) {
                // the response data was 0
                hasMoreData = false;
                ArrayList<GameGroup> addItems = new ArrayList<>();
                addItems.addAll(adapter.getGroups());
                if (addItems.size() > 0) {
                    int size = addItems.size();
                    GameGroup removeItem = addItems.get(size - 1);
                    if (removeItem.getType() == 6
                            && removeItem instanceof RefreshItem) {
                        RefreshItem refreshItem = (RefreshItem) removeItem;
                        refreshItem.setLoading(false);
                        refreshItem.setVisible(true);
                        adapter.setGroups(addItems);
                    }
                }
            }

            showContent();
            return;
        }

        GameContentAdapter hotGameAdapter = adapter;
        ArrayList<GameGroup> addItems = new ArrayList<>();
        addItems.addAll(hotGameAdapter.getGroups());
        if (addItems.size() > 0) {
            // remove the refresh item if exist
            GameGroup removeAt = addItems.get(addItems.size() - 1);
            if (removeAt.getType() == 6) {
                addItems.remove(removeAt);
            }

            // Duplicate guard: GameItem names are set from record regions, so if the last shown
            // item matches the region of the last incoming record on a page other than 1, the page
            // is dropped without touching the adapter.
            if (addItems.size() > 0 && addItems.get(addItems.size() - 1).getItems() != null) {
                ArrayList<GameItem> dataItem = addItems.get(addItems.size() - 1).getItems();
                GameItem innerAppItem = dataItem.get(dataItem.size() - 1);
                GameNodeBean remoteObj = details.get(details.size() - 1);
                if (innerAppItem.getName().equals(remoteObj.getRegion())
                        && currentPage != 1) {
                    return;
                }

                // On a page-1 load, only the first two groups are kept, so the fresh list replaces
                // the old one instead of being appended after it. The second group is kept only
                // when the adapter has one.
                if (hasMoreData
                        && currentPage == 1) {
                    refreshLayout.setRefreshing(false);
                    ArrayList<GameGroup> tempList = new ArrayList<>();
                    tempList.add(addItems.get(0));
                    if (addItems.size() > 1) {
                        tempList.add(addItems.get(1));
                    }
                    addItems = tempList;
                }
            }
        }

        // The merged groups replace the adapter's list in a single setGroups call.
        hotGameAdapter.setGroups(mergeGameItems(addItems, details));
        showContent();
    }

    /**
     * Returns items unchanged if either argument is null. Otherwise it mutates and returns the
     * same list: strips a trailing type-6 row, appends groups built from details, updates paging
     * state and may append a new load-more row.
     */
    public final ArrayList<GameGroup> mergeGameItems(ArrayList<GameGroup> items, List<GameNodeBean> details) {
        if (items == null || details == null) {
            return items;
        }

        if (items.size() > 0) {
            // remove the refresh item if exist
            GameGroup removeAt = items.get(items.size() - 1);
            if (removeAt.getType() == 6) {
                items.remove(removeAt);
            }
        }

        GameGroup group = new GameGroup();
        // currentSpanCount is cumulative: it counts the items through the end of the current
        // group, not that group's size alone.
        int currentSpanCount = 0;
        // get the default value of layout type
        int layoutAlt = GameLayoutUtils.gameSpanLayoutAlt[0];
        currentSpanCount += GameLayoutUtils.getSpanSize(layoutAlt);
        group.setType(layoutAlt);

        int currentLayoutIndex = 0;
        // Each record becomes one GameItem; region feeds both name and note, and name feeds both
        // title and typeName.
        for (int index = 0; index < details.size(); index++) {
            GameItem item = new GameItem();
            item.setName(details.get(index).getRegion());
            item.setDescription(details.get(index).getTitle());
            item.setSummary(details.get(index).getName2());
            item.setIconUrl(details.get(index).getExtra());
            item.setVersion(details.get(index).getSubtitle());
            item.setLabel(details.get(index).getUrl());
            item.setSubtitle(details.get(index).getPlatform());
            item.setBadge(details.get(index).getLabel());
            item.setTitle(details.get(index).getName());
            item.setNote(details.get(index).getRegion());
            item.setHint(details.get(index).getNickname());
            item.setTypeName(details.get(index).getName());
            item.setCount(details.get(index).getVersion());
            item.setRank(2);
            group.addItem(item);

            // A group closes when index + 1 reaches the cumulative count, except on the last
            // record. With spans 2 then 3, the first group closes after index 1 and the count
            // becomes 5. The next group closes after index 4, holding 3 items, and a sixth record
            // starts a third group.
            if ((index + 1) % currentSpanCount == 0 && index < details.size() - 1) {
                items.add(group);
                currentLayoutIndex += 1;
                // Wraps to the first layout so the layout pattern repeats across long pages.
                if (currentLayoutIndex == GameLayoutUtils.gameSpanLayoutAlt.length) {
                    currentLayoutIndex = 0;
                }
                layoutAlt = GameLayoutUtils.gameSpanLayoutAlt[currentLayoutIndex];

                group = new GameGroup();
                currentSpanCount = currentSpanCount + GameLayoutUtils.getSpanSize(layoutAlt);
                group.setType(layoutAlt);
            }
        }

        // Adds the final group, which may hold fewer items than its span.
        if (!items.contains(group)) {
            items.add(group);
        }

        GameNodeBean remoteObject = details.get(0);
        // Paging is read from the first record only: more data is expected when its pageSize
        // equals its pageIndex, and only then does currentPage move on.
        hasMoreData = remoteObject.getPageSize() == remoteObject.getPageIndex();
        if (hasMoreData) {
            currentPage++;
        }

        // A load-more row is added only when there are more than two groups; its loading flag
        // follows hasMoreData.
        if (items.size() > 2) {
            addLoadMoreRow(items, hasMoreData);
        }

        return items;
    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> details) {

    }

    @Override
    public void onFlagChanged(boolean response) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> details) {

    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> details) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> details) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean details) {

    }

    @Override
    public void onRankLoaded(GameResponseBean details) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Appends a type-6 RefreshItem, the type the other methods look for at the end of the list. It
     * is always visible and shows loading when more data is expected; null items are ignored.
     */
    public final void addLoadMoreRow(ArrayList<GameGroup> items, boolean hasMoreData) {
        if (items == null) {
            return;
        }

        RefreshItem loadItem = new RefreshItem();
        loadItem.setType(6);
        loadItem.setLoading(hasMoreData);
        loadItem.setVisible(true);
        items.add(loadItem);
    }
}
